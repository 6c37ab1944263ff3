/*
 * Turns batches of new passenger chat messages into a dialog, and marks a single message as read
 * when the driver confirms it. A new-messages event filters the batch into
 * retainContext.chatMessages, asks for a view refresh and raises an alert. updateViews then posts
 * either a one-message dialog tagged NEW_PASSENGER_CHAT_MESSAGE or a count summary tagged
 * NEW_PASSENGER_CHAT_MESSAGES, and clears the array. A positive button on the one-message dialog
 * runs the mark-as-read action and requests a sync.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.services.PassengerChatService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;

import java.io.Serializable;
import java.util.UUID;

import javax.annotation.Nullable;

public class PassengerChatNotifyFragment extends ChinaFragment {
    protected ActionExecutor actionExecutor;
    protected EventBus bus;
    protected Logger logger;
    protected DriverAlertManager alertManager;

    protected RetainContext retainContext;

    public static PassengerChatNotifyFragment newInstance() {
        return new PassengerChatNotifyFragment();
    }

    @Override
    protected void initRetains() {
        super.initRetains();
        // Created here so that the event handler can write chatMessages and updateViews can read
        // them; PassengerChatNotifyFragment_Metacode saves and restores this object under its
        // Bundle key.
        retainContext = new RetainContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both tags are dismissed because either dialog may be showing; dialogManager is inherited
        // from ChinaFragment.
        dialogManager.dismiss("NEW_PASSENGER_CHAT_MESSAGE");
        dialogManager.dismiss("NEW_PASSENGER_CHAT_MESSAGES");
    }

    @Override
    protected void updateViews() {
        // show dialog
        if (ArrayUtils.isNotEmpty(retainContext.chatMessages)) {
            // A single message shows its text and puts its id under ITEM so the dialog event can
            // mark it read. For example, three messages instead show a summary with "3" and carry
            // no id.
            if (retainContext.chatMessages.length == 1) {
                PassengerChatMessage chatMessage = retainContext.chatMessages[0];
                // show dialog for chat message
                Bundle bundle = new Bundle();
                bundle.putSerializable("ITEM", chatMessage.id);
                dialogManager.post(MessageDialogFragment.newInstance(
                        getString(R.string.messagesFragment_dialog_newChatMessageTitle),
                        getString(R.string.messagesFragment_dialog_newChatMessageMsg, chatMessage.message),
                        bundle),"NEW_PASSENGER_CHAT_MESSAGE");
            } else {
                // show a summary dialog with the number of messages
                dialogManager.post(MessageDialogFragment.newInstance(
                        getString(R.string.messagesFragment_dialog_newChatMessagesTitle),
                        getString(R.string.messagesFragment_dialog_newChatMessagesMsg,
                                String.valueOf(retainContext.chatMessages.length))
                ), "NEW_PASSENGER_CHAT_MESSAGES");
            }
            // Cleared after posting so that a later refresh does not post the same dialog again.
            retainContext.chatMessages = null;
        }
    }

    void onNewChatMsgDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent()");
        // Only the positive button acts; ITEM exists only in the single-message dialog's bundle,
        // and the subscriber passes only that dialog's tag.
        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            // Mark message as read
            MarkAsReadPassengerChatMessageAction markAction =
                    new MarkAsReadPassengerChatMessageAction((UUID) event.getData().getSerializable("ITEM"));
            // The message is marked locally through the executor; the sync request after it is
            // published asynchronously on the bus.
            actionExecutor.execute(markAction);

            // Sync message as read
            bus.publishAsync(new PassengerChatService.NeedSyncMessagesAsReadExecutionEvent());
        }
    }

    void onNewChatMessagesEvent(PassengerChatService.OnNewChatMessagesEvent event) {
        logger.v("onNewChatMessagesEvent()");
        // Keeps only non-null incoming messages not yet synced as read. For example, a batch of
        // two incoming and one outgoing yields a two-element array and the summary dialog.
        UnmodifiableIterator<PassengerChatMessage> iterator = Iterators.filter(Iterators.forArray(event.getMessages()), new Predicate<PassengerChatMessage>() {
            @Override
            public boolean apply(@Nullable PassengerChatMessage input) {
                return (input != null)
                        && input.incoming
                        && (input.syncedAsRead == null);
            }
        });
        // Replaces any messages not yet shown. A fully filtered batch gives an empty array, which
        // updateViews ignores, but the alert below still fires.
        retainContext.chatMessages = Iterators.toArray(iterator, PassengerChatMessage.class);
        updateViewsOnUiThread();

        // send alert
        alertManager.alert(DriverAlertManager.DriverAlertEventType.NEW_CHAT_MESSAGE);
    }


    /**
     * Serializable so that the holder, messages included, can be put in a Bundle when retained
     * state is saved.
     */
    public static class RetainContext implements Serializable {
        protected PassengerChatMessage[] chatMessages;
    }
}
