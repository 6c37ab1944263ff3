/*
 * Job-details screen that adds taximeter readings to the base price views: the distance unit from
 * preferences, the measured distance, the journey time, and a client price that stays "not
 * available" until the presenter reports a taximeter price. Instances come from a static provider
 * that TaximeterFragment_Metacode.injectStatic assigns after the static block runs. Its presenter,
 * logger and view fields are filled by the same metacode.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.UUID;

import org.brooth.jeta.Provider;

/**
 * Fragment for the Taximeter screen.
 */
public class TaximeterFragment extends JobDetailsFragment {

    // Injections

    protected static Provider<TaximeterFragment> provider;

    protected Logger logger;

    protected TaximeterPresenter taximeterPresenter;

    // View references

    protected TextView actualDistanceMeasurementTextView;

    protected TableRow actualDistanceBox;

    protected TextView actualDistanceTextView;

    protected TextView actualJourneyTimeTextView;

    protected TableRow actualJourneyTimeBox;


    // ********************************************** Metacode ********************************************** //

    static {
        MetaHelper.injectStatic(TaximeterFragment.class);
    }

    // ********************************************** JobDetails methods ********************************************** //

    public static TaximeterFragment newInstance(UUID jobId) {
        // provider stays null unless the static injection ran with a DriverAppScope, and in that
        // case this call throws NullPointerException.
        TaximeterFragment fragment = provider.get();
        fragment.jobId = jobId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = R.layout.fragment__taximeter;
    }

    @Override
    protected void updatePriceViews(Job job) {
        super.updatePriceViews(job);

        // The unit label comes from the "DISTANCE_MEASUREMENT" preference and falls back to the
        // kilometre string when that preference is unset.
        actualDistanceMeasurementTextView.setText(prefs.getString("DISTANCE_MEASUREMENT", getString(R.string.distanceMeasure_km)));

        // A null actualDistance is shown as 0.0 and a null actualJourneyTime as 0, so the format
        // strings never receive null.
        actualDistanceTextView.setText(getString(R.string.taximeterFragment_actualDistanceFormat,
                Optional.fromNullable(job.actualDistance).or(0d)
        ));

        actualJourneyTimeTextView.setText(getString(R.string.taximeterFragment_actualJourneyTimeFormat,
                Optional.fromNullable(job.actualJourneyTime).or(0)
        ));
    }

    public void updateClientPriceView(Job job) {
        // Skipped while the price view does not exist. When the taximeter price has been received,
        // job.price must be non-null.
        if (clientPriceTextView != null) {
            if (taximeterPresenter.isTaximeterPriceReceived()) {
                clientPriceTextView.setText(PriceUtils.getFormattedPrice(job.price.currency, job.price.totalPrice));
            } else {
                clientPriceTextView.setText(R.string.jobDetailsFragment_priceNA);
            }
        }
    }

    @Override
    protected TextView inflateExtraView() {
        // extrasBox supplies the layout parameters, but attachToRoot is false, so the returned
        // view is not yet added to it.
        return (TextView) inflater.inflate(R.layout.item__taximeter__extra, extrasBox, false);
    }
}
