package com.telsaria.china.ui.dialogs;

/**
 * What happened to a dialog, carried by {@link BaseDialogFragment.DialogEvent}.
 */
public enum DialogEventType {
    POSITIVE_BUTTON,
    NEGATIVE_BUTTON,
    NEUTRAL_BUTTON,
    /**
     * The dialog and its views were built; fired once per built dialog.
     */
    CREATED,
    /**
     * The dialog went away, after a button too.
     */
    DISMISS,
    /**
     * The dialog was cancelled with back or a touch outside it.
     */
    CANCEL
}
