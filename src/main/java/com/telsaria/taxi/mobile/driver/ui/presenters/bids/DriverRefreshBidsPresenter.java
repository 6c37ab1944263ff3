/*
 * Keeps the driver's list of open bids current by polling the server on a repeating background
 * timer, and pushes the list to the view only when it differs from what is held. It also loads a
 * single bid's details and places a bid, each behind a progress dialog. Push messages and
 * instruction events remove taken jobs, trigger an immediate one-off refresh, or show a rejection
 * dialog. The bids list is guarded by a static monitor, and the list, updateTime and the bidding
 * flag survive stopRefreshing, so a later startRefreshing can resume the timer. finish() drops the
 * pipeline, so the next start rebuilds it.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.bids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.bids.PlaceDriverBidAction;
import com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidAction;
import com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidsAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.gcm.BidTakenPayload;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;
import com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter bound to a session scope; it talks to its view only through ViewCommand objects handed
 * to the inherited observable, never by holding the view directly.
 */
public class DriverRefreshBidsPresenter extends SessionPresenter<DriverRefreshBidsPresenter.View> {

    /**
     * Contract for the screen that shows bids. When getScreen() returns null, dialogs go through
     * getDialogManager(); otherwise they go through the Screen, and every dialog path below checks
     * this the same way.
     */
    public interface View {
        void updateViews(List<DriverBid> bids);

        void onUpdateBidsFailed(RestError error);

        void onOpenBidDetails(DriverBid bid);

        void onBidPlaced(DriverBid bid, Boolean isPlaced);

        void biddingComplete(UUID jobId);

        void onBidRejected(UUID jobId);

        Activity getActivity();

        DialogManager getDialogManager();

        Screen getScreen();
    }

    /**
     * Static, so one lock is shared by every instance of this presenter class; it covers both the
     * refresh comparison and the removal of taken bids.
     */
    protected static final Object bidsMonitor = new Object();

    protected SharedPreferences prefs;

    protected ActionExecutor actionExecutor;

    protected UiUtils uiUtils;

    protected Application app;

    Logger logger;

    protected Observable<RestActionResult<List<DriverBid>>> refreshBidsObservable;
    protected Subscription refreshBidsSubscription;

    /**
     * Null means no usable list yet, and the next successful refresh then counts as the initial
     * update. Refreshes replace the reference with the server's list, so later removals act on
     * that list.
     */
    protected List<DriverBid> bids = Collections.synchronizedList(Collections.<DriverBid>emptyList());
    /**
     * True from placeBid until completeBidding runs, which happens on the place result or on a
     * bid-taken or bid-rejected event.
     */
    protected boolean bidding = false;
    /**
     * Set from outside through setDetailsClosing; the next startRefreshing consumes it and
     * re-sends the held bids once.
     */
    private boolean isDetailsClosing = false;

    /**
     * время последнего обновления ставок
     */
    protected long updateTime = -1;

    /**
     * Scope value handed to MessageDialogFragment for the rejection dialog, so its events can be
     * told apart from other dialogs.
     */
    private final int bidRejectedEventScope = 1024;

    protected DriverRefreshBidsPresenter(SessionScope sessionScope) {
        super(sessionScope);
    }

