/*
 * A dialog fragment for adding or editing one extra charge on a job. init copies the template list
 * into a field and puts the extra (a new one when null) and the currency into the arguments.
 * createDialog builds a single-choice list of templates, preselects the extra's template or the
 * first row, and fills the amount box from an entered or default amount. On OK the amount is
 * checked, the chosen template and amount are written into the extra, and the extra is published
 * with a POSITIVE_BUTTON event.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.PriceTextChangedAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class EditExtraDialog extends BaseDialogFragment {

    /**
     * The templates are kept in a field rather than the arguments; EditExtraDialog_Metacode saves
     * and restores them through a Bundle so the list outlives recreation.
     */
    protected ArrayList<ExtraTemplate> extraTemplates;

    protected ActionExecutor actionExecutor;
    protected UiUtils uiUtils;

    /**
     * Returns this so it can be chained straight after the constructor, as
     * MetaProducerImpl.getInstance does.
     */
    public EditExtraDialog init(List<ExtraTemplate> extraTemplates, int eventScope,
                                Extra extra, String currency) {
        this.extraTemplates = new ArrayList<>(extraTemplates);
        Bundle args = new Bundle();
        // A null extra is replaced by a fresh Extra, so createDialog always has an extra to read;
        // if that Extra's id is null, createDialog takes the add path.
        args.putSerializable("extra", extra == null ? new Extra() : extra);
        args.putString("currency", currency);
        setArguments(args);
        setEventScope(eventScope);

        return this;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {

        final Extra extra = (Extra)getArguments().getSerializable("extra");
        View dialogView = View.inflate(getActivity(), R.layout.view__job_editor__extra_amount, null);
        final ListView extrasListView = (ListView)dialogView.findViewById(R.id.jobEditorFragment_extrasListView);
        EditText amountEditText = (EditText)dialogView.findViewById(R.id.jobEditorFragment_extraAmountEditText);

        String currency = getArguments().getString("currency");
        // The OK handler reads the amount back from this adapter, not from the EditText.
        final PriceTextChangedAdapter priceTextChangedAdapter = new PriceTextChangedAdapter(amountEditText, currency);
        amountEditText.addTextChangedListener(priceTextChangedAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.jobEditorFragment_editExtraDialog_cancel, null);

        // A template is listed when the extra already uses it, even if it is no longer available,
        // or when its available flag is true. For example, with A available, B unavailable and C
        // unavailable but used by the extra, the list is A then C.
        List<ExtraType> extraTypes = new ArrayList<>(extraTemplates.size());
        for (ExtraTemplate extraTemplate : extraTemplates) {
            if (extraType(extra, extraTemplate) || BooleanUtils.isTrue(extraTemplate.available))
                extraTypes.add(new ExtraType(extraTemplate));
        }
        // The listeners below index this list by list-view position, so its order must match the
        // adapter's.
        final List<ExtraType> extraTypes1 = extraTypes;

        // -1 means no row is chosen yet. It stays -1 for a new extra, or when the edited extra's
        // template is not in the list.
        int selectedExtraPos = -1;

        DialogInterface.OnClickListener posListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog)dialog;
                Double amount = priceTextChangedAdapter.getAmount();
                // An amount of exactly 0.0 or above 99999.0 is refused with a toast and nothing is
                // published; 99999.0 itself is accepted.
                if (amount == 0.0) {
                    uiUtils.showToast(R.string.jobEditorFragment_editExtraDialog_amount_emptyMsg,
                            Toast.LENGTH_SHORT);
                    return;
                }
                if (amount > 99999.0) {
                    uiUtils.showToast(R.string.jobEditorFragment_editExtraDialog_amount_longMsg,
                            Toast.LENGTH_SHORT);
                    return;
                }
                extra.amount = amount;
                // The template is taken from the currently checked row, so it reflects the
                // driver's last tap rather than the preselection.
                final ExtraType selectedExtraType = extraTypes1.get(extrasListView.getCheckedItemPosition());
                ExtraTemplate selectedTemplate = selectedExtraType.template;
                extra.jobExtraTemplate = selectedTemplate.id;
                // The description is overwritten with the template's name on every OK, including
                // edits.
                extra.description = selectedTemplate.name;
                putData("extra", extra);
                fireEvent(DialogEventType.POSITIVE_BUTTON);
            }
        };

        if (extra.id != null) { // editing an existing extra: find its template in the list
            for (int i = 0; i < extraTypes.size(); i++) {
                ExtraType curExtraType = extraTypes.get(i);
                // On a match, the stored amount becomes the row's enteredAmount so it is shown
                // instead of the template default, and the title and OK button switch to edit
                // wording.
                if (curExtraType.template.id.equals(extra.jobExtraTemplate)) {
                    selectedExtraPos = i;
                    curExtraType.enteredAmount = extra.amount;
                    builder.setTitle(R.string.jobEditorFragment_editExtraDialog_titleEdit);
                    builder.setPositiveButton(R.string.jobEditorFragment_editExtraDialog_okEdit, posListener);
                    updateAmountEditText(curExtraType, amountEditText);
                    break;
                }
            }
        }

        // This branch is also reached when the edited extra's template is not listed; that extra
        // then falls back to the first row with add wording.
        if (selectedExtraPos == -1) { //adding new extra
            selectedExtraPos = 0;
            builder.setTitle(R.string.jobEditorFragment_editExtraDialog_titleAdd);
            builder.setPositiveButton(R.string.jobEditorFragment_editExtraDialog_okAdd, posListener);
            updateAmountEditText(extraTypes1.get(selectedExtraPos), amountEditText);
        }

        final EditText finalAmountEditText = amountEditText;
        // Tapping a row refills the amount box from that row's entered or default amount,
        // replacing whatever was typed.
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExtraType extraType = extraTypes1.get(position);
                updateAmountEditText(extraType, finalAmountEditText);
            }
        };
        ArrayAdapter<ExtraType> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, extraTypes1);
        extrasListView.setAdapter(adapter);
        extrasListView.setOnItemClickListener(listener);
        // Single-choice mode must be set before setItemChecked, because the list view ignores
        // checking when choice mode is none.
        extrasListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        extrasListView.setItemChecked(selectedExtraPos, true);
        extrasListView.setSelection(selectedExtraPos);
        builder.setView(dialogView);

        return builder.create();
    }

    /**
     * An entered amount wins over the template default, and with neither the box is emptied. For
     * example, an entered 12.5 over a default of 10.0 shows 12.5 in priceFormat. Fixed templates
     * disable the box.
     */
    private void updateAmountEditText(ExtraType extraType, EditText amountEditText) {
        ExtraTemplate extraTemplate = extraType.template;
        Double amount = (extraType.enteredAmount != null) ? extraType.enteredAmount:
                extraTemplate.defaultAmount;
        amountEditText.setText(amount != null ? (String.format(getString(R.string.priceFormat), amount.floatValue())):"");
        amountEditText.setEnabled(!extraTemplate.fixed);
    }

    /**
     * True when the extra already points at this template; an extra with a null template reference
     * never matches.
     */
    private boolean extraType(Extra extra, ExtraTemplate template) {
        return extra.jobExtraTemplate != null && extra.jobExtraTemplate.equals(template.id);
    }

    /**
     * Wraps a template as a list row: toString supplies the text ArrayAdapter shows, and
     * enteredAmount holds the amount carried over from the extra being edited.
     */
    private static class ExtraType {
        private ExtraTemplate template;
        private String name;
        private Double enteredAmount;
        public ExtraType(ExtraTemplate template) {
            this.name = template.name;
            this.template = template;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
