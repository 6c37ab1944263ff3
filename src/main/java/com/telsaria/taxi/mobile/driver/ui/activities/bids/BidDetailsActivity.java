/*
 * Shows the job details of one driver bid and lets the driver place that bid by long-pressing a
 * button. The bid arrives as the serializable "BID" intent extra. initRetains copies the bid's job
 * id into "JOB_ID" before calling the base class, and initViews caches the job before the base
 * views are built. The presenter is attached only between onResume and onPause, and it reports
 * refreshed bid lists and bidding results through the View callbacks. Push events whose id matches
 * the shown job close the screen with a toast, and finish drops the event subscriptions before
 * closing.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.bids;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.gcm.BidTakenPayload;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;
import com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter;

import java.util.List;
import java.util.UUID;

public class BidDetailsActivity extends BaseJobDetailsActivity
    implements DriverRefreshBidsPresenter.View {

    protected UiUtils uiUtils;

    protected DriverRefreshBidsPresenter presenter;

    protected SessionManager sessionManager;

    protected DriverBid bid;

    protected Button bidButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sessionManager is dereferenced here, so it must already be set by the time
        // super.onCreate returns, or this line throws; the session scope then supplies presenter.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), (Object) this);
    }

    @Override
    protected void initRetains() {
        // A missing "BID" extra leaves bid null and the next line throws, so callers must supply
        // it, as DriverBidListActivity.openBidDetails does.
        bid = (DriverBid) getIntent().getSerializableExtra("BID");
        getIntent().putExtra("JOB_ID", bid.job.id);
        super.initRetains();
    }

    @Override
    protected void initViews() {
        // Done before super.initViews() so the job is already cached under its id when the base
        // views are built; onDestroy invalidates the same key.
        jobs.put(bid.job.id, bid.job);
        super.initViews();

        // The button is disabled while the presenter reports a bid in progress; biddingComplete
        // re-enables it when the finished bid's id matches this job. Returning true consumes the
        // long click.
        uiUtils.setOnLongClickListener(bidButton, v -> {
            daLogger.v("'bid details' activity, 'bid' button long click");
            presenter.placeBid(bid);
            bidButton.setEnabled(!presenter.isBidding());
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks reach this screen only while it is resumed; onPause detaches it again before
        // pausing.
        presenter.attach(this);
    }

    @Override
    protected void onPause() {
        presenter.detach(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jobs.invalidate(bid.job.id);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity__driver_bid_details;
    }

    @Override
    public void updateViews(List<DriverBid> bids) {
        // The lookup uses DriverBid.equals. If the refreshed list no longer holds this bid, pos is
        // -1 and the screen closes. Otherwise the fresh copy replaces the old one, so the redrawn
        // views show the updated data.
        int pos = bids.indexOf(bid);
        if (pos == -1) {
            finishAndUpdateList();
        } else {
            bid = bids.get(pos);
            updateViews();
        }
    }

    @Override
    public void onOpenBidDetails(DriverBid bid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBidPlaced(DriverBid bid, Boolean value) {
        logger.v("onBidPlaced()");
        // The screen closes only when the result is true and belongs to this screen's bid; a
        // false, null or foreign result leaves it open.
        if (BooleanUtils.isTrue(value) && this.bid.equals(bid)) {
            finish();
        }
    }

    @Override
    public void onBidRejected(UUID bidId) {
        logger.v("onBidRejected()");
        if (bid.job.id.equals(bidId)) {
            finishAndUpdateList();
        }
    }

    @Override
    public void onUpdateBidsFailed(RestError error) {
        logger.v("onUpdateBidsFailed()");
    }

    @Override
    public void biddingComplete(UUID placedBidId) {
        if (bid.job.id.equals(placedBidId)) {
            bidButton.setEnabled(true);
        }
    }

    protected void onBidTakenGcmMessageEvent(final FcmMessageService.GcmMessageReceivedEvent<UUID> event) {
        logger.v("onBidTakenGcmMessageEvent()");
        handleBidTakenEvent(event.getPayload(), getString(R.string.driverBidDetails_takenMsg));
    }

    protected void onBidTakenExGcmMessageEvent(final FcmMessageService.GcmMessageReceivedEvent<BidTakenPayload> event) {
        logger.v("onBidTakenGcmMessageEvent()");
        handleBidTakenEvent(event.getPayload().id, event.getPayload().msg);
    }

    private void handleBidTakenEvent(UUID jobId, final String msg) {
        if (bid.job.id.equals(jobId)) {
            logger.i("current bid taken. finish activity");
            // finish and the toast are posted to the UI thread, so the view work happens there
            // whatever thread delivered the event.
            runOnUiThread(() -> {
                finish();
                uiUtils.showToast(msg, Toast.LENGTH_LONG);
            });
        }
    }

    private void finishAndUpdateList() {
        finish();
        // The presenter is flagged only on this path, which runs when the bid vanished from a
        // refresh or was rejected, not on a plain finish.
        presenter.setDetailsClosing(true);
    }

    @Override
    public void finish() {
        // The event subscriptions are removed before closing, so no bid-taken event reaches a
        // finishing screen.
        subscriptionHandler.unregisterAll();
        super.finish();
    }
}
