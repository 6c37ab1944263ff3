/*
 * Extends the job details screen with a block that shows a job's actual distance and journey time,
 * and hides the signature button. PewinJobDetailsFragment_Metacode fills the view fields through
 * its find-view step. That step has to run before updatePriceViews, because updatePriceViews
 * dereferences those fields. The base price views are updated first, and then the actual-data
 * block is shown or hidden.
 */
package com.telsaria.taxi.mobile.driver.pewin.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;

public class PewinJobDetailsFragment extends JobDetailsFragment {

    protected View actualDataLayout;
    protected TextView actualJourneyTimeTextView;
    protected TextView actualDistanceTextView;
    protected TextView actualDistanceMsrTextView;

    @Override
    public void updatePriceViews(Job job) {
        super.updatePriceViews(job);

        // The block is shown when either value is non-null and non-zero. For example, with a null
        // distance and a journey time of 15, the block is visible and the distance is rendered
        // from 0.0.
        if ((job.actualDistance != null && job.actualDistance != 0)
                || (job.actualJourneyTime != null && job.actualJourneyTime != 0)) {
            actualDataLayout.setVisibility(View.VISIBLE);
            // The unit label comes from the DISTANCE_MEASUREMENT preference and falls back to the
            // kilometre string resource.
            actualDistanceMsrTextView.setText(
                    prefs.getString("DISTANCE_MEASUREMENT", getString(R.string.distanceMeasure_km)));

            // Null values fall back to 0.0 or 0, so the format strings always receive a number.
            actualDistanceTextView.setText(getString(
                    R.string.taximeterFragment_actualDistanceFormat,
                    Optional.fromNullable(job.actualDistance).or(0.0d)));
            actualJourneyTimeTextView.setText(getString(
                    R.string.taximeterFragment_actualJourneyTimeFormat,
                    Optional.fromNullable(job.actualJourneyTime).or(0)));
        } else {
            actualDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateSignatureButton(Button signatureButton, Job job,
                                         Passenger passenger) {
        // The button is hidden for every job and passenger.
        signatureButton.setVisibility(View.GONE);
    }

}
