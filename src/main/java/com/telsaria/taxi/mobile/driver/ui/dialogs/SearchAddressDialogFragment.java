/*
 * Shows a list of addresses in a dialog and reports the one the user taps as an
 * OnSearchAddressClickEvent on the shared message bus. newInstance puts the address array into the
 * fragment arguments and hands the extra data bundle to setData. createDialog reads the array
 * back, builds a two-line adapter over it, and dismisses the dialog right after publishing the
 * choice. The event keeps the dialog together with its event scope and tag, so a receiver can tell
 * which dialog instance the choice came from.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;

import org.brooth.jeta.eventbus.BaseMessage;

public class SearchAddressDialogFragment extends BaseDialogFragment {

    public static DialogFragment newInstance(Address[] addresses, Bundle data) {
        Bundle args = new Bundle();
        args.putSerializable("addresses", addresses);

        SearchAddressDialogFragment dialog = new SearchAddressDialogFragment();
        dialog.setArguments(args);
        dialog.setData(data);
        return dialog;
    }

    /**
     * Passes a fresh empty Bundle as the data, so callers without extra data need not build one.
     */
    public static DialogFragment newInstance(Address[] addresses) {
        return newInstance(addresses, new Bundle());
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // The array must have been stored by newInstance under the same key; the adapter shows one
        // row per element in array order.
        Address[] addresses = (Address[]) args.getSerializable("addresses");
        final ArrayAdapter<Address> adapter = new ArrayAdapter<Address>(getActivity(), android.R.layout.simple_list_item_2, addresses) {

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ViewGroup item = (ViewGroup) convertView;
                // Rows are recycled, so a new two-line row is inflated only when the list has no
                // view to reuse.
                if (item == null) {
                    item = (ViewGroup) getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
                }

                Address address = getItem(position);
                TextView title = item.findViewById(android.R.id.text1);
                TextView description = item.findViewById(android.R.id.text2);

                title.setText(new AddressSpannable(address));

                // A missing or empty note hides the second line. The else branch sets VISIBLE
                // again because a recycled row may still be GONE from an earlier address.
                if (address.note == null || address.note.isEmpty()) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setText(address.note);
                    description.setVisibility(View.VISIBLE);
                }

                return item;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.searchAddressMapFragment_selectAddressDialog_title);
        builder.setAdapter(adapter, new OnOneClickAdapter() {
            @Override
            public void onOneClick(DialogInterface dialog, int which) {
                // which is the tapped row's position, so it indexes the same array the adapter
                // shows.
                Address address = adapter.getItem(which);
                MetaHelper.bus().publish(new OnSearchAddressClickEvent(SearchAddressDialogFragment.this, address));
                dismiss();
            }
        });

        setCancelable(true);
        return builder.create();
    }

    public static class OnSearchAddressClickEvent extends BaseMessage {

        private final SearchAddressDialogFragment dialog;
        private final Address address;

        private OnSearchAddressClickEvent(SearchAddressDialogFragment dialog, Address address) {
            // Scope and tag are taken from the dialog, and the dialog itself is kept so a receiver
            // can reach it through getDialog.
            super(dialog.getEventScope(), dialog.getTag());

            this.dialog = dialog;
            this.address = address;
        }

        public SearchAddressDialogFragment getDialog() {
            return dialog;
        }

        public Address getAddress() {
            return address;
        }
    }
}
