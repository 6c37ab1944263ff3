package com.telsaria.china.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

import java.io.Serializable;

/**
 * Base of the library's and the app's dialogs. A subclass builds its dialog in
 * {@link #createDialog(Bundle)}; the fragment reports what happens to it (built, buttons, cancel,
 * dismiss) as {@link DialogEvent}s on the app bus, with its event scope as the message id and its
 * tag as the topic, so subscribers pick their dialogs with IdsFilter or TopicsFilter.
 * The event scope, the tag and the data bundle survive recreation as retained state.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    protected int eventScope;
    protected String tag;
    protected Bundle data;
    protected Logger logger;

    /**
     * Bound to the host activity in {@link #onAttach(Context)}.
     */
    protected ChinaDialogFragmentDelegator delegator;

    /**
     * Listeners that replace the default button handling (firing an event) when set. They are not
     * kept across recreation.
     */
    protected DialogInterface.OnClickListener positiveOnClickListener;
    protected DialogInterface.OnClickListener negativeOnClickListener;

    /**
     * Builds the dialog. Called once per dialog the fragment shows.
     */
    public abstract Dialog createDialog(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Activity activity = requireActivity();
        MetaHelper.inject(this);
        MetaHelper.inject(this, activity);
        MetaHelper.createLoggers(this);
        delegator = new ChinaDialogFragmentDelegator(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }
        // a dialog shown without the DialogManager takes its fragment tag
        if (tag == null) {
            tag = getTag();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        // builds the content now, so that CREATED subscribers find the dialog's views
        dialog.create();
        return dialog;
    }

    /**
     * The fragment holds the dialog from here on: CREATED subscribers may reach it through
     * {@link #getDialog()} as well as through the event.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        fireEvent(DialogEventType.CREATED, dialog);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MetaHelper.saveRetains(this, outState);
    }

    /**
     * Reports the pressed button of the dialog as POSITIVE_BUTTON, NEGATIVE_BUTTON or
     * NEUTRAL_BUTTON. List item clicks (which &gt;= 0) are not buttons and are not reported here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                fireEvent(DialogEventType.POSITIVE_BUTTON);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                fireEvent(DialogEventType.NEGATIVE_BUTTON);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                fireEvent(DialogEventType.NEUTRAL_BUTTON);
                break;
            default:
                logger.v("onClick(%s, which: %d) is no button", tag, which);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        fireEvent(DialogEventType.CANCEL);
    }

    /**
     * A dialog taken down only because its activity is recreated for a configuration change comes
     * back with the new activity, so that is not reported as DISMISS.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity == null || !activity.isChangingConfigurations()) {
            fireEvent(DialogEventType.DISMISS);
        }
    }

    /**
     * Publishes a {@link DialogEvent} of this dialog on the app bus.
     */
    protected void fireEvent(DialogEventType type) {
        fireEvent(type, getDialog());
    }

    private void fireEvent(DialogEventType type, Dialog dialog) {
        logger.v("fireEvent(tag: %s, scope: %d, type: %s)", tag, eventScope, type);
        MetaHelper.bus().publish(new DialogEvent(this, type, dialog));
    }

    /**
     * @return the listener for the positive button: the one set from outside, else this fragment
     */
    protected DialogInterface.OnClickListener getPositiveOnClickListener() {
        return positiveOnClickListener != null ? positiveOnClickListener : this;
    }

    protected DialogInterface.OnClickListener getNegativeOnClickListener() {
        return negativeOnClickListener != null ? negativeOnClickListener : this;
    }

    public void setPositiveOnClickListener(DialogInterface.OnClickListener listener) {
        positiveOnClickListener = listener;
    }

    public void setNegativeOnClickListener(DialogInterface.OnClickListener listener) {
        negativeOnClickListener = listener;
    }

    /**
     * Puts a value into the dialog's data: a Parcelable as such, anything else as Serializable.
     */
    public void putData(String key, Object value) {
        if (value instanceof Parcelable) {
            obtainData().putParcelable(key, (Parcelable) value);
        } else {
            obtainData().putSerializable(key, (Serializable) value);
        }
    }

    /**
     * @return the data bundle, made on first use
     */
    protected Bundle obtainData() {
        if (data == null) {
            data = new Bundle();
        }
        return data;
    }

    /**
     * @return the data put into this dialog, or null when none was
     */
    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public int getEventScope() {
        return eventScope;
    }

    public void setEventScope(int eventScope) {
        this.eventScope = eventScope;
    }

    /**
     * Text argument given either as a string resource id or as text.
     *
     * @return the text, or null when the argument is missing or the resource id is 0
     */
    protected CharSequence getTextArgument(String key) {
        Object value = getArguments() != null ? getArguments().get(key) : null;
        if (value instanceof Integer) {
            int resId = (Integer) value;
            return resId != 0 ? getText(resId) : null;
        }
        return (CharSequence) value;
    }

    /**
     * Stores a text argument given as a string resource id ({@link Integer}) or as text.
     */
    protected static void putTextArgument(Bundle args, String key, Object text) {
        if (text instanceof Integer) {
            args.putInt(key, (Integer) text);
        } else {
            args.putCharSequence(key, (CharSequence) text);
        }
    }

    /**
     * Click listener of the library's debounce kind, for the views and dialogs of a dialog
     * fragment (named here so dialog subclasses reach it without an import).
     */
    public static abstract class OnOneClickAdapter extends com.telsaria.china.ui.OnOneClickAdapter {
    }

    /**
     * Bus message about a dialog: id = the dialog's event scope, topic = its tag.
     */
    public static class DialogEvent extends BaseMessage {

        private final BaseDialogFragment dialogFragment;
        private final DialogEventType type;
        private final Dialog dialog;

        public DialogEvent(BaseDialogFragment dialogFragment, DialogEventType type, Dialog dialog) {
            super(dialogFragment.eventScope, dialogFragment.tag);
            this.dialogFragment = dialogFragment;
            this.type = type;
            this.dialog = dialog;
        }

        public DialogEventType getType() {
            return type;
        }

        /**
         * @return the dialog's data bundle, or null when none was put
         */
        public Bundle getData() {
            return dialogFragment.getData();
        }

        /**
         * @return the dialog itself; for CREATED already built but not yet the fragment's dialog
         */
        public Dialog getDialog() {
            return dialog;
        }

        public BaseDialogFragment getDialogFragment() {
            return dialogFragment;
        }

        @Override
        public String toString() {
            return "DialogEvent{tag=" + topic() + ", scope=" + getId() + ", type=" + type + "}";
        }
    }
}
