/*
 * Shows the service queues of one rank zone as a list, with a join or leave button on each row.
 * While resumed, the fragment attaches itself to RankWorkflowPresenter and RankNotifyPresenter and
 * asks the workflow presenter to refresh it. updateViews then swaps in a new Adapter. The Adapter
 * binds each RankServiceQueue, and the queue's position decides the label, the visible button
 * (subject to Availability) and the row background. Button clicks go back to the workflow
 * presenter with the fragment and the queue. The view, presenter, delegator and logger fields are
 * assigned from outside this class and must be set before onViewCreated and onResume run.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter;

import java.util.Collection;

public class RankServiceQueuesFragment     extends ChinaFragment                                      implements RankWorkflowPresenter.View, RankNotifyPresenter.View {

    protected RecyclerView queuesRecyclerView;
    protected TextView rankNameTextView;
    protected ChinaDialogFragmentDelegator delegator;
    protected RankWorkflowPresenter<RankWorkflowPresenter.View> presenter;
    protected RankNotifyPresenter notifyPresenter;
    protected Availability availability;

    Logger logger;
    Logger daLogger;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__rank_service_queues, container);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the animator and layout manager are set here. The adapter is set later in
        // updateViews, so the list stays empty until then.
        queuesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        queuesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void onResume() {
        super.onResume();
        // The fragment is attached to both presenters before the workflow presenter is asked to
        // update it.
        presenter.attach(this);
        notifyPresenter.attach(this);
        presenter.updateViews(this);
    }

    public void onPause() {
        // Mirrors onResume so that every attach is paired with a detach.
        presenter.detach(this);
        notifyPresenter.detach(this);
        super.onPause();
    }

    public void updateViews(RankZone rankZone) {
        logger.v("updateViews()");

        // rankZone must be non-null.
        rankNameTextView.setText(rankZone.name);

        // Each call builds a new Adapter over rankZone.serviceQueues, replacing the previous
        // adapter and all its rows.
        queuesRecyclerView.setAdapter(new Adapter(rankZone.serviceQueues));
    }

    public void finishScreen() {
        ((ScreenActivity) getActivity()).finishScreen();
    }

    @Override
    public BaseUiDelegator getUiDelegator() {
        return this.delegator;
    }

    @Override
    public Screen getScreen() {
        return ((ScreenActivity) getActivity()).getScreen();
    }

    public DialogManager getDialogManager() {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row subviews are looked up once per inflated row and reused on every rebind.
         */
        private LinearLayout layout;
        private TextView positionTextView;
        private TextView nameTextView;
        private Button joinImageView;
        private Button leaveImageView;

        public ViewHolder(final View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.rankServiceQueue_layout);
            positionTextView = (TextView) itemView.findViewById(R.id.rankServiceQueue_positionTextView);
            nameTextView = (TextView) itemView.findViewById(R.id.rankServiceQueue_nameTextView);
            joinImageView = (Button) itemView.findViewById(R.id.rankServiceQueue_joinImageView);
            leaveImageView = (Button) itemView.findViewById(R.id.rankServiceQueue_leaveImageView);
        }
    }

    public class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Keeps the collection that was passed in. A null collection is treated as empty by
         * getItemCount.
         */
        private Collection<RankServiceQueue> queues;
        private Logger daLogger;

        public Adapter(Collection<RankServiceQueue> queues) {
            this.queues = queues;
            // Captures the fragment's daLogger at the moment the adapter is created.
            this.daLogger = RankServiceQueuesFragment.this.daLogger;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // attachToRoot is false because RecyclerView adds the row itself; the parent only
            // supplies layout params.
            View contactView = inflater.inflate(R.layout.item__rank_service_queue, parent, false);

            return new ViewHolder(contactView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // For a List, Iterables.get reads by index. For other collections it walks from the
            // start, so binding row n costs n steps.
            final RankServiceQueue queue = Iterables.get(queues, position);
            holder.nameTextView.setText(queue.name);

            // A null position counts as 0, meaning not queued. For example, null gives 0, which
            // shows the N/A label and makes the row eligible for the join button.
            int p = Optional.fromNullable(queue.position).or(0);
            if (p == 0) {
                holder.positionTextView.setText(R.string.rankServiceQueuesFragment_queuePositionNA);
            } else {
                // Any non-zero position goes through the format string, for example 3 gives the
                // format filled with 3.
                holder.positionTextView.setText(getString(R.string.rankServiceQueuesFragment_queuePositionFormat, p));
            }

            // Join shows only for p == 0 and leave only for p > 0, each also gated by
            // Availability. A negative p therefore shows neither button but still uses the format
            // label.
            if (p == 0 && availability.canJoinToRankServiceQueues()) {
                holder.joinImageView.setVisibility(View.VISIBLE);
                // The listener is set again on every bind because holders are recycled. The final
                // queue captured here is the one the click acts on.
                holder.joinImageView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        daLogger.d("rank service queue. join queue button click. queueId: %s", queue.id);
                        presenter.joinQueue(RankServiceQueuesFragment.this, queue);
                    }
                });
            } else {
                // The old listener stays on the hidden button, but a GONE view receives no clicks.
                holder.joinImageView.setVisibility(View.GONE);
            }

            if (p > 0 && availability.canLeaveRankServiceQueues()) {
                holder.leaveImageView.setVisibility(View.VISIBLE);
                holder.leaveImageView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        daLogger.d("rank service queue. leave queue button click. queueId: %s", queue.id);
                        presenter.leaveQueue(RankServiceQueuesFragment.this, queue);
                    }
                });
            } else {
                holder.leaveImageView.setVisibility(View.GONE);
            }

            // The background is always set, so a recycled row never keeps an earlier row's
            // background.
            int backgroundRes = 0;
            // Position 0 uses the delimiter style and positions 1 and 2 use their own zone styles.
            // Any other value leaves 0, and setBackgroundResource(0) removes the background.
            if (p == 0) {
                backgroundRes = delegator.getStyledResourceId(R.attr.bg__delimiter);
            } else if (p == 1) {
                backgroundRes = delegator.getStyledResourceId(R.attr.bg__zone_has_bookings_more_than_drivers);
            } else if (p == 2) {
                backgroundRes = delegator.getStyledResourceId(R.attr.bg__zone_has_bookings);
            }
            holder.layout.setBackgroundResource(backgroundRes);

        }

        @Override
        public int getItemCount() {
            // Guards against a null collection, so an adapter built over null shows no rows.
            return queues != null ? queues.size() : 0;
        }
    }
}
