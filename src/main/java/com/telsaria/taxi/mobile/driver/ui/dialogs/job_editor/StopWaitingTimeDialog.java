/*
 * Lets the driver set a stop's waiting time in minutes, using a 24-hour TimePicker as an hours and
 * minutes input. createDialog splits the stop's stored waitingTime into the picker's hour and
 * minute. It keeps the title showing the total minutes as the picker changes. On OK it puts the
 * total under "waitingTime" and fires a POSITIVE_BUTTON event.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

public class StopWaitingTimeDialog extends BaseDialogFragment {
    protected ActionExecutor actionExecutor;
    protected SharedPreferences prefs;

    public static StopWaitingTimeDialog newInstance(int eventScope, Stop stop) {
        StopWaitingTimeDialog fragment = new StopWaitingTimeDialog();
        Bundle args = new Bundle();
        args.putSerializable("stop", stop);
        fragment.setArguments(args);
        fragment.setEventScope(eventScope);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Stop stop = (Stop) getArguments().getSerializable("stop");
        int hours = 0;
        int minutes = 0;
        // A null waitingTime starts the picker at 0:00. Otherwise, for example, 135 gives hours
        // 135 / 60 = 2 and minutes 135 - 120 = 15.
        if (stop.waitingTime != null) {
            hours = stop.waitingTime / 60;
            minutes = stop.waitingTime - 60 * hours;
        }

        View view = View.inflate(getContext(), R.layout.view__time_picker, null);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        // In 24-hour mode the hour field can be read directly as whole hours of waiting, from 0 to
        // 23.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hours);
        timePicker.setCurrentMinute(minutes);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Same minutes formula as on OK, so 1 hour 30 shows 90 in the title.
                int waitingTime = hourOfDay*60+minute;
                getDialog().setTitle(getString(R.string.jobEditorFragment_waitingTimeDialog_titleFormat, waitingTime));
            }
        });

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setView(view);
        // The first title uses the stored value, or 0 when there is none, which matches where the
        // picker starts.
        b.setTitle(getString(R.string.jobEditorFragment_waitingTimeDialog_titleFormat,
                stop.waitingTime != null ? stop.waitingTime : 0));
        b.setNegativeButton(R.string.common_cancel, null);
        b.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result is stored and the event fired only while the picker is shown. Cancel
                // has no listener and fires nothing.
                if (timePicker.isShown()) {
                    int cur = timePicker.getCurrentHour()*60+timePicker.getCurrentMinute();
                    putData("waitingTime", cur);
                    fireEvent(DialogEventType.POSITIVE_BUTTON);
                }
            }
        });

        return b.create();
    }
}
