/*
 * Shows a single-choice list of passengers and reports which one the driver picked. newInstance
 * packs the given passengers into the arguments, and createDialog reads them back. Each row shows
 * the passenger's name, or a placeholder text when the name is empty. On OK the selected Passenger
 * is stored under "PASSENGER" before a POSITIVE_BUTTON event is fired.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;

public class RemovePassengerDialog extends BaseDialogFragment {
    protected ActionExecutor actionExecutor;
    protected Availability availability;

    /**
     * The varargs array is stored whole under "PASSENGERS", and its order becomes the row order of
     * the list.
     */
    public static RemovePassengerDialog newInstance(int eventScope, Passenger... passengers) {
        RemovePassengerDialog fragment = new RemovePassengerDialog();
        Bundle args = new Bundle();
        args.putSerializable("PASSENGERS", passengers);
        fragment.setArguments(args);
        fragment.setEventScope(eventScope);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Passenger[] passengers = (Passenger[]) getArguments().getSerializable("PASSENGERS");
        int size = passengers.length;
        String[] passengerNames = new String[size];
        for (int i = 0; i < passengers.length; i++) {
            // When a name is null or empty, the row shows the no-name string instead, so every row
            // has a label and row i still matches passengers[i].
            passengerNames[i] = StringUtils.isNotEmpty(passengers[i].name) ? passengers[i].name :
                    getString(R.string.jobDetailsFragment_passenger_noName);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Row 0 is preselected and the list has no click listener, so the choice is read only when
        // OK is pressed. Cancel closes the dialog with no event.
        dialogBuilder.setTitle(R.string.jobEditorFragment_removePassenger_title).
                setSingleChoiceItems(passengerNames, 0, null)
                .setNegativeButton(
                        R.string.jobEditorFragment_removePassenger_cancel,
                        null)
                .setPositiveButton(
                        R.string.jobEditorFragment_removePassenger_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog d = (AlertDialog) dialog;
                                // The checked position indexes straight into passengers because
                                // the names were built in the same order.
                                int pos = d.getListView().getCheckedItemPosition();
                                putData("PASSENGER", passengers[pos]);
                                fireEvent(DialogEventType.POSITIVE_BUTTON);
                            }
                        });

        AlertDialog dialog = dialogBuilder.create();
        return dialog;
    }
}
