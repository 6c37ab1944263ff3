/*
 * Shows a single-choice list of the extras on a price that may be removed, and reports which one
 * the driver picked. createDialog reads the price from the fragment arguments and keeps only the
 * visible extras that availability.canRemoveExtra accepts. It labels each row with the formatted
 * amount and the name of the extra's template, looked up through actionExecutor. On OK it stores
 * the chosen Extra and the price's currency with putData and fires a POSITIVE_BUTTON event.
 * createDialog reads both fields, so they must be set before it runs, as
 * RemoveExtrasDialog_Metacode.inject does.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.List;

public class RemoveExtrasDialog extends BaseDialogFragment {
    protected ActionExecutor actionExecutor;
    protected Availability availability;

    /**
     * The price travels in the arguments Bundle under the key "price", and createDialog reads it
     * back by that same key.
     */
    public static RemoveExtrasDialog newInstance(int eventScope, Price price) {
        RemoveExtrasDialog fragment = new RemoveExtrasDialog();
        Bundle args = new Bundle();
        args.putSerializable("price", price);
        fragment.setArguments(args);
        fragment.setEventScope(eventScope);
        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Price price = (Price) getArguments().getSerializable("price");
        // Iterables.filter returns a lazy view, so copying it into a list runs the predicate once
        // and fixes the order. Index i here is the same as row i of the list and as the checked
        // position read on OK.
        final List<Extra> extras = Lists.newArrayList(Iterables.filter(price.getVisibleExtras(), new Predicate<Extra>() {
                @Override
                public boolean apply(Extra extra) {
                    return availability.canRemoveExtra(extra);
                }
        }));

        int size = extras.size();
        String[] extraNames = new String[size];
        for (int i = 0; i < size; i++) {
            Extra e = extras.get(i);
            // Each row runs one GetExtraTemplateAction to get the template name. The resource
            // format string decides where the amount and the name appear.
            extraNames[i] = String.format(
                    getString(R.string.jobEditorFragment_removeExtras_extraFormat),
                    PriceUtils.getFormattedPrice(price.currency, e.amount),
                    actionExecutor.execute(new GetExtraTemplateAction(e.jobExtraTemplate)).name);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Row 0 starts checked and the list has no click listener, so the choice is read only when
        // OK is pressed. Cancel has no listener and closes the dialog without an event.
        dialogBuilder.setTitle(R.string.jobEditorFragment_removeExtras_dialogTitle)
                .setSingleChoiceItems(extraNames, 0, null)
                .setNegativeButton(
                        R.string.jobEditorFragment_removeExtras_dialogCancel,
                        null)
                .setPositiveButton(
                        R.string.jobEditorFragment_removeExtras_dialogOk,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog d = (AlertDialog) dialog;
                                int pos = d.getListView().getCheckedItemPosition();
                                // Data is put before fireEvent so that listeners find "EXTRA" and
                                // "CURRENCY" when they handle the event.
                                putData("EXTRA", extras.get(pos));
                                putData("CURRENCY", price.currency);
                                fireEvent(DialogEventType.POSITIVE_BUTTON);
                            }
                        });

        AlertDialog dialog = dialogBuilder.create();
        return dialog;
    }
}
