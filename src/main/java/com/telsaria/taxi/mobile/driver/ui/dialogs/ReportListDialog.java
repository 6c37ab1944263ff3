/*
 * Shows a list of reports and a row for choosing a download folder. The folder is picked with the
 * system document-tree picker, and the returned URI is shown as the save location. Tapping a
 * report shows a toast while no folder has been chosen. Once a folder is chosen, a tap publishes
 * the report and the folder URI as data and fires a NEUTRAL_BUTTON event. The positive button uses
 * this fragment as its click listener.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.telsaria.china.HasName;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;

public class ReportListDialog extends BaseDialogFragment {
    protected UiUtils uiUtils;

    /**
     * Stays null until the document-tree picker returns a folder; report taps depend on it being
     * set.
     */
    protected Uri downloadDir = null;

    private ListView reportListView;
    private LinearLayout chooseLocationLayout;
    private AppCompatTextView saveToTextView;

    /**
     * id is stored as the title string resource, not as an event scope.
     */
    public static ReportListDialog newInstance(int id, HasName[] items, int positiveButtonId) {
        ReportListDialog dialog = new ReportListDialog();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", id);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonId);
        dialog.setArguments(args);
        return dialog;

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        HasName[] items = (HasName[]) args.getSerializable("DIALOG_ITEMS");
        View view = View.inflate(getContext(), R.layout.fragment__report_list, null);
        saveToTextView = (AppCompatTextView) view.findViewById(R.id.reportListDialog_saveToTextView);
        reportListView = (ListView) view.findViewById(R.id.reportListDialog_reportListView);
        chooseLocationLayout = (LinearLayout) view.findViewById(R.id.reportListDialog_chooseLocationLayout);
        // Before a folder is chosen nothing is written, so the text view keeps whatever its layout
        // defines.
        updateViews();
        chooseLocationLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                openDirectory();
            }
        });

        // The row layout's root must be an AppCompatTextView, because getView casts it. The text
        // comes from getName rather than from toString.
        ArrayAdapter<HasName> adapter = new ArrayAdapter<HasName>(getActivity(), R.layout.item__report, items) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                AppCompatTextView view = (AppCompatTextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                // The listener is attached again each time a row is bound, so it always captures
                // that row's current position.
                view.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        if (downloadDir == null) {
                            uiUtils.showToast(R.string.reportListDialog_selectDownloadDirectoryMessage, Toast.LENGTH_LONG);
                            return;
                        } else {
                            // A fresh Bundle is used for each tap, so the data holds only this
                            // report and this folder.
                            data = new Bundle();
                            putData("CHECKED_ITEM_LIST_DIALOG", getItem(position));
                            putData("DOWNLOAD_FOLDER", downloadDir);
                            fireEvent(DialogEventType.NEUTRAL_BUTTON);
                        }
                    }
                });
                return view;
            }
        };
        reportListView.setAdapter(adapter);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt("DIALOG_TITLE_ID"))
                .setView(view)
                .setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), this)
                .create();
    }

    private void updateViews() {
        if (downloadDir != null) {
            saveToTextView.setText(downloadDir.getPath());
        }
    }

    private void openDirectory() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The request code 310 must match the one onActivityResult checks.
        this.startActivityForResult(intent, 310);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, a cancelled picker or a missing intent goes to super and
        // leaves downloadDir unchanged.
        if (requestCode == 310 && resultCode == Activity.RESULT_OK && data != null) {
            downloadDir = data.getData();
            updateViews();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
