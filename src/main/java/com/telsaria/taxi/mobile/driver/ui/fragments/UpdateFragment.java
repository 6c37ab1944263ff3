/*
 * Offers an optional app update to the driver. The fragment binds UpdatesService, answers update
 * events with a confirm dialog and an alert, and opens UpdateActivity once the dialog is accepted.
 * The companion metacode routes AppUpdateEvent to onAppUpdateEvent and routes "APP_UPDATE" dialog
 * events to onDialogEvent. The build number moves from the event into the dialog data and then
 * into the intent.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.services.UpdatesService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity;

public class UpdateFragment extends ChinaFragment {

    protected Logger logger;
    protected SharedPreferences prefs;
    protected DriverAlertManager alertManager;

    protected LocalBinderServiceConnection<UpdatesService> serviceConnection = null;

    @Override
    protected void bindServices(Context context) {
        logger.v("bindServices()");
        super.bindServices(context);

        // Kept in a field so that unbindServices releases this same connection.
        serviceConnection = new LocalBinderServiceConnection<UpdatesService>() {
            @Override
            public void onServiceConnected(UpdatesService service) {
                logger.d("connected to instructions service");
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getActivity().getApplicationContext().bindService(
                new Intent(getActivity().getApplicationContext(), UpdatesService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void unbindServices(Context context) {
        logger.v("unbindServices()");
        super.unbindServices(context);

        context.unbindService(serviceConnection);
    }

    void onAppUpdateEvent(final UpdatesService.AppUpdateEvent event) {
        logger.v("onAppUpdateEvent()");
        // Forced updates are skipped, and so are events that arrive while the fragment is
        // detached.
        if (!event.isForceUpdate() && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment may detach between the post and the run.
                    if (!isAdded())
                        return;

                    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                            R.string.updateFragment_dialogTitle,
                            R.string.updateFragment_dialogMsg,
                            R.string.updateFragment_dialogOk,
                            R.string.updateFragment_dialogCancel);
                    dialog.putData("UPDATE_BUILD_NUMBER", Long.valueOf(event.getTargetBuildNumber()));
                    // The metacode filters dialog events by this topic, so only this dialog's
                    // buttons reach onDialogEvent.
                    dialogManager.postOnce(dialog, "APP_UPDATE");

                    alertManager.alert(DriverAlertManager.DriverAlertEventType.UPDATE_APP);
                }
            });

        }
    }

    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent(type: %s)", event.getType().toString());
        // Only the positive button acts, passing the stored build number on to UpdateActivity.
        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Intent intent = new Intent(getActivity(), UpdateActivity.class);
            intent.putExtra("UPDATE_BUILD_NUMBER",
                    event.getData().getLong("UPDATE_BUILD_NUMBER"));
            startActivity(intent);
        }
    }
}
