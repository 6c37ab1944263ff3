/*
 * Shows a cancelable list of stops and passes the tapped stop to driverDelegator.navigateTo. The
 * stops live in a Serializable RetainContext rather than in fragment arguments. The instance is
 * retained across configuration changes, and NavigatorDialogFragment_Metacode saves and restores
 * that context. Each row shows the formatted address and a per-stop drawable on its leading side,
 * which is the right side in a right-to-left layout.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.LayoutDirectionUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;
import com.telsaria.taxi.mobile.driver.ui.dialogs.base.DriverBaseDialogFragment;

import java.io.Serializable;

public class NavigatorDialogFragment extends DriverBaseDialogFragment {

    /**
     * Set by NavigatorDialogFragment_Metacode to the logger named "DriverActivity", so item clicks
     * are logged under that name.
     */
    protected Logger daLogger;

    protected Logger logger;

    protected RetainContext retainContext;

    /**
     * The stops are kept in retainContext rather than a Bundle. setRetainInstance keeps this
     * fragment, and so the field, across configuration changes.
     */
    public static NavigatorDialogFragment getInstance(Stop[] stops) {
        NavigatorDialogFragment fragment = new NavigatorDialogFragment();
        fragment.retainContext = new RetainContext();
        fragment.retainContext.stops = stops;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // Each row is inflated fresh and convertView is ignored. The row reads retainContext.stops
        // directly, which is the same array the adapter holds.
        final ArrayAdapter<Stop> adapter = new ArrayAdapter<Stop>(getActivity(), R.layout.item__navigator, retainContext.stops) {
            @Override
            public View getView(int position, View _convertView, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View itemView = inflater.inflate(R.layout.item__navigator, parent, false);
                TextView textView = (TextView) itemView.findViewById(R.id.navigationSwitcher_itemTextView);
                Stop stop = retainContext.stops[position];
                textView.setText(new AddressSpannable(stop.address));

                // In a right-to-left layout the drawable goes in the right slot, so it stays at
                // the start of the text.
                if (LayoutDirectionUtils.isRtl()) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, driverDelegator.getStopDrawable(stop), null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                            driverDelegator.getStopDrawable(stop), null, null, null);
                }

                return itemView;
            }
        };

        // Cancelable is set on both the fragment and the builder, so back presses and outside taps
        // close the dialog.
        setCancelable(true);

        // setup alert dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(true);
        alertDialog.setTitle(R.string.mainActivity_jobNavigatorDialog_header)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        daLogger.v("'navigate to' dialog. item click. item index = " + item);
                        AlertDialog ad = (AlertDialog) dialog;
                        // The list's adapter is the one built above, so the click index maps
                        // directly to the stop at that position.
                        Stop stop = (Stop) ad.getListView().getAdapter().getItem(item);
                        driverDelegator.navigateTo(stop);
                    }
                });
        return alertDialog.create();
    }

    protected static class RetainContext implements Serializable {
        private Stop[] stops;
    }
}
