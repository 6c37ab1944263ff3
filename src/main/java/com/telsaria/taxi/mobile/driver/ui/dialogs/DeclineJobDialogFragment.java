/*
 * Shows a dialog where the driver picks why a job is declined, from preset reasons that may be
 * headed by a custom entry which enables a free-text box. The reasons reach the fragment as a
 * field set by newInstance, not as arguments, and the companion code saves and restores that array
 * across recreation. On OK, the chosen reason's text (or the typed text, for the custom entry) is
 * stored under "reason" and the positive event fires. The injected availability settings decide
 * whether the custom entry appears.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.DeclineReason;

import java.util.List;

public class DeclineJobDialogFragment extends BaseDialogFragment {
    protected Availability availability;
    protected ActionExecutor actionExecutor;

    protected DeclineReason[] declineReasons;


    public static DeclineJobDialogFragment newInstance(int eventScope, List<DeclineReason> declineReasons) {
        DeclineJobDialogFragment dialogFragment = new DeclineJobDialogFragment();
        dialogFragment.declineReasons = declineReasons.toArray(new DeclineReason[declineReasons.size()]);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final EditText customReason = (EditText) View.inflate(getActivity(), R.layout.view__decline_job__custom_reason, null)
                .findViewById(R.id.declineJobDialogFragment_customReasonEditText);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The edit text's parent, not the edit text itself, becomes the dialog's custom view,
        // shown together with the reasons list.
        builder.setView((View) customReason.getParent())
                .setNegativeButton(R.string.mainActivity_declineJob_cancel, null);

        final List<DeclineReasonTemplate> templates = Lists.newArrayList();
        // When the custom entry is added it takes index 0, so list positions match template
        // indexes. For example, with two preset reasons the list is custom, reason 1, reason 2 at
        // positions 0, 1 and 2.
        if (!availability.useTemplatesOnlyToDeclineJob()) {
            templates.add(DeclineReasonTemplate.createCustomDeclineReasonTemplate(getString(R.string.mainActivity_declineJob_customReason)));
        }
        // A null array adds no preset reasons.
        if (declineReasons != null) {
            for (DeclineReason declineReason : declineReasons) {
                templates.add(new DeclineReasonTemplate(declineReason));
            }
        }

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ListView reasons = ((AlertDialog) dialog).getListView();
                final int position = reasons.getCheckedItemPosition();
                final DeclineReasonTemplate reasonTemplate = templates.get(position);
                final DeclineReason reason = reasonTemplate.template;

                if (reasonTemplate.custom) {
                    // For the custom entry, the typed text is written into that template's own
                    // reason object, replacing its placeholder label text.
                    reason.text = customReason.getText().toString();
                }

                DeclineJobDialogFragment.this.putData("reason", reason.text);
                fireEvent(DialogEventType.POSITIVE_BUTTON);
            }
        };

        builder.setTitle(R.string.mainActivity_declineJob_title)
                .setPositiveButton(R.string.mainActivity_declineJob_ok, positiveListener);

        DialogInterface.OnClickListener templateClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeclineReasonTemplate template = templates.get(which);
                customReason.setEnabled(template.custom);
            }
        };
        // Called by hand for index 0 because the list opens with position 0 checked, and the click
        // listener fires only on later taps. This sets the text box's enabled state to match that
        // first entry.
        templateClickListener.onClick(null, 0);

        builder.setSingleChoiceItems(new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_list_item_single_choice, templates),
                0,
                templateClickListener);

        return builder.create();
    }

    /**
     * List item that pairs a decline reason with its display name. toString supplies the label
     * ArrayAdapter shows, and custom marks the entry whose text comes from the text box.
     */
    private static class DeclineReasonTemplate {
        private String name;
        private boolean custom = false;
        private DeclineReason template;

        public DeclineReasonTemplate(DeclineReason template) {
            this.name = template.text;
            this.template = template;
        }

        @Override
        public String toString() {
            return name;
        }

        public static DeclineReasonTemplate createCustomDeclineReasonTemplate(String name) {
            DeclineReason declineReason = new DeclineReason();
            declineReason.name = name;
            declineReason.text = name;
            DeclineReasonTemplate template = new DeclineReasonTemplate(declineReason);
            template.custom = true;
            return template;
        }
    }
}
