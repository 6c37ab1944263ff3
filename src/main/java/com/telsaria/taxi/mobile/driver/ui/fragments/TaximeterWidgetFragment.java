/*
 * Shows a live taximeter panel (price, distance with its unit, journey time) inside a container
 * that the host activity owns. The container id comes through newInstance, and the companion
 * metacode saves and restores it. The panel is inflated in initViews and starts hidden. While the
 * fragment is resumed, the presenter pushes data through updateTaximeterData or clears it through
 * hideTaximeterData.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

public class TaximeterWidgetFragment extends ChinaFragment implements TaximeterPresenter.View {

    protected TaximeterPresenter presenter;
    protected Availability availability;
    protected Logger logger;
    protected SharedPreferences prefs;
    protected JobProvider jobs;

    protected ViewGroup box;

    /**
     * Public so that newInstance and the metacode's save/restore can set it. It must be set before
     * initViews runs.
     */
    public int boxResId;

    protected TextView priceTextView;
    protected TextView actualDistanceTextView;
    protected TextView actualDistanceMsrTextView;
    protected TextView actualJourneyTimeTextView;

    public static TaximeterWidgetFragment newInstance(int boxResId) {
        TaximeterWidgetFragment fragment = new TaximeterWidgetFragment();
        fragment.boxResId = boxResId;

        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Looked up in the activity rather than in this fragment's own view, so the host layout
        // must contain it. A missing id fails here instead of as a null view later.
        box = (ViewGroup) getActivity().findViewById(boxResId);
        if (box == null)
            throw new IllegalStateException("no ViewGroup with id = " + boxResId);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.view__taximeter_widget, box, true);

        priceTextView = (TextView) layout.findViewById(R.id.taximeterWidget_priceTextView);
        actualDistanceTextView = (TextView) layout.findViewById(R.id.taximeterWidget_actualDistanceTextView);
        actualDistanceMsrTextView = (TextView) layout.findViewById(R.id.taximeterWidget_actualDistanceMsrTextView);
        actualJourneyTimeTextView = (TextView) layout.findViewById(R.id.taximeterWidget_actualJourneyTimeTextView);

        // Stays hidden until the presenter delivers the first job.
        box.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Attaching before the request lets the requested update reach this view. The detach in
        // onPause stops updates while the fragment is paused.
        presenter.attach(this);
        presenter.requestUpdateViews(this);
    }

    @Override
    public void onPause() {
        presenter.detach(this);

        super.onPause();
    }

    @Override
    public void updateTaximeterData(Job job) {
        logger.d("updateTaximeterData, job = %s", job);
        if (box.getVisibility() != View.VISIBLE)
            box.setVisibility(View.VISIBLE);

        // Shows a "not available" text until the presenter reports a taximeter price.
        priceTextView.setText(presenter.isTaximeterPriceReceived() ?
                PriceUtils.getFormattedPrice(job.price.currency, job.price.totalPrice) :
                getString(R.string.taximeterWidget_priceNA));
        // The unit label comes from the "DISTANCE_MEASUREMENT" preference, or the km string if
        // that is unset.
        actualDistanceMsrTextView.setText(prefs.getString("DISTANCE_MEASUREMENT",
                getString(R.string.distanceMeasure_km)));
        // A null value shows as zero; a job with no actualDistance yet is formatted with 0.0.
        actualDistanceTextView.setText(getString(R.string.taximeterWidget_actualDistanceFormat,
                Optional.fromNullable(job.actualDistance).or(0d)));
        actualJourneyTimeTextView.setText(getString(R.string.taximeterWidget_actualJourneyTimeFormat,
                Optional.fromNullable(job.actualJourneyTime).or(0)));
    }

    @Override
    public void hideTaximeterData() {
        if (box.getVisibility() != View.GONE)
            box.setVisibility(View.GONE);
    }
}
