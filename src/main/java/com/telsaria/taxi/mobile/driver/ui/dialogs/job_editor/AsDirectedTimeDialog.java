/*
 * A dialog fragment that lets the driver pick an hours-and-minutes span for a job's as-directed
 * time. newInstance stores the job id in the arguments and sets the event scope. createDialog
 * needs prefs, jobs and uiUtils injected first; it reads the cached job, seeds a 24-hour
 * TimePicker from asDirectedHours and keeps the title showing the total in minutes. On OK the pick
 * is checked against a preference limit and then handed back through putData and a POSITIVE_BUTTON
 * event.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.util.Calendar;
import java.util.UUID;

public class AsDirectedTimeDialog extends BaseDialogFragment {

    protected SharedPreferences prefs;
    protected ActionExecutor actionExecutor;
    protected JobProvider jobs;
    protected UiUtils uiUtils;

    /**
     * The job id goes into the fragment arguments rather than a field, so it is still there when
     * Android recreates the fragment.
     */
    public static AsDirectedTimeDialog newInstance(int eventScope, UUID jobId) {
        AsDirectedTimeDialog dialog = new AsDirectedTimeDialog();

        Bundle args = new Bundle();
        args.putSerializable("JOB_ID", jobId);
        dialog.setArguments(args);
        dialog.setEventScope(eventScope);

        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {

        UUID jobId = (UUID)getArguments().getSerializable("JOB_ID");
        Job job = jobs.cached(jobId);

        // The OK handler captures this calendar and reuses it, so the date seeded here is wiped
        // there before the result is built.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(job.asDirectedHours);

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minOfHour = calendar.get(Calendar.MINUTE);

        View contentView = View.inflate(getContext(), R.layout.view__time_picker, null);
        final TimePicker timePicker = (TimePicker) contentView.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minOfHour);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int h, int m) {
                // The title shows the total in minutes; for example, 1:30 gives 1 * 60 + 30 = 90.
                getDialog().setTitle(getString(R.string.jobEditorFragment_asDirectedTimeDialog_titleFormat, h * 60 + m));
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        builder.setTitle(getString(R.string.jobEditorFragment_asDirectedTimeDialog_titleFormat, hourOfDay * 60 + minOfHour));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!timePicker.isShown()) return;
                int hours = timePicker.getCurrentHour();
                int mins = timePicker.getCurrentMinute();
                // The limit is the MAX_AS_DIRECT_MINS preference, or 600 when it is unset. For
                // example, 10:01 gives 601 and is refused with a toast, while 10:00 gives 600 and
                // passes. Returning here skips putData and fireEvent.
                if (hours * 60 + mins > prefs.getInt("MAX_AS_DIRECT_MINS", 600)) {
                    uiUtils.showToast(R.string.jobEditorFragment_asDirectedTimeDialog_maxMinsMsg, Toast.LENGTH_LONG);
                    return;
                }
                // clear() resets every field, including the job's date, so the result carries only
                // the picked hour and minute on the Calendar's base date.
                calendar.clear();
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                // putData runs before fireEvent so the value is already stored when the event goes
                // out.
                putData("asDirectedTime", calendar.getTime());
                fireEvent(DialogEventType.POSITIVE_BUTTON);
            }
        });

        return builder.create();
    }

}
