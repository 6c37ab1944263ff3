/*
 * Shows a list of accounts in a dialog and reports the chosen one on the app bus. newInstance puts
 * the accounts in the fragment arguments and sets the event scope. createDialog reads the accounts
 * back into an adapter whose rows show each account name. A tap publishes an
 * OnLineJobAccountItemClickEvent tagged with this fragment's scope and tag, then closes the
 * dialog.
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

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;

import java.util.ArrayList;

import org.brooth.jeta.eventbus.BaseMessage;

public class LineJobSelectAccountDialogFragment extends BaseDialogFragment {

    public static LineJobSelectAccountDialogFragment newInstance(ArrayList<Account> items, int eventScope) {
        LineJobSelectAccountDialogFragment dialog = new LineJobSelectAccountDialogFragment();

        Bundle data = new Bundle();
        // The list goes into the arguments as a Serializable so createDialog can read it back from
        // there.
        data.putSerializable("DIALOG_ITEMS", items);
        dialog.setArguments(data);

        dialog.eventScope = eventScope;

        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.lineJobSelectAccountDialogFragment_title);

        // The adapter starts empty and is filled from the arguments further down.
        final ArrayAdapter<Account> arrayAdapter = new ArrayAdapter<Account>(getActivity(), R.layout.item__line_job_account) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;

                // A newly inflated row gets a holder that keeps its name view in the tag. A
                // recycled row reuses that holder, so findViewById runs once per row view.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item__line_job_account, null);

                    viewHolder = new ViewHolder();
                    viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.lineJobAccountItem_nameTextView);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                Account account = getItem(position);

                viewHolder.nameTextView.setText(account.name);

                return convertView;
            }

            class ViewHolder {
                private TextView nameTextView;
            }
        };

        ArrayList<Account> accounts = (ArrayList<Account>) getArguments().getSerializable("DIALOG_ITEMS");
        // addAll appends the accounts in list order, so row positions match the indexes used in
        // the click handler.
        arrayAdapter.addAll(accounts);

        builder.setAdapter(arrayAdapter, new BaseDialogFragment.OnOneClickAdapter() {
            @Override
            public void onOneClick(DialogInterface dialog, int which) {
                logger.e("select account click");
                Account account = arrayAdapter.getItem(which);
                MetaHelper.bus().publish(new OnLineJobAccountItemClickEvent(LineJobSelectAccountDialogFragment.this, account));

                // The dialog is closed only after the event has been published.
                dialog.dismiss();
            }
        });

        setCancelable(true);
        return builder.create();
    }

    public static class OnLineJobAccountItemClickEvent extends BaseMessage {
        private BaseDialogFragment dialog;
        private final Account account;

        private OnLineJobAccountItemClickEvent(BaseDialogFragment dialog, Account account) {
            // Passes the fragment's event scope and tag to the base message so receivers can tell
            // which dialog instance sent it.
            super(dialog.getEventScope(), dialog.getTag());
            this.dialog = dialog;
            this.account = account;
        }

        /**
         * Reads the fragment's data at call time through the held reference, not a copy taken when
         * the event was built.
         */
        public Bundle getData() {
            return dialog.getData();
        }

        public Account getAccount() {
            return account;
        }
    }

}
