/*
 * Shows a dialog with an autocomplete field for picking a passenger by name. The dropdown first
 * lists the passengers passed to newInstance and filters them locally by a case-insensitive name
 * substring. As the user types, a background task sends the typed text to
 * ReceiveAccountPassengersAction and replaces the dropdown adapter with the server's results. The
 * OK button publishes the typed text and the original passenger array as dialog data, then fires a
 * positive-button event. actionExecutor must be injected before the first keystroke, because every
 * lookup task calls it.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.os.ChinaAsyncTask;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class LookupPassengerDialog extends BaseDialogFragment {
    /**
     * Minimum gap between keystrokes for a keystroke to start a new lookup. With keys at 1000,
     * 1200 and 1900 ms, the first key starts a lookup, the key at 1200 (200 ms gap) does not, and
     * the key at 1900 (700 ms gap) does.
     */
    protected static final long TYPE_AWAIT_TIME = 500 /*msecs*/;

    protected AutoCompleteTextView dropdown;

    /**
     * Filled by LookupPassengerDialog_Metacode.inject when the scope is a ChinaAppScope, and used
     * from the lookup task's background thread.
     */
    protected ActionExecutor actionExecutor;

    /**
     * A null passenger array is stored as an empty array, so that Arrays.asList in createDialog
     * always gets an array. The id becomes the event scope for fired events, and jobId is handed
     * to the lookup action.
     */
    public static LookupPassengerDialog newInstance(int id, UUID jobId, Passenger[] passengers) {
        Passenger[] safePassengers = passengers == null ? new Passenger[0] : passengers;

        LookupPassengerDialog dialog = new LookupPassengerDialog();
        Bundle args = new Bundle();
        args.putSerializable("PASSENGERS", safePassengers);
        args.putSerializable("JOB_ID", jobId);
        dialog.setArguments(args);
        dialog.setEventScope(id);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.jobEditorFragment_addPassenger_lookupDialog_title);

        ViewGroup dialogLayout = (ViewGroup) View.inflate(getActivity(), R.layout.view__lookup_passenger, null);
        builder.setView(dialogLayout);

        final UUID jobId = (UUID) getArguments().getSerializable("JOB_ID");
        final Passenger[] passengerArray  = (Passenger[]) getArguments().getSerializable("PASSENGERS");
        // Arrays.asList gives a fixed-size view of the array. createAdapter copies it into an
        // ArrayList so that the adapter's clear and add can work, while its filter keeps searching
        // this unchanged list.
        final List<Passenger> passengers = Arrays.asList(passengerArray);

        dropdown = (AutoCompleteTextView) dialogLayout.findViewById(R.id.lookupPassenger_dropdown);
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        dropdown.addTextChangedListener(new TextWatcher() {

            // Starting at 0 makes the gap to the current time far larger than TYPE_AWAIT_TIME, so
            // the first keystroke always starts a lookup.
            protected long lastChangeTime = 0;
            // Holds the most recent task, so that it can be cancelled with interruption when a
            // newer lookup replaces it.
            protected ChinaAsyncTask<String, Void, RestActionResult<Passenger[]>> lookupPassengerTask = null;

            // A single action instance is shared by all lookup tasks, and each task overwrites its
            // name pattern before executing it.
            protected ReceiveAccountPassengersAction receiveAction = new ReceiveAccountPassengersAction(jobId, true);

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (System.currentTimeMillis() - lastChangeTime > TYPE_AWAIT_TIME) {
                    if (lookupPassengerTask != null) {
                        lookupPassengerTask.cancel(true);
                    }
                    lookupPassengerTask = createLookupPassengersTask();
                    lookupPassengerTask.executeFromPool(new String[]{s.toString()});
                }
                // This is updated on every change, including changes that start no lookup, so the
                // gap is always measured from the previous keystroke.
                lastChangeTime = System.currentTimeMillis();
            }

            protected ChinaAsyncTask<String, Void, RestActionResult<Passenger[]>> createLookupPassengersTask() {
                return new ChinaAsyncTask<String, Void, RestActionResult<Passenger[]>>() {

                    @Override
                    protected RestActionResult<Passenger[]> doInBackground(String... params) {
                        Thread.currentThread().setName("lookup-passengers");

                        String query = params[0];

                        receiveAction.setNamePattern(query);
                        return actionExecutor.execute(receiveAction);
                    }

                    @Override
                    protected void onPostExecute(RestActionResult<Passenger[]> wsResponse) {

                        // The fragment may have been detached while the request ran; without this
                        // check, getActivity would be unavailable below.
                        if (!isAdded()) {
                            return;
                        }
                        // If delegator.checkRestResult rejects the result, the dropdown keeps its
                        // current adapter.
                        if (!delegator.checkRestResult(wsResponse)) {
                            return;
                        }
                        if (wsResponse.value != null) {
                            LayoutInflater inflater = getActivity().getLayoutInflater();
                            // A new adapter is built over the server results. Its local filter
                            // then narrows only these results, not the passengers from the
                            // arguments.
                            ArrayAdapter<Passenger> adapter = createAdapter(inflater, Arrays.asList(wsResponse.value));
                            dropdown.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The initial adapter is built over the argument passengers; it is used until the first
        // lookup succeeds.
        final ArrayAdapter<Passenger> adapter = createAdapter(inflater, passengers);
        dropdown.setAdapter(adapter);

        builder.setNegativeButton(R.string.jobEditorFragment_addPassenger_lookupDialog_cancel, null);
        builder.setPositiveButton(R.string.jobEditorFragment_addPassenger_lookupDialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed text is published rather than a Passenger object. PASSENGERS is always
                // the array from the arguments, never the server results.
                final String name = dropdown.getText().toString();
                putData("NAME", name);
                putData("PASSENGERS", passengerArray);
                fireEvent(DialogEventType.POSITIVE_BUTTON);
            }
        });

        // The down button opens the dropdown with its current items without the user having to
        // type.
        ImageButton downButton = (ImageButton) dialogLayout.findViewById(R.id.lookupPassenger_downButton);
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdown.showDropDown();
            }
        });

        return builder.create();
    }

    /**
     * Rows show the name and a formatted phone number. The filter always searches the passengers
     * list given here, not the adapter's current items, so a shorter query can widen the matches
     * again after a longer one.
     */
    protected ArrayAdapter<Passenger> createAdapter(final LayoutInflater inflater, final List<Passenger> passengers) {
        return new ArrayAdapter<Passenger>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                new ArrayList<Passenger>(passengers)) {
            private Filter filter;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // A new row is inflated only when there is no recycled view. The holder stored in
                // the tag saves repeated findViewById calls when a row is reused.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item__lookup_passenger, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.lookupPassengerItem_nameTextView);
                    viewHolder.phoneTextView = (TextView) convertView.findViewById(R.id.lookupPassengerItem_phoneTextView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                Passenger passenger = getItem(position);
                viewHolder.nameTextView.setText(passenger.name);
                String phone = getString(R.string.jobEditorFragment_addPassenger_enterPhoneFormat, passenger.phone);
                viewHolder.phoneTextView.setText(phone);
                return convertView;
            }

            @Override
            public Filter getFilter() {
                // The filter is created lazily, at most once per adapter instance.
                if (filter == null) {
                    filter = new Filter() {
                        @Override
                        protected FilterResults performFiltering(final CharSequence constraint) {
                            FilterResults results = new FilterResults();
                            // A null constraint leaves count at 0, so publishResults keeps the
                            // current items.
                            if (constraint != null) {
                                final Collection<Passenger> filteredPassengers = Collections2.filter(passengers, new Predicate<Passenger>() {
                                    @Override
                                    public boolean apply(Passenger p) {
                                        // Passengers with a null name never match. For example,
                                        // the query "an" upper-cases to "AN" and matches "Anna"
                                        // but not "Bob".
                                        return p.name != null && p.name.toUpperCase().contains(constraint.toString().toUpperCase());
                                    }
                                });
                                // Collections2.filter returns a live view, which size() and the
                                // iteration in publishResults both evaluate against passengers.
                                results.values = filteredPassengers;
                                results.count = filteredPassengers.size();
                            }
                            return results;
                        }

                        @Override
                        protected void publishResults(CharSequence name, FilterResults results) {
                            // With no match, the previous items stay in the adapter and the list
                            // is only invalidated. With matches, the items are replaced one by
                            // one.
                            if (results.count > 0) {
                                clear();
                                for (Passenger p : (Collection<Passenger>) results.values) {
                                    add(p);
                                }
                            } else {
                                notifyDataSetInvalidated();
                            }
                        }

                        @Override
                        public CharSequence convertResultToString(Object resultValue) {
                            // Choosing a row writes the passenger's name into the text field.
                            return ((Passenger) resultValue).name;
                        }
                    };
                }
                return filter;
            }
        };
    }

    private static class ViewHolder {
        private TextView nameTextView;
        private TextView phoneTextView;
    }
}
