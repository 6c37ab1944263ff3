package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsaria.china.HasName;

import java.io.Serializable;

/**
 * Single choice from a list of named items. The positive button puts the checked item (null when
 * none is checked) into the data under "CHECKED_ITEM_LIST_DIALOG" and fires POSITIVE_BUTTON.
 * Arguments: DIALOG_TITLE_ID, DIALOG_ITEMS (HasName[]), DIALOG_POSITIVE_BUTTON_ID,
 * DIALOG_NEGATIVE_BUTTON_ID (0 for none) and DIALOG_CHECKED_ITEM_INDEX (none checked when absent).
 */
public class ListDialogFragment extends BaseDialogFragment {

    public static ListDialogFragment newInstance(int titleRes, HasName[] items, int positiveRes, int negativeRes) {
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", titleRes);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveRes);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeRes);

        ListDialogFragment dialog = new ListDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        HasName[] items = (HasName[]) args.getSerializable("DIALOG_ITEMS");
        ListAdapter adapter = new ArrayAdapter<HasName>(getActivity(), android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt("DIALOG_TITLE_ID"));
        setSingleChoiceItems(builder, adapter, args.getInt("DIALOG_CHECKED_ITEM_INDEX", ListView.INVALID_POSITION));
        builder.setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), this);
        if (args.getInt("DIALOG_NEGATIVE_BUTTON_ID") != 0) {
            builder.setNegativeButton(args.getInt("DIALOG_NEGATIVE_BUTTON_ID"), this);
        }
        return builder.create();
    }

    /**
     * Puts the items into the dialog with the one at selectedPosition checked.
     */
    protected void setSingleChoiceItems(AlertDialog.Builder builder, ListAdapter adapter, int selectedPosition) {
        builder.setSingleChoiceItems(adapter, selectedPosition, null);
    }

    /**
     * @return the list that shows the items
     */
    protected ListView getListView(AlertDialog dialog) {
        return dialog.getListView();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ListView listView = getListView((AlertDialog) getDialog());
            int position = listView.getCheckedItemPosition();
            Object checked = position != ListView.INVALID_POSITION ? listView.getAdapter().getItem(position) : null;
            obtainData().putSerializable("CHECKED_ITEM_LIST_DIALOG", (Serializable) checked);
        }
        super.onClick(dialog, which);
    }
}
