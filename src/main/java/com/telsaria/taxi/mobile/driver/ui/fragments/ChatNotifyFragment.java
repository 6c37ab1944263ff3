/*
 * Turns new chat messages into a popup dialog for the driver and marks them read once the dialog
 * is answered. A new-messages event loads the unread messages into the retained context.
 * updateViews then posts one dialog and clears the list; depending on settings the dialog shows
 * the single text, the newest text or a count. Either dialog button marks the shown messages read
 * and asks for a read-state sync, and the positive button also opens the chat screen. Earlier
 * dialogs under either topic are dismissed before a new one is posted, and also when an event
 * brings no messages.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.GetUnreadChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.services.ChatService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class ChatNotifyFragment extends ChinaFragment {

    Logger logger;

    protected ActionExecutor actionExecutor;

    protected SessionManager sessionManager;

    protected EventBus bus;

    protected DriverAlertManager alertManager;

    protected SharedPreferences prefs;

    protected Availability availability;

    /**
     * Holds messages waiting to be shown. ChatNotifyFragment_Metacode saves and restores it across
     * recreation.
     */
    protected RetainContext retainContext;

    protected static Provider<ChatNotifyFragment> provider;

    static {
        // newInstance depends on provider, which the shown static injection assigns only when the
        // scope is a DriverAppScope.
        MetaHelper.injectStatic(ChatNotifyFragment.class);
    }

    public static ChatNotifyFragment newInstance() {
        return provider.get();
    }

    @Override
    protected void initRetains() {
        super.initRetains();
        retainContext = new RetainContext();
    }

    @Override
    protected void updateViews() {
        if (ArrayUtils.isNotEmpty(retainContext.chatMessages)) {
            dismissOldDialogs();
            // The default set holds only the popup value, so a driver who never changed the
            // setting gets popups. Any other choice drops the pending messages without a dialog.
            if (!prefs.getStringSet(getString(R.string.settings_driver_chat_notification_key),
                    new HashSet<String>(Collections.singleton(getString(R.string.settings_notification_types_value_popup)))).contains(getString(R.string.settings_notification_types_value_popup))) {
                retainContext.chatMessages = null;
                return;
            }
            if (retainContext.chatMessages.length == 1) {
                ChatMessage newChatMessage = retainContext.chatMessages[0];

                Bundle data = new Bundle();
                // The id travels with the dialog so the button handler can mark exactly this
                // message read.
                data.putSerializable("ITEM", newChatMessage.id);
                postDialog(getString(R.string.messagesFragment_dialog_newChatMessageMsg, newChatMessage
                        .message), "NEW_CHAT_MESSAGE", data);
            } else {
                if (prefs.getBoolean(getString(R.string.settings_driver_chat_single_message_key),
                        getResources().getBoolean(R.bool.settings_driver_chat_single_message_value))) {
                    // show only the latest message, but mark all of them as read
                    ArrayList<UUID> uuids = Lists.newArrayListWithCapacity(retainContext.chatMessages.length);
                    // Collects every id while scanning for the newest sendTime; on equal times the
                    // earlier array entry is kept. For example, messages sent at t=5, t=9 and t=7
                    // show the t=9 text, yet all three ids are marked read.
                    ChatMessage maxMessage = retainContext.chatMessages[0];
                    for (ChatMessage message : retainContext.chatMessages) {
                        uuids.add(message.id);
                        if (message.sendTime.after(maxMessage.sendTime))
                            maxMessage = message;
                    }

                    Bundle data = new Bundle();
                    data.putSerializable("MESSAGES", uuids);
                    postDialog(getString(R.string.messagesFragment_dialog_newChatMessageMsg, maxMessage.message),
                            "NEW_CHAT_MESSAGES", data);
                } else {
                    // This count-only dialog carries no data, so answering it marks nothing read.
                    postDialog(getString(R.string.messagesFragment_dialog_newChatMessagesMsg, String.valueOf
                            (retainContext.chatMessages.length)), "NEW_CHAT_MESSAGES", null);
                }
            }
            // Cleared so that a later updateViews does not post the same dialog again.
            retainContext.chatMessages = null;
        }
    }

    protected void postDialog(String msg, String topic, Bundle data) {
        // Drivers who may send messages or templates get a confirm dialog with positive and
        // negative buttons. Everyone else gets a message-only dialog.
        if (availability.canSendMessages() || availability.canSendTemplatesOnly()) {
            dialogManager.post(ConfirmDialogFragment.newInstance(getString(R.string
                    .messagesFragment_dialog_newChatMessagesTitle), msg, getString(R.string
                    .messagesFragment_dialog_positiveButton), getString(R.string
                    .messagesFragment_dialog_negativeButton), data), topic);
        } else {
            dialogManager.post(MessageDialogFragment.newInstance(getString(R.string
                    .messagesFragment_dialog_newChatMessagesTitle), msg, data), topic);
        }
    }

    private void dismissOldDialogs() {
        dialogManager.dismissEverywhere("NEW_CHAT_MESSAGE");
        dialogManager.dismissEverywhere("NEW_CHAT_MESSAGES");
    }

    @SuppressWarnings("unused")
    void onNewChatMsgDialogEvent(final BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent()");
        // Dialog events are ignored unless delegator reports this is the top activity.
        if (delegator.isTopActivity()) {
            final DialogEventType type = event.getType();
            if (type == DialogEventType.CREATED && event.getDialog() != null) {
                TextView messageTv = (TextView) event.getDialog().findViewById(android.R.id.message);
                // The movement method lets the links added below respond to taps. The text is
                // copied into a SpannableString so Linkify has spans to attach them to.
                messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableString original = new SpannableString(messageTv.getText());
                Linkify.addLinks(original,
                        Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
                messageTv.setText(original);
            }

            // Both buttons count as the message having been seen, so either one marks the messages
            // read and requests a sync.
            if (type == DialogEventType.POSITIVE_BUTTON || type == DialogEventType.NEGATIVE_BUTTON) {
                Bundle data = event.getData();
                if (event.topic().equals("NEW_CHAT_MESSAGE")) {
                    UUID id = (UUID) data.getSerializable("ITEM");
                    actionExecutor.execute(new MarkAsReadChatMessageAction(id));
                    bus.publishAsync(new ChatService.NeedSyncMessagesAsReadExecutionEvent());
                } else if (event.topic().equals("NEW_CHAT_MESSAGES")) {
                    // The count-only dialog is posted with null data, hence this check.
                    if (data != null && data.containsKey("MESSAGES")) {
                        ArrayList<UUID> uuids = (ArrayList<UUID>) data.getSerializable("MESSAGES");
                        actionExecutor.execute(new MarkAsReadChatMessageAction(uuids));
                        bus.publishAsync(new ChatService.NeedSyncMessagesAsReadExecutionEvent());
                    }
                }
            }
            if (type == DialogEventType.POSITIVE_BUTTON) {
                startChatActivity();
            }
        }
    }

    protected void startChatActivity() {
        Driver driver = sessionManager.getCurrentDriver();
        // With no current driver, no chat screen opens.
        if (driver != null) {
            Intent activityIntent = delegator.createIntent(ChatActivity.class);
            activityIntent.putExtra("CHAT_DRIVER_ID", driver.id);
            startActivity(activityIntent);
        }
    }

    void onNewChatMessagesEvent(ChatService.OnNewChatMessagesEvent event) {
        logger.v("onNewChatMessagesEvent()");

        // An empty or null list replaces the pending messages and closes any open notification
        // dialog.
        if (ArrayUtils.isEmpty(event.getMessages())) {
            retainContext.chatMessages = event.getMessages();
            dismissOldDialogs();
        } else {
            // An event already marked handled is skipped. This instance marks it only while
            // active, so an inactive instance still shows the dialog but leaves the event
            // unmarked.
            if (event.isHandled()) return;
            if (delegator.isActive()) {
                event.handled();
            }
            // The dialog content comes from GetUnreadChatMessagesAction, not from the event's own
            // message array.
            List<ChatMessage> tempMessages = actionExecutor.execute(new GetUnreadChatMessagesAction());
            retainContext.chatMessages = tempMessages.toArray(new ChatMessage[tempMessages.size()]);
            updateViewsOnUiThread();
            alertManager.alert(DriverAlertManager.DriverAlertEventType.NEW_CHAT_MESSAGE);
        }
    }

    /**
     * Serializable so the save step can put it into a Bundle.
     */
    public static class RetainContext implements Serializable {
        protected ChatMessage[] chatMessages;
    }
}
