package com.telsaria.china.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.observer.Observers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One logical screen: it outlives the recreation of its {@link ScreenActivity}, owns the screen
 * scope (and so the screen's presenters) and keeps the screen's dialogs.
 * <p>
 * Dialogs come in two kinds. An attached dialog ({@link #attachDialog}) is made by its factory for
 * the current activity and made again for each new one, until it is dismissed by the user or by
 * {@link #dismissDialog}. A shown dialog ({@link #showDialog}) belongs to the current activity and
 * goes with it. A new dialog under a tag replaces the one there.
 * Dialogs are handled on the main thread.
 */
public class Screen {

    /**
     * Makes an attached dialog for an activity of the screen.
     */
    public interface ScreenDialog {
        Dialog create(ScreenActivity activity);
    }

    private static int untaggedDialogs;

    Logger logger;

    protected Observers<ScreenLifecycleEvent> observers;

    protected final UUID id = UUID.randomUUID();
    protected final UUID typeId;
    protected final String name;
    protected Intent intent;

    protected ScreenActivity activity;

    private final Map<String, ScreenDialog> attachedDialogs = new LinkedHashMap<>();
    private final Map<String, Dialog> shownDialogs = new HashMap<>();
    private boolean finished;

    /**
     * @param typeId the kind of the screen
     * @param name name of the screen, for logs
     * @param intent the intent the screen was started with
     */
    public Screen(UUID typeId, String name, Intent intent) {
        this.typeId = typeId;
        this.name = name;
        this.intent = intent;
        MetaHelper.createObservable(this);
    }

    /**
     * Called once, when the screen is made and injected, with its first activity attached and
     * before that activity is injected. A screen that cannot go on calls
     * {@code activity.finishScreen()} here.
     */
    public void init() {
        logger.d("init(%s, %s)", name, id);
    }

    /**
     * Ends the screen: its dialogs are dismissed, its observers told and its scope released.
     */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        logger.d("finish(%s, %s)", name, id);
        attachedDialogs.clear();
        Map<String, Dialog> shown = new HashMap<>(shownDialogs);
        shownDialogs.clear();
        for (Dialog dialog : shown.values()) {
            dialog.dismiss();
        }
        observers.notifyAndClear(new ScreenLifecycleEvent(this, ScreenLifecycleEvent.Type.FINISH));
        MetaHelper.releaseMetaScope(this);
    }

    public UUID getId() {
        return id;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isFinished() {
        return finished;
    }

    public void attachDialog(ScreenDialog dialog) {
        attachDialog(dialog, "SCREEN_DIALOG_" + (++untaggedDialogs));
    }

    public void attachDialog(ScreenDialog dialog, String tag) {
        dismissShown(tag);
        attachedDialogs.put(tag, dialog);
        if (activity != null && !activity.isFinishing()) {
            show(dialog.create(activity), tag);
        }
    }

    public void showDialog(Dialog dialog) {
        showDialog(dialog, "SCREEN_DIALOG_" + (++untaggedDialogs));
    }

    public void showDialog(Dialog dialog, String tag) {
        attachedDialogs.remove(tag);
        dismissShown(tag);
        show(dialog, tag);
    }

    public void dismissDialog(String tag) {
        attachedDialogs.remove(tag);
        dismissShown(tag);
    }

    /**
     * @return the dialog shown under the tag in the current activity, or null
     */
    public Dialog getShown(String tag) {
        return shownDialogs.get(tag);
    }

    /**
     * Binds the screen to a new activity of it and shows the attached dialogs there.
     */
    void attachActivity(ScreenActivity activity) {
        this.activity = activity;
        for (Map.Entry<String, ScreenDialog> entry : new LinkedHashMap<>(attachedDialogs).entrySet()) {
            show(entry.getValue().create(activity), entry.getKey());
        }
    }

    /**
     * Unbinds the screen from its activity, which is going: the dialogs shown there are dismissed,
     * the attached ones stay for the next activity.
     */
    void detachActivity(ScreenActivity activity) {
        if (this.activity != activity) {
            return;
        }
        Map<String, Dialog> shown = new HashMap<>(shownDialogs);
        shownDialogs.clear();
        for (Dialog dialog : shown.values()) {
            dialog.dismiss();
        }
        this.activity = null;
    }

    private void show(final Dialog dialog, final String tag) {
        if (dialog == null) {
            return;
        }
        shownDialogs.put(tag, dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // dismissed by the user or by the screen; not when its activity goes
                if (shownDialogs.get(tag) == dialog) {
                    shownDialogs.remove(tag);
                    attachedDialogs.remove(tag);
                }
            }
        });
        dialog.show();
    }

    private void dismissShown(String tag) {
        Dialog dialog = shownDialogs.remove(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