    /**
     * Safe to call repeatedly. It builds the polling pipeline once, subscribes only when no
     * subscription is active, and chooses the first delay from how long ago the last successful
     * update was.
     */
    public void startRefreshing() {
        logger.v("startRefreshing()");

        // интервал между автоматическими обновлениями данных ставок на сервере
        final int timeout = prefs.getInt("UPDATE_BIDS_INTERVAL", 60);

        // The observable is cold. It is rebuilt only after finish() clears it, so stopRefreshing
        // followed by startRefreshing reuses it.
        if (refreshBidsObservable == null) {
            logger.v("startRefreshBidsTimer()");

            // Discards any held list so that the first result from the new pipeline takes the
            // initial-update path.
            bids = null;

            refreshBidsObservable = Observable.fromCallable(new Callable<RestActionResult<List<DriverBid>>>() {
                        @Override
                        public RestActionResult<List<DriverBid>> call() throws Exception {
                            // Runs the blocking request on the thread chosen by subscribeOn below,
                            // not on the caller's thread.
                            return actionExecutor.execute(new ReceiveDriverBidsAction());
                        }
                    })
                    .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Void> observable) {
                            // Each time the single-request source completes, it is resubscribed
                            // after timeout seconds. With the default of 60, requests start about
                            // 60 seconds after the previous one finishes.
                            return observable.delay(timeout, TimeUnit.SECONDS);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext(new Action1<RestActionResult<List<DriverBid>>>() {
                        @Override
                        public void call(final RestActionResult<List<DriverBid>> result) {
                            logger.v("refreshBidsObservable: OnNext");

                            // Runs on the background thread for every response, including those
                            // from the one-off take(1) refresh in onBidsUpdatedGcmMessageEvent.
                            if (result.isSuccessful()) {
                                // Recorded on every successful response, even an unchanged one, so
                                // startRefreshing measures the remaining delay from the last
                                // successful contact.
                                updateTime = System.currentTimeMillis();

                                // A differing size alone counts as a change. For example, 3 held
                                // bids and 4 returned skip the element-by-element check.
                                boolean change = ArrayUtils.isEmpty(bids) || bids.size() != result.value.size();
                                if (!change && !bids.isEmpty()) {
                                    synchronized (bidsMonitor) {
                                        // Compares by index, so the same jobs returned in a
                                        // different order also count as a change and are pushed to
                                        // the view.
                                        for (int i = 0; i < bids.size(); i++) {
                                            DriverBid bid1 = bids.get(i);
                                            DriverBid bid2 = result.value.get(i);
                                            if (bid1.pickupDistance != bid2.pickupDistance ||
                                                    bid1.journeyDistance != bid2.journeyDistance ||
                                                    !bid1.job.id.equals(bid2.job.id) ||
                                                    !bid1.job.jobDate.equals(bid2.job.jobDate) ||
                                                    !bid1.job.price.getPaymentType().showClientPriceInBids.equals(bid2.job.price.getPaymentType().showClientPriceInBids) ||
                                                    !bid1.job.price.getPaymentType().showDriverPriceInBids.equals(bid2.job.price.getPaymentType().showDriverPriceInBids) ||
                                                    !bid1.job.price.totalPrice.equals(bid2.job.price.totalPrice)) {
                                                change = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Read before the swap below, so it reflects whether a list was
                                // held before this response.
                                boolean initialUpdate = bids == null;

                                if (change) {
                                    logger.d("bids data changed");

                                    synchronized (bidsMonitor) {
                                        // The reference is replaced under the same lock that
                                        // handleBidTakenEvent uses to search and remove entries.
                                        bids = result.value;
                                    }

                                    if (initialUpdate) {
                                        observable.post(new ViewCommand<View>() {
                                            @Override
                                            public void run(View view) {
                                                view.updateViews(bids);
                                            }
                                        });
                                    } else {
                                        observable.run(new ViewCommand<View>() {
                                            @Override
                                            public void run(View view) {
                                                view.updateViews(bids);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Failures do not touch bids or updateTime, so the view keeps
                                // showing the last good list while the timer keeps running.
                                observable.run(new ViewCommand<View>() {
                                    @Override
                                    public void run(View view) {
                                        view.onUpdateBidsFailed(result.getError());
                                    }
                                });
                            }
                        }
                    });
        }

        // A non-null subscription means polling is already active, and a second start does not add
        // another timer.
        if (refreshBidsSubscription == null) {
            long delay = 0;

            // если нужно сбросить счетчик
            if (prefs.getBoolean("BIDS_COUNT_UPDATE", false)) {
                // The flag is consumed once. Clearing bids forces the immediate fetch to take the
                // initial-update path.
                prefs.edit()
                        .remove("BIDS_COUNT_UPDATE")
                        .apply();
                bids = null;
            } else {
                // время, прошедшее с момента последнего обновления в секундах
                long updateTimePast = (System.currentTimeMillis() - updateTime) / 1000;

                // updateTime of -1 (never updated) makes the elapsed time huge, so the delay is 0.
                // With timeout 60 and the last success 25 s ago, the delay is 35. At exactly 60 s
                // the delay is 60 - 60 = 0.
                delay = updateTimePast > timeout ? 0 : timeout - updateTimePast;

                if (delay == 0) {
                    // A fetch is due now, so the held list is treated as stale and the result goes
                    // through the initial-update path.
                    bids = null;
                } else {
                    // While waiting out the remaining delay, the view is shown the held list, or
                    // an empty list if there is none, so it is not left blank.
                    if (ArrayUtils.isNotEmpty(bids)) {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                view.updateViews(bids);
                            }
                        });
                    } else {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                view.updateViews(Collections.<DriverBid>emptyList());
                            }
                        });
                    }
                }
            }

            // The delay only postpones the first request; after that, the repeatWhen interval
            // applies. The subscription is kept so that stopRefreshing and finish can cancel it.
            refreshBidsSubscription = refreshBidsObservable
                    .delaySubscription(delay, TimeUnit.SECONDS)
                    .subscribe();
        }

        // Re-sends the held list, which may be null here if it was just cleared above.
        if (isDetailsClosing) {
            isDetailsClosing = false;

            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.updateViews(bids);
                }
            });
        }
    }

