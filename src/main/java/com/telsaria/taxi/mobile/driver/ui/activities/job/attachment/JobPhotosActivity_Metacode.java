/*
 * Binds a JobPhotosActivity's logger and view fields, and produces new instances of the activity
 * for DriverAppScope. applyLogger fetches a logger named "JobPhotosActivity" from the provider.
 * applyFindViews looks up each view by its jobPhotosActivity_* ID and casts it to the field's
 * type. The Activity overload searches from the window's decor view. MetaProducerImpl reports the
 * entity class and builds activities on request.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job.attachment;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class JobPhotosActivity_Metacode implements Metacode<JobPhotosActivity>, LogMetacode<JobPhotosActivity>, FindViewMetacode<JobPhotosActivity> {
    @Override
    public Class<JobPhotosActivity> getMasterClass() {
        return JobPhotosActivity.class;
    }

    @Override
    public void applyLogger(JobPhotosActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("JobPhotosActivity");
    }

    @Override
    public void applyFindViews(JobPhotosActivity master, Activity activity) {
        // Searching from the decor view covers the whole window, so it only finds views after the
        // activity's content has been inflated.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(JobPhotosActivity master, View view) {
        // findViewById returns null for an ID missing from the searched hierarchy, and that null
        // is stored in the field as is. A view whose class does not match the cast throws
        // ClassCastException.
        master.messageTextView = (AppCompatTextView) view.findViewById(R.id.jobPhotosActivity_messageTextView);
        master.backButton = (AppCompatImageView) view.findViewById(R.id.jobPhotosActivity_backButton);
        master.progressBar = (ProgressBar) view.findViewById(R.id.jobPhotosActivity_progressBar);
        master.positiveButton = (AppCompatTextView) view.findViewById(R.id.jobPhotosActivity_positiveButton);
        master.titleView = (AppCompatTextView) view.findViewById(R.id.jobPhotosActivity_titleView);
        master.contentFragmentContainer = (FrameLayout) view.findViewById(R.id.jobPhotosActivity_contentFragmentContainer);
        master.negativeButton = (AppCompatTextView) view.findViewById(R.id.jobPhotosActivity_negativeButton);
        master.dialogImageView = (AppCompatImageView) view.findViewById(R.id.jobPhotosActivity_dialogImageView);
        master.infoLayout = (ConstraintLayout) view.findViewById(R.id.jobPhotosActivity_infoLayout);
    }

    /**
     * Producer of JobPhotosActivity objects for DriverAppScope; isImplemented is fixed at true and
     * the entity class is JobPhotosActivity itself.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer {
        public DriverAppScope __scope__;

        /**
         * Keeps the scope it was created with in the public __scope__ field.
         */
        public MetaProducerImpl(DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends JobPhotosActivity> getEntityClass() {
            return JobPhotosActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public JobPhotosActivity getInstance() {
            // Each call builds a new activity object through its no-argument constructor, so
            // callers never share an instance.
            return new JobPhotosActivity();
        }
    }
}
