/*
 * Shows the services available for a line job in a dialog and reports the one the driver picks.
 * newInstance stores the services array in the arguments and sets the event scope and a
 * caller-supplied data Bundle. createDialog fills an adapter from the arguments; its rows show the
 * service name plus passenger, large bag and regular bag counts. A tap publishes an
 * OnLineJobServiceItemClickEvent carrying the service, with access to that data Bundle, then
 * dismisses the dialog.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;

import org.brooth.jeta.eventbus.BaseMessage;

public class LineJobServiceListDialogFragment extends BaseDialogFragment {

    public static LineJobServiceListDialogFragment newInstance(Service[] items, Bundle data, int eventScope) {
        LineJobServiceListDialogFragment dialog = new LineJobServiceListDialogFragment();
        Bundle arguments = new Bundle();
        // The array is stored as a Serializable and cast back to Service[] in createDialog, so
        // both sides must use the same array type.
        arguments.putSerializable("DIALOG_ITEMS", items);
        dialog.setArguments(arguments);
        dialog.eventScope = eventScope;
        // The caller's Bundle stays on the fragment so a receiver of the click event can read it
        // back through getData.
        dialog.setData(data);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.mainActivity_lineJob_availableServices_title);

        // Created empty; the services are added after it is built, once the arguments are read.
        final ArrayAdapter<Service> adapter = new ArrayAdapter<Service>(getActivity(), R.layout.item__line_job_service) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // The first use of a row view inflates the layout and keeps all six child views in
                // a holder on the tag; recycled rows skip the lookups.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item__line_job_service, null);

                    viewHolder = new ViewHolder();
                    viewHolder.serviceTextView = (TextView) convertView.findViewById(R.id.lineJobServiceItem_serviceTextView);
                    viewHolder.passengerNumberView = (TextView) convertView.findViewById(R.id.lineJobServiceItem_passengerNumberView);
                    viewHolder.largeBagNumberView = (TextView) convertView.findViewById(R.id.lineJobServiceItem_largeBagNumberView);
                    viewHolder.largeBagImageView = (ImageView) convertView.findViewById(R.id.lineJobServiceItem_largeBagImageView);
                    viewHolder.regularBagNumberView = (TextView) convertView.findViewById(R.id.lineJobServiceItem_regularBagNumberView);
                    viewHolder.regularBagImageView = (ImageView) convertView.findViewById(R.id.lineJobServiceItem_regularBagImageView);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                Service service = getItem(position);
                viewHolder.serviceTextView.setText(service.getName());

                // A count is shown only when it is non-null and above zero; otherwise its view is
                // hidden (and shown again on a reused row). For example, a passengerCount of 0 or
                // null hides the passenger line.
                if (service.passengerCount != null && service.passengerCount > 0) {
                    viewHolder.passengerNumberView.setText(getString(R.string.jobDetailsFragment_numberOfPassengers, service.passengerCount));
                    viewHolder.passengerNumberView.setVisibility(View.VISIBLE);
                } else
                    viewHolder.passengerNumberView.setVisibility(View.GONE);

                // Large bags show or hide the count and the bag icon together, so the icon never
                // appears without a number. For example, numberOfLargeBags 2 formats
                // jobDetailsFragment_numberOfBags with 2 and shows both views; null or 0 hides
                // both.
                if (service.numberOfLargeBags != null && service.numberOfLargeBags > 0) {
                    viewHolder.largeBagNumberView.setText(getString(R.string.jobDetailsFragment_numberOfBags, service.numberOfLargeBags));
                    viewHolder.largeBagNumberView.setVisibility(View.VISIBLE);
                    viewHolder.largeBagImageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.largeBagNumberView.setVisibility(View.GONE);
                    viewHolder.largeBagImageView.setVisibility(View.GONE);
                }

                // Regular bags follow the same rule with their own pair of views. They use the
                // same bag-count string as large bags, so only the icon beside the count tells the
                // two apart.
                if (service.numberOfRegularBags != null && service.numberOfRegularBags > 0) {
                    viewHolder.regularBagNumberView.setText(getString(R.string.jobDetailsFragment_numberOfBags, service.numberOfRegularBags));
                    viewHolder.regularBagNumberView.setVisibility(View.VISIBLE);
                    viewHolder.regularBagImageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.regularBagNumberView.setVisibility(View.GONE);
                    viewHolder.regularBagImageView.setVisibility(View.GONE);
                }

                return convertView;
            }

            class ViewHolder {
                private TextView serviceTextView;
                private TextView passengerNumberView;
                private TextView largeBagNumberView;
                private ImageView largeBagImageView;
                private TextView regularBagNumberView;
                private ImageView regularBagImageView;
            }
        };

        Service[] services = (Service[]) getArguments().getSerializable("DIALOG_ITEMS");
        // addAll keeps the array order, so the position passed to the click handler picks the same
        // service the row showed.
        adapter.addAll(services);

        builder.setAdapter(adapter, new BaseDialogFragment.OnOneClickAdapter() {
            @Override
            public void onOneClick(DialogInterface dialog, int which) {
                logger.e("Service dialog click");
                Service item = adapter.getItem(which);
                // The event holds this fragment, so the receiver gets the event scope, tag and
                // data Bundle set at creation.
                MetaHelper.bus().publish(new OnLineJobServiceItemClickEvent(LineJobServiceListDialogFragment.this, item));

                // Dismissed after publishing, so the event is already out before the dialog
                // closes.
                dialog.dismiss();
            }
        });

        setCancelable(true);
        return builder.create();
    }

    public static class OnLineJobServiceItemClickEvent extends BaseMessage {
        private BaseDialogFragment dialog;
        private final Service service;

        private OnLineJobServiceItemClickEvent(BaseDialogFragment dialog, Service service) {
            // Scope and tag come from the fragment so bus receivers can match the event to the
            // dialog that raised it.
            super(dialog.getEventScope(), dialog.getTag());
            this.dialog = dialog;
            this.service = service;
        }

        /**
         * Reads the fragment's data when called; newInstance passed the caller's Bundle to
         * setData.
         */
        public Bundle getData() {
            return dialog.getData();
        }

        public Service getService() {
            return service;
        }
    }
}