    /**
     * Keeps the observable, bids and updateTime, so a later startRefreshing can resume with the
     * remaining delay instead of fetching at once.
     */
    public void stopRefreshing() {
        if (refreshBidsSubscription != null) {
            refreshBidsSubscription.unsubscribe();
            refreshBidsSubscription = null;
        }
    }

    /**
     * Fetches fresh data for one bid in the background while a progress dialog tagged
     * LOAD_BID_PROGRESS is shown. The dialog is dismissed when the result arrives, and the view is
     * told to open the details only on a non-null success.
     */
    public void openBidDetails(final DriverBid bid) {
        logger.v("openBidDetails()");

        final Subscription loadBidSubscription = Observable.fromCallable(new Callable<RestActionResult<DriverBid>>() {
                    @Override
                    public RestActionResult<DriverBid> call() throws Exception {
                        return actionExecutor.execute(new ReceiveDriverBidAction(bid));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<RestActionResult<DriverBid>>() {
                    @Override
                    public void call(final RestActionResult<DriverBid> result) {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {

                                // Dismisses through the same route that showed the dialog, chosen
                                // by whether the view has a Screen.
                                if (view.getScreen() == null) {
                                    view.getDialogManager()
                                            .dismiss("LOAD_BID_PROGRESS");
                                } else {
                                    view.getScreen()
                                            .dismissDialog("LOAD_BID_PROGRESS");
                                }

                                // checkRestResult is evaluated first; a null value after a
                                // successful call opens nothing.
                                if (uiUtils.checkRestResult(result) && result.value != null) {
                                    view.onOpenBidDetails(result.value);
                                }
                            }
                        });
                    }
                });

        // A sticky command whose alive() is tied to the load subscription, so the progress dialog
        // is only shown while the request is still outstanding.
        observable.post(new StickyViewCommand<View>() {
            @Override
            public boolean alive() {
                return !loadBidSubscription.isUnsubscribed();
            }

            @Override
            public void run(View view) {
                if (view.getScreen() == null) {
                    view.getDialogManager().show(
                            ProgressDialogFragment.newInstance(
                                    R.string.driverBidsListFragment_loadBidProgressDialog_title,
                                    R.string.driverBidsListFragment_loadBidProgressDialog_msg),
                            "LOAD_BID_PROGRESS");
                } else {
                    // On the Screen path a plain ProgressDialog is built here, non-cancelable, so
                    // the user cannot dismiss it before the result arrives.
                    ProgressDialog viewDialog = new ProgressDialog(view.getActivity());
                    viewDialog.setTitle(R.string.driverBidsListFragment_loadBidProgressDialog_title);
                    viewDialog.setMessage(
                            view.getActivity().getString(R.string.driverBidsListFragment_loadBidProgressDialog_msg)
                    );
                    viewDialog.setIndeterminate(true);
                    viewDialog.setCancelable(false);

                    view.getScreen()
                            .showDialog(viewDialog, "LOAD_BID_PROGRESS");
                }
            }
        });
    }

