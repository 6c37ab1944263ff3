/*
 * Shows the driver's open bids in a list, fed by a refresh presenter, and lets the driver pick one
 * row to reveal its bid and details buttons. onCreate injects the dependencies, onResume attaches
 * the presenter, starts refreshing and schedules a minute-aligned task that rebinds the rows. The
 * presenter then pushes lists into updateViews, which replaces the adapter each time. Taps change
 * the shared selectedDriverBid and rebind every row, so only the selected row shows its buttons. A
 * long press hands the bid to the presenter, onPause detaches it, and onDestroy stops refreshing
 * and drops the timer handler.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.bids;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * A fragment that shows bid list.
 */
public class DriverBidListFragment extends ChinaFragment implements DriverRefreshBidsPresenter.View {

    /**
     * Contract for the hosting activity; getScreen and onOpenBidDetails cast getActivity() to this
     * type, so an activity that does not implement it fails with a ClassCastException.
     */
    public interface Agent {

        Screen getScreen();

        void openBidDetails(DriverBid selectedBid);
    }

    /**
     * Rebinds every row so the minutes-to-pickup text is recomputed from timeProvider, then
     * reposts itself; onResume schedules the first run at the next whole minute.
     */
    protected class UpdateTimeToPickupTask implements Runnable {

        @Override
        public void run() {
            logger.v("UpdateTimeToPickupTask.run()");

            // onDestroy nulls the handler, so a run that starts after that returns without
            // reposting and the chain ends.
            if (mainThreadHandler == null) {
                return;
            }

            // Hidden fragments skip the rebind but still repost below, so updates resume when the
            // list is visible again.
            if (isVisible() && bidsRecyclerView.getAdapter() != null) {
                bidsRecyclerView.getAdapter().notifyDataSetChanged();
            }

            // 1000 * 60l is 60,000 ms computed as a long.
            mainThreadHandler.postDelayed(this, 1000 * 60l);
        }
    }

    /**
     * A tap on a card toggles selection: tapping the selected bid clears it, tapping another bid
     * moves the selection there.
     */
    public class OnItemClickListener extends OnOneClickAdapter {

        @Override
        public void onOneClick(View view) {
            daLogger.v("\'bids\' fragment, list item click");

            DriverBid bid = (DriverBid) view.getTag();

            // Selection is compared with DriverBid.equals; after this, a full rebind shows the
            // buttons on the new row and hides them on the old one.
            selectedDriverBid = Objects.equals(selectedDriverBid, bid) ? null : bid;
            bidsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public class OnJobDetailsClickListener extends OnOneClickAdapter {

        @Override
        public void onOneClick(View view) {
            daLogger.v("\'bids\' fragment, 'details' button click");

            // The tag is set on the details button in onBindViewHolder, only for the selected row.
            DriverBid bid = (DriverBid) view.getTag();
            // The presenter answers through onOpenBidDetails, which forwards to the host activity.
            presenter.openBidDetails(bid);
        }
    }

    /**
     * A bid is placed only on a long press, not a plain tap; returning true consumes the event.
     */
    public class OnBidLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            daLogger.v("\'bids\' fragment, 'bid' button click");

            DriverBid bid = (DriverBid) v.getTag();
            presenter.placeBid(bid);

            // The rebind lets the bid button read presenter.isBidding() and disable itself while
            // the bid is in progress.
            bidsRecyclerView.getAdapter().notifyDataSetChanged();
            return true;
        }
    }

    /**
     * The view fields are filled by MetaHelper.findViews from the inflated item view, not assigned
     * in this class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected CardView cardView;

        protected TextView jobDataTextView;

        protected ImageView jobDataImageView;

        protected TextView pickupDistanceTextView;

        protected ImageView journeyDistanceImageView;

        protected TextView journeyDistanceTextView;

        protected TextView priceTextView;

        protected LinearLayout pickupBox;

        protected TextView pickupAddressTextView;

        protected LinearLayout dropoffBox;

        protected TextView dropoffAddressTextView;

        protected LinearLayout buttonsBox;

        protected Button bidButton;

        protected Button detailsButton;

        public ViewHolder(View itemView) {
            super(itemView);
            MetaHelper.findViews(this, itemView);
        }
    }

    /**
     * updateViews passes a fresh copy of the presenter's list, so later changes to that list do
     * not affect the rows already bound.
     */
    public class Adapter extends RecyclerView.Adapter<ViewHolder> {

        protected List<DriverBid> items;

