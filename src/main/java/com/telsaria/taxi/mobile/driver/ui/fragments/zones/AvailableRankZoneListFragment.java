/*
 * Lists rank zones loaded through ReceiveAvailableRanksAction and lets the driver join one.
 * Tapping an item, when availability allows joining, posts a confirm dialog that carries the zone
 * id. A positive answer shows a progress dialog and runs JoinRankZoneAction on a background task.
 * The task's result event dismisses the progress dialog and shows a success or failure toast. The
 * three handlers are reached through subscriptions filtered on list scope 101, the confirm dialog
 * topic and task id 133.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.zones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.ranks.JoinRankZoneAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.ReceiveAvailableRanksAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;

import java.util.UUID;

public class AvailableRankZoneListFragment extends CollectionFragment<RankZone> {

    protected Logger logger;
    protected Logger daLogger;
    protected Availability availability;

    public AvailableRankZoneListFragment() {
        super(false, new ReceiveAvailableRanksAction());
        emptyListMessageString = R.string.rankZoneListFragment_emptyMessage;
        // The companion subscription accepts item clicks only for id 101, so changing this value
        // alone stops clicks from reaching onCollectionItemClickEvent.
        eventScope = 101;
    }

    @Override
    public void onResume() {
        logger.v("onResume()");
        super.onResume();
        // refreshData runs on every resume, after the base class has resumed.
        refreshData();
    }

    @Override
    public View getItemView(LayoutInflater inflater, RankZone rankZone, View convertView, ViewGroup parent) {
        // Rows are recycled: a layout is inflated only when convertView is null. Only the header
        // text is rewritten, so anything else set on a reused row stays as it was.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item__rank_zone, parent, false);
        }
        TextView header = (TextView) convertView.findViewById(R.id.availableRankZoneItem_header);
        header.setText(rankZone.name);
        return convertView;
    }

    void onCollectionItemClickEvent(final OnCollectionItemClickEvent<RankZone> event) {
        daLogger.v("rank zone list activity. item click");
        // When the driver cannot join ranks, the click is dropped with no message. The zone id
        // travels in the dialog Bundle under "RANK_ZONE_ID". The dialog is posted under the tag
        // "JOIN_RANK_ZONE_CONFIRM", which is also the topic its event subscription filters on.
        if (availability.canJoinToRanks()) {
            Bundle data = new Bundle(1);
            data.putSerializable("RANK_ZONE_ID", event.getItem().getId());
            dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                            R.string.rankZoneListFragment_joinConfirm_title,
                            getString(R.string.rankZoneListFragment_joinConfirm_msg, event.getItem().name),
                            R.string.rankZoneListFragment_joinConfirm_yes,
                            R.string.rankZoneListFragment_joinConfirm_no,
                            data),
                    "JOIN_RANK_ZONE_CONFIRM");
        }
    }

    void onDialogEvent(final BaseDialogFragment.DialogEvent event) {
        // Any other dialog event type does nothing. The zone id is read back under the same
        // "RANK_ZONE_ID" key written when the item was clicked.
        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            daLogger.v("rank zone list activity. join rank confirm dialog. positive button click");
            dialogManager.show(ProgressDialogFragment.newInstance(
                            R.string.rankZoneListFragment_joinProgress_title,
                            R.string.rankZoneListFragment_joinProgress_msg),
                    "JOIN_RANK_ZONE_PROGRESS");
            final UUID rankZoneId = (UUID) event.getData().getSerializable("RANK_ZONE_ID");
            // Task id 133 is the id that routes this task's result to
            // onJoinRankZoneAsyncTaskResultEvent. The join runs off the UI thread and returns the
            // action result's isSuccessful flag.
            new EventAsyncTask<UUID, Void, Boolean>(getActivity(), 133) {
                @Override
                protected Boolean doInBackground(UUID... params) {
                    Thread.currentThread().setName("joinRank-AsyncTask");
                    return actionExecutor.execute(new JoinRankZoneAction(params[0])).isSuccessful();
                }
            }.executeFromPool(rankZoneId);
        }
    }

    void onJoinRankZoneAsyncTaskResultEvent(final EventAsyncTask.AsyncTaskResultEvent<Boolean> event) {
        logger.v("onAsyncTaskResultEvent()");
        // The progress dialog is dismissed by the same tag it was shown under, before either toast
        // appears.
        dialogManager.dismiss("JOIN_RANK_ZONE_PROGRESS");
        if (event.getResult()) {
            uiUtils.showToast(R.string.rankZoneListFragment_join_ok, Toast.LENGTH_LONG);
        } else {
            uiUtils.showToast(R.string.rankZoneListFragment_join_problems, Toast.LENGTH_LONG);
        }
    }

}
