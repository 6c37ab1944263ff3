/*
 * Holds the job a taximeter view displays and decides whether that view shows or hides taximeter
 * figures. setJobId loads the job, derives taximeterPriceReceived from its recorded distance or
 * journey time, and posts either an update or a hide command. onTaximeterPriceReceivedEvent
 * applies incoming taximeter data to the held job and refreshes the view on the main looper.
 * Whether taximeter mode is on is left to availability, asked about the held job each time.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import android.os.Handler;
import android.os.Looper;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.pojo.TaximeterData;
import com.telsaria.taxi.mobile.driver.services.TaximeterService;

import java.util.UUID;

import javax.annotation.Nullable;

public class TaximeterPresenter extends Presenter<TaximeterPresenter.View>{

    public static interface View {
        void updateTaximeterData(Job job);
        void hideTaximeterData();
    }

    protected Logger logger;
    @Nullable
    protected Job job;
    protected JobProvider jobs;
    protected Availability availability;
    
    protected boolean taximeterPriceReceived = false;


    public TaximeterPresenter() {
    }
    
    /**
     * Works directly on the given view instead of posting a command, using the mode for the job
     * held right now.
     */
    public void requestUpdateViews(TaximeterPresenter.View view) {
        if (isTaximeterModeOn())
            view.updateTaximeterData(job);
        else
            view.hideTaximeterData();
    }
    
    public void setJobId(@Nullable UUID id) {
        
        logger.d("setJobId: %s", id);
        
        this.job = jobs.get(id);
        // A positive distance or positive journey time counts as a received price; e.g. distance 0
        // and time 5 gives true, both null gives false, and no job gives false.
        this.taximeterPriceReceived = (this.job != null
                && ((this.job.actualDistance != null && this.job.actualDistance > 0) 
                        || (this.job.actualJourneyTime != null && this.job.actualJourneyTime > 0)));
        if (isTaximeterModeOn()) {
            logger.d("Taximeter mode on. Post update taximeter data. Job = %s", this.job);
            // The command reads this local, so it shows the job as of this call even if setJobId
            // runs again before the command does.
            final Job currentJob = this.job; // final copy for the inner class
            observable.post(new Presenter.ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.updateTaximeterData(currentJob);
                }
            });
        } else {
            observable.post(new Presenter.ViewCommand<View>() {
                public void run(View view) {
                    view.hideTaximeterData();
                }
            });
        }
    }
    
    public boolean isTaximeterModeOn() {
        return availability.isTaximeterModeOn(job);
    }
    
    public boolean isTaximeterPriceReceived() {
        return taximeterPriceReceived;
    }

    void onTaximeterPriceReceivedEvent(final TaximeterService.TaximeterDataReceivedEvent event) {
        TaximeterData taximeterData = event.getTaximeterData();
        // Data for any job other than the held one is ignored and leaves the flag unchanged.
        if (!taximeterData.job.equals(this.job))
            return;
        logger.v("onTaximeterPriceReceivedEvent()");
        
        // The held job object itself is changed, so later updates read the applied figures from
        // it.
        taximeterData.applyToJob(this.job);
        taximeterPriceReceived = true;
        // Posting to the main looper makes the view refresh run on the UI thread, whatever thread
        // delivered the event.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
        //updating UI
                observable.run(new Presenter.ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        view.updateTaximeterData(job);
                    }
                });
            }
        });
    }

}