    /**
     * Sends a bid for the given job in the background behind a PLACE_BID_PROGRESS dialog, and
     * marks bidding until the result comes back.
     */
    public void placeBid(final DriverBid bid) {
        logger.v("placeBid()");

        bidding = true;

        final Subscription placeBidSubscription = Observable.fromCallable(new Callable<RestActionResult<Boolean>>() {
                    @Override
                    public RestActionResult<Boolean> call() throws Exception {
                        return actionExecutor.execute(new PlaceDriverBidAction(bid));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<RestActionResult<Boolean>>() {
                    @Override
                    public void call(final RestActionResult<Boolean> result) {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {

                                if (view.getScreen() == null) {
                                    view.getDialogManager()
                                            .dismiss("PLACE_BID_PROGRESS");
                                } else {
                                    view.getScreen()
                                            .dismissDialog("PLACE_BID_PROGRESS");
                                }

                                // Runs before the result check, so the bidding flag is cleared and
                                // the view is told even when the request failed.
                                completeBidding(bid.job.id);

                                if (uiUtils.checkRestResult(result)) {
                                    // Only a true value gets the placed message; any other
                                    // accepted result gets the not-placed message, and both are
                                    // passed on to the view.
                                    if (BooleanUtils.isTrue(result.value)) {
                                        uiUtils.showToast(R.string.driverBidsListFragment_bidPlaceMsg, Toast.LENGTH_LONG);
                                    } else {
                                        uiUtils.showToast(R.string.driverBidsListFragment_bidNotPlaceMsg, Toast.LENGTH_LONG);
                                    }

                                    view.onBidPlaced(bid, result.value);
                                }
                            }
                        });
                    }
                });

        // Same sticky pattern as openBidDetails: the progress dialog is shown only while the place
        // request is still running.
        observable.post(new StickyViewCommand<View>() {
            @Override
            public boolean alive() {
                return !placeBidSubscription.isUnsubscribed();
            }

            @Override
            public void run(View view) {
                if (view.getScreen() == null) {
                    view.getDialogManager().show(
                            ProgressDialogFragment.newInstance(
                                    R.string.driverBidsListFragment_placeBidProgressDialog_title,
                                    R.string.driverBidsListFragment_placeBidProgressDialog_msg),
                            "PLACE_BID_PROGRESS");
                } else {
                    ProgressDialog viewDialog = new ProgressDialog(view.getActivity());
                    viewDialog.setTitle(R.string.driverBidsListFragment_placeBidProgressDialog_title);
                    viewDialog.setMessage(
                            view.getActivity().getString(R.string.driverBidsListFragment_placeBidProgressDialog_msg)
                    );
                    viewDialog.setIndeterminate(true);
                    viewDialog.setCancelable(false);

                    view.getScreen()
                            .showDialog(viewDialog, "PLACE_BID_PROGRESS");
                }
            }
        });
    }

    /**
     * Reads the flag set by placeBid and cleared by completeBidding.
     */
    public boolean isBidding() {
        return bidding;
    }

    /**
     * Only stored here; startRefreshing acts on it and resets it.
     */
    public void setDetailsClosing(boolean isDetailsClosing) {
        this.isDetailsClosing = isDetailsClosing;
    }

    /**
     * Besides the base cleanup, cancels polling and drops the pipeline, so the next
     * startRefreshing builds a new one.
     */
    @Override
    public void finish() {
        super.finish();

        if (refreshBidsSubscription != null) {
            refreshBidsSubscription.unsubscribe();
            refreshBidsSubscription = null;
        }

        // The null also turns later bids-updated push messages into no-ops.
        refreshBidsObservable = null;
    }

    // region --------------- event receivers -----------

    protected void onSuccessfullyPerformedInstructionEvent(PerformInstructionAction.SuccessfullyPerformedInstructionEvent event) {
        logger.v("onSuccessfullyPerformedInstructionEvent()");
        // A successfully performed instruction takes its job off the list, the same way a
        // bid-taken push does.
        handleBidTakenEvent(event.getInstruction().jobId);
    }

    /**
     * Requests an immediate refresh when the server says bids changed, without waiting for the
     * timer.
     */
    protected void onBidsUpdatedGcmMessageEvent(FcmMessageService.GcmMessageReceivedEvent<Void> event) {
        logger.v("onBidsUpdatedGcmMessageEvent()");

        if (refreshBidsObservable != null) {
            // A separate subscription to the cold observable. It makes one request that goes
            // through the same doOnNext change check, then take(1) ends it before repeatWhen can
            // schedule another. This does not touch the main timer's subscription.
            refreshBidsObservable.take(1).subscribe();
        }
    }

