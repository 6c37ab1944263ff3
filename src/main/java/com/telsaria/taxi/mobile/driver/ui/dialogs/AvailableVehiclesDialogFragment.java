/*
 * Builds a single-choice dialog that lists vehicles by registration number with the current
 * vehicle preselected, and reports the driver's choice through the base dialog's data and event
 * mechanism. newInstance stores the vehicle list, the optional selected id and the QR-scan flag in
 * the arguments bundle. createDialog reads them back from there, so they survive fragment
 * recreation. The OK button puts the chosen vehicle into the result data before firing the
 * positive event, while the optional neutral button only fires its event.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import javax.annotation.Nullable;

public class AvailableVehiclesDialogFragment extends BaseDialogFragment {
    public static AvailableVehiclesDialogFragment newInstance(ArrayList<Vehicle> availableVehicles, @Nullable UUID selectedVehicleId, boolean scanQRCodeAvailable) {
        AvailableVehiclesDialogFragment fragment = new AvailableVehiclesDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("AVAILABLE_VEHICLES", availableVehicles);
        // The id key is left absent rather than stored as null, so createDialog reads null and
        // preselects nothing.
        if (selectedVehicleId != null) {
            arguments.putSerializable("SELECTED_VEHICLE_ID", selectedVehicleId);
        }
        arguments.putBoolean("SCAN_QR_CODE_AVAILABLE", scanQRCodeAvailable);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) getArguments().getSerializable("AVAILABLE_VEHICLES");
        String[] regNumbersArray = FluentIterable.from(vehicles).transform(v -> v.regNumber).toArray(String.class);
        UUID selectedVehicleId = (UUID) getArguments().getSerializable("SELECTED_VEHICLE_ID");
        // Labels and vehicles share list order, so one position indexes both the label array and
        // the vehicle list. An id not found in the list gives -1, which leaves no row checked.
        int selectedIndex = selectedVehicleId != null ? Iterables.indexOf(vehicles, v -> selectedVehicleId.equals(v.id)) : -1;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(R.string.availableVehiclesDialogFragment_title)
                .setSingleChoiceItems(regNumbersArray, selectedIndex, null)
                .setPositiveButton(R.string.common_ok, (dialog, which) -> {
                    int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    // With nothing checked, no data is set but the positive event still fires, so
                    // listeners must cope with a missing SELECTED_VEHICLE.
                    if (checkedItemPosition != AdapterView.INVALID_POSITION) {
                        Bundle data = new Bundle(1);
                        data.putSerializable("SELECTED_VEHICLE", (Serializable) vehicles.get(checkedItemPosition));
                        setData(data);
                    }

                    fireEvent(DialogEventType.POSITIVE_BUTTON);
                });

        boolean scanQRCodeAvailable = getArguments().getBoolean("SCAN_QR_CODE_AVAILABLE", false);
        if (scanQRCodeAvailable) {
            dialogBuilder.setNeutralButton(R.string.availableVehiclesDialogFragment_button_neutral,
                    (dialog, which) -> {
                        fireEvent(DialogEventType.NEUTRAL_BUTTON);
                    });
        }

        return dialogBuilder.create();
    }
}