        public Adapter(List<DriverBid> items) {
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item__driver_bid, parent, false));
            // Gives each card the theme's selectableItemBackground as its foreground for touch
            // feedback; from Lollipop on, the theme-aware getDrawable overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                TypedValue outValue = new TypedValue();
                getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.cardView.setForeground(getActivity().getResources().getDrawable(outValue.resourceId, getActivity().getTheme()));
                } else {
                    holder.cardView.setForeground(getActivity().getResources().getDrawable(outValue.resourceId));
                }
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            DriverBid bid;
            // A position past the end of the list is logged and skipped, leaving the recycled
            // holder with its previous content.
            try {
                bid = items.get(position);
            } catch (IndexOutOfBoundsException e) {
                logger.w("IndexOutOfBoundsException. no bid (removed?) at potion " + position);
                return;
            }

            holder.cardView.setOnClickListener(onItemClickListener);
            holder.cardView.setTag(bid);

            // The distance unit comes from the DISTANCE_MEASUREMENT preference, and falls back to
            // the km string when it is unset.
            holder.pickupDistanceTextView.setText(getString(R.string.driverBidsListFragment_distanceFormat, bid.pickupDistance, prefs.getString("DISTANCE_MEASUREMENT", getString(R.string.distanceMeasure_km))));

            updateJourneyDistance(holder, bid.journeyDistance);

            if (isJobAsap(bid.job)) {
                holder.jobDataTextView.setText(R.string.driverBidsListFragment_asap);
            } else {
                // Minutes until pickup, truncated by integer division: a job 150,000 ms ahead
                // shows 2, and a job already due shows 0 or a negative number.
                int timeToPickup = (int) ((bid.job.jobDate.getTime() - timeProvider.getTimeMillis()) / (1000 * 60));
                holder.jobDataTextView.setText(getString(R.string.driverBidsListFragment_timeFormat, timeToPickup));
            }
            // TODO move this to style
            int colorId = BooleanUtils.isTrue(bid.job.asap) ? R.color.bid_item_clock_icon_asap_bg : R.color.bid_item_clock_icon_prebook_bg;
            // The icon tint uses the same asap flag as isJobAsap, so ASAP and pre-booked jobs get
            // different colors.
            holder.jobDataImageView.setColorFilter(ContextCompat.getColor(requireContext(), colorId));

            updateBidPriceView(holder.priceTextView, bid.job);
            updateBidStopViews(holder, bid.job);

            // Holders are recycled, so every row that is not the selected one must hide its
            // buttons box in the else branch.
            if (bid.equals(selectedDriverBid)) {
                uiUtils.setOnLongClickListener(holder.bidButton, onBidLongClickListener);
                holder.bidButton.setTag(bid);
                // The button stays disabled while the presenter reports a bid in progress; the
                // rebinds after a long press or in biddingComplete update this state.
                holder.bidButton.setEnabled(!presenter.isBidding());

                holder.detailsButton.setOnClickListener(onJobDetailsClickListener);
                holder.detailsButton.setTag(bid);

                holder.buttonsBox.setVisibility(View.VISIBLE);

                RecyclerView.LayoutManager layoutManager = bidsRecyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set in onViewCreated. If the selected
                // row is the last fully visible one or lies below it, the list scrolls so the
                // revealed buttons come into view.
                int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition <= position) {
                    bidsRecyclerView.smoothScrollToPosition(position);
                }

            } else {
                holder.buttonsBox.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Both loggers are set by the metacode under the same name.
     */
    Logger daLogger;

    Logger logger;

    protected TextView messageTextView;

    protected RecyclerView bidsRecyclerView;

    protected Availability availability;

    protected UiUtils uiUtils;

    protected SharedPreferences prefs;

    protected TimeProvider timeProvider;

    protected SessionManager sessionManager;

    protected DriverFragmentDelegator delegator;

    protected DriverBidsStatusPresenter bidsStatusPresenter;

    protected DriverRefreshBidsPresenter presenter;

    /**
     * At most one bid is selected at a time. The field is not cleared when updateViews replaces
     * the adapter, so an equal bid in the new list stays expanded.
     */
    protected DriverBid selectedDriverBid;

    protected OnItemClickListener onItemClickListener = new OnItemClickListener();

    protected OnJobDetailsClickListener onJobDetailsClickListener = new OnJobDetailsClickListener();

    protected OnBidLongClickListener onBidLongClickListener = new OnBidLongClickListener();

    /**
     * A non-null handler means the minute task is scheduled. onPause leaves it running, and only
     * onDestroy removes it.
     */
    protected Handler mainThreadHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__driver_bids, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sessionManager must already be set here, because its scope is needed before
        // MetaHelper.inject can fill the other fields.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    @Override
    public void onResume() {
        logger.v("onResume()");
        super.onResume();

        presenter.attach(this);
        // The loading message appears only before the first list arrives; later resumes keep
        // showing the last list.
        if (bidsRecyclerView.getAdapter() == null) {
            showMessage(R.string.driverBidsListFragment_loadingMessage);
        }
        presenter.startRefreshing();

        // This guard stops each resume from starting a second minute task.
        if (mainThreadHandler == null) {
            // time remaining until the start of the next minute
            long timeToNextUpdateStart = 1000 * 60 - timeProvider.getTimeMillis() % (1000 * 60);
            mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.postDelayed(new UpdateTimeToPickupTask(), timeToNextUpdateStart);
        }
    }

    @Override
    public void onPause() {
        logger.v("onPause()");

        // The presenter is detached on each pause, but refreshing is stopped only in onDestroy;
        // each resume calls startRefreshing again.
        presenter.detach(this);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onBindViewHolder casts the layout manager to LinearLayoutManager, so it must stay one.
        bidsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bidsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bidsRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void updateViews(List<DriverBid> items) {
        logger.v("updateViews()");

        // For a null or empty list, the old adapter stays but is hidden behind the empty message.
        // The toast shows only when the last stored count was above zero, that is, when bids
        // disappeared.
        if (ArrayUtils.isEmpty(items)) {
            showMessage(R.string.driverBidsListFragment_emptyMessage);
            if (bidsStatusPresenter.getBidsCount() > 0) {
                uiUtils.showToast(R.string.driverBidListFragment_bidsHasBeenUpdated, Toast.LENGTH_LONG);
            }
            bidsStatusPresenter.setBidsCount(0);
        } else {
            // A non-null adapter means an earlier list was shown, so the toast appears on later
            // refreshes and not on the first load. Every non-empty refresh replaces the adapter,
            // even when the bids are unchanged.
            if (bidsRecyclerView.getAdapter() != null) {
                uiUtils.showToast(R.string.driverBidsListFragment_bidsUpdatedMsg, Toast.LENGTH_LONG);
            }
            bidsRecyclerView.setAdapter(new Adapter(Lists.newArrayList(items)));
            showData();
            // The stored count is what the empty branch checks next time.
            bidsStatusPresenter.setBidsCount(items.size());
        }
    }

    protected void showMessage(@StringRes int messageId) {
        messageTextView.setText(messageId);
        messageTextView.setVisibility(View.VISIBLE);
        bidsRecyclerView.setVisibility(View.GONE);
    }

    protected void showData() {
        messageTextView.setVisibility(View.GONE);
        bidsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public DialogManager getDialogManager() {
        return null;
    }

    @Override
    public void onOpenBidDetails(DriverBid bid) {
        logger.v("onOpenBidDetails()");
        Agent agent = (Agent) getActivity();
        // Opening details is left entirely to the host activity.
        agent.openBidDetails(bid);
    }

    @Override
    public void onUpdateBidsFailed(RestError error) {
        logger.v("onUpdateBidsFailed()");

        // A RestNetworkError gets the network message and any other error the server message; the
        // list is then hidden behind the empty message, but its adapter is kept.
        int messageId = error instanceof RestNetworkError ? R.string.networkProblems : R.string.serverError;
        uiUtils.showToast(messageId, Toast.LENGTH_LONG);
        showMessage(R.string.driverBidsListFragment_emptyMessage);
    }

    @Override
    public void onBidPlaced(DriverBid bid, Boolean cancelled) {
        // do nothing
    }

    @Override
    public void onBidRejected(final UUID jobId) {
        // do nothing
    }

    @Override
    public void biddingComplete(final UUID jobId) {
        // Rebinds only the row whose job id matches, so its bid button can re-enable. With no
        // adapter or no items it does nothing, and an unknown id rebinds every row.
        Adapter adapter = (Adapter) bidsRecyclerView.getAdapter();
        if (adapter == null || ArrayUtils.isEmpty(adapter.items)) {
            return;
        }

        int index = Iterables.indexOf(adapter.items, new Predicate<DriverBid>() {
            public boolean apply(DriverBid input) {
                return Objects.equals(input.job.id, jobId);
            }
        });

        if (index == -1) {
            bidsRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            bidsRecyclerView.getAdapter().notifyItemChanged(index);
        }
    }

    @Override
    public Screen getScreen() {
        return ((Agent) getActivity()).getScreen();
    }

    /**
     * Builds up to two prices, a driver price and a client total, as Availability allows for the
     * payment type. When both are shown they go on two smaller lines with the first in bold.
     */
    private void updateBidPriceView(TextView priceTV, Job job) {
        if (Objects.isNull(job.price)) {
            priceTV.setText("");
            return;
        }

        // 1. Get driver & client price
        String formattedDriverPrice = null;
        if (availability.showDriverPriceInBid(job, job.price.getPaymentType())) {
            // With an unknown destination, a minimum of -2.0 shows the not-available text in place
            // of a driver price.
            if (BooleanUtils.isTrue(job.destinationUnknown) && job.price.minPriceAmount == -2.0) {
                formattedDriverPrice = getString(R.string.jobDetailsFragment_priceNA);
            } else {
                Double driverPrice = job.price.driverPrice;
                // Only when the destination is unknown, the driver price is clamped into the
                // min/max range, where -1.0 disables a bound. With min 10 and max 30, a price of 8
                // becomes 10, 35 becomes 30 and 20 stays 20.
                if (BooleanUtils.isTrue(job.destinationUnknown) && (job.price.minPriceAmount != -1.0f
                        || job.price.maxPriceAmount != -1.0f)) {
                    if (job.price.minPriceAmount != -1.0f && job.price.driverPrice < job.price.minPriceAmount) {
                        driverPrice = job.price.minPriceAmount;
                    } else if (job.price.maxPriceAmount != -1.0f && job.price.driverPrice > job.price.maxPriceAmount) {
                        driverPrice = job.price.maxPriceAmount;
                    }
                }
                formattedDriverPrice = PriceUtils.getFormattedPrice(job.price.currency, driverPrice);
            }
        }

        String formattedTotalPrice = null;
        if (availability.showClientPriceInBid(job, job.price.getPaymentType())) {
            formattedTotalPrice = PriceUtils.getFormattedPrice(job.price.currency, job.price.totalPrice);
        }

        // When both prices are blank, the view is cleared instead of showing an empty span.
        if (StringUtils.isBlank(formattedDriverPrice) && StringUtils.isBlank(formattedTotalPrice)) {
            priceTV.setText(null);
        } else {
            // 2. Form string representation
            // priority driver price > total price, larger text size > smaller
            String strPrice;
            int approximateTextSize;
            // Two prices use 11sp text; a single price uses 14sp, preferring the driver price.
            if (StringUtils.isNotBlank(formattedDriverPrice) && StringUtils.isNotBlank(formattedTotalPrice)) {
                strPrice = formattedDriverPrice + "\n" + formattedTotalPrice;
                approximateTextSize = 11;
            } else {
                approximateTextSize = 14;
                strPrice = StringUtils.isNotBlank(formattedDriverPrice) ? formattedDriverPrice : formattedTotalPrice;
            }

            SpannableStringBuilder priceSB = new SpannableStringBuilder(strPrice);
            // The bold span covers only the first line. For "12.00\n15.00" it spans characters 0
            // to 5, the driver price.
            priceSB.setSpan(new StyleSpan(Typeface.BOLD), 0, StringUtils.isNotBlank(formattedDriverPrice) ? formattedDriverPrice.length() : formattedTotalPrice.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceTV.setTextSize(approximateTextSize);
            priceTV.setText(priceSB);
        }
    }

    private void updateBidStopViews(ViewHolder holder, Job job) {
        // The first stop is taken as the pickup, so a job with no stops throws
        // NoSuchElementException here.
        Address pickupAddress = job.stops.iterator().next().address;
        holder.pickupAddressTextView.setText(new AddressSpannable(pickupAddress, availability.getStopAddress(job.status, pickupAddress)));

        // The first stop that matches DropoffPredicate is shown; when none matches, the dropoff
        // box is hidden.
        Optional<Stop> dropoff = Iterables.tryFind(job.stops, new Stop.DropoffPredicate());
        if (dropoff.isPresent()) {
            holder.dropoffAddressTextView.setText(new AddressSpannable(dropoff.get().address, availability.getStopAddress(job.status, dropoff.get().address)));
            holder.dropoffBox.setVisibility(View.VISIBLE);
        } else {
            holder.dropoffBox.setVisibility(View.GONE);
        }
    }

    private void updateJourneyDistance(ViewHolder holder, Double journeyDistance) {
        // A null distance hides both the icon and the text; otherwise the text uses the same unit
        // preference as the pickup distance.
        if (journeyDistance == null) {
            holder.journeyDistanceImageView.setVisibility(View.GONE);
            holder.journeyDistanceTextView.setVisibility(View.GONE);
        } else {
            holder.journeyDistanceImageView.setVisibility(View.VISIBLE);
            holder.journeyDistanceTextView.setVisibility(View.VISIBLE);
            holder.journeyDistanceTextView.setText(getString(R.string.driverBidsListFragment_distanceFormat, journeyDistance, prefs.getString("DISTANCE_MEASUREMENT", getString(R.string.distanceMeasure_km))));
        }
    }

    protected boolean isJobAsap(Job job) {
        return BooleanUtils.isTrue(job.asap);
    }

    @Override
    public void onDestroy() {
        logger.v("onDestroy()");

        // Refreshing stops before the base teardown. Removing all callbacks and nulling the
        // handler also keeps a task that is already running from reposting.
        presenter.stopRefreshing();
        super.onDestroy();

        if (mainThreadHandler != null) {
            mainThreadHandler.removeCallbacksAndMessages(null);
        }
        mainThreadHandler = null;
    }
}