    protected void onBidTakenGcmMessageEvent(final FcmMessageService.GcmMessageReceivedEvent<UUID> event) {
        logger.v("onBidTakenGcmMessageEvent()");
        // The payload is the job id to remove from the list.
        handleBidTakenEvent(event.getPayload());
    }

    protected void onBidTakenExGcmMessageEvent(final FcmMessageService.GcmMessageReceivedEvent<BidTakenPayload> event) {
        logger.v("onBidTakenExGcmMessageEvent()");
        // Extended form of the bid-taken push; only the id from its payload is used.
        handleBidTakenEvent(event.getPayload().id);
    }

    /**
     * The server rejected a bid. Bidding is ended for that job and a warning dialog shows the
     * instruction's details text.
     */
    protected void onBidRejectedHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onBidRejectedHandledInstructionEvent()");

        completeBidding(event.getInstruction().jobId);

        observable.run(new ViewCommand<View>() {
            @Override
            public void run(final View view) {
                // The DialogManager path cannot hold a click listener, so the job id is stored as
                // a string in the dialog data and read back in onRejectedDialogEvent.
                if (view.getScreen() == null) {
                    MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                            bidRejectedEventScope,
                            view.getActivity().getString(R.string.driverBidsListFragment_rejectedDialog_title),
                            event.getInstruction().details, R.drawable.icon_notification_warning);
                    dialog.putData("DIALOG_ITEMS", event.getInstruction().jobId.toString());

                    view.getDialogManager().post(dialog, "BID_REJECTED");
                } else {
                    // The Screen path creates the AlertDialog through a callback with the
                    // activity, and its OK button reports the rejection directly.
                    view.getScreen().attachDialog(new Screen.ScreenDialog() {
                        @Override
                        public Dialog create(ScreenActivity activity) {
                            return new AlertDialog.Builder(activity)
                                    .setIcon(R.drawable.icon_notification_warning)
                                    .setTitle(R.string.driverBidsListFragment_rejectedDialog_title)
                                    .setMessage(event.getInstruction().details)
                                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            view.onBidRejected(event.getInstruction().jobId);
                                        }
                                    })
                                    .create();
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns closing the DialogManager rejection dialog into a view callback. OK, cancel and
     * dismiss all count, so the view hears about it however the dialog is closed.
     */
    protected void onRejectedDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.v("onRejectedDialogEvent()");

        if (event.getType() == DialogEventType.POSITIVE_BUTTON
                || event.getType() == DialogEventType.CANCEL
                || event.getType() == DialogEventType.DISMISS) {
            // Events without data carry no job id and are ignored.
            if (event.getData() == null) return;

            // Reverses the toString() stored under DIALOG_ITEMS when the dialog was posted.
            final UUID jobId = UUID.fromString(event.getData().getString("DIALOG_ITEMS"));

            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.onBidRejected(jobId);
                }
            });
        }
    }

    // endregion

    private void handleBidTakenEvent(final UUID bidId) {
        // Clears the bidding state even when the job is not in the held list.
        completeBidding(bidId);

        // Same lock as the refresh comparison and replacement, so a refresh does not walk or
        // replace the list while it is searched and an entry is removed. The view is updated
        // only when something was actually removed.
        synchronized (bidsMonitor) {
            if (ArrayUtils.isNotEmpty(bids)) {
                // The given id is matched against each bid's job id, and only the first match is
                // taken.
                Optional<DriverBid> optional = Iterables.tryFind(bids, new Predicate<DriverBid>() {
                    @Override
                    public boolean apply(DriverBid bid) {
                        return bid.job.id.equals(bidId);
                    }
                });
                if (optional.isPresent()) {
                    // The view is updated only when the removal actually changed the list; a
                    // refresh may have already replaced it with one that still contains the job
                    // until the next poll.
                    if (bids.remove(optional.get())) {
                        observable.run(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                view.updateViews(bids);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shared end point for placing, taking and rejecting bids: it resets the flag and tells the
     * view which job finished.
     */
    private void completeBidding(final UUID bidId) {
        bidding = false;
        observable.run(new ViewCommand<View>() {
            @Override
            public void run(View view) {
                view.biddingComplete(bidId);
            }
        });
    }
}
