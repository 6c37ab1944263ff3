/*
 * Chat with the controller for one driver. Sending and reading depend on Availability, and
 * messages are loaded for driverId through LoadChatMessagesAction. When a message is marked as
 * read, it waits five seconds and then asks ChatService to sync read marks if a sync is pending.
 * Incoming messages that arrive through a ChatService event are added to the list on the UI thread
 * and raise a new-message alert. The chat notification is cancelled each time the screen resumes.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.chat;

import android.app.NotificationManager;
import android.os.Bundle;

import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatTemplatesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;
import com.telsaria.taxi.mobile.driver.services.ChatService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;

import org.brooth.jeta.inject.Inject;

import java.util.UUID;

public class ChatFragment extends BaseChatFragment<ChatMessage> {

    @Inject
    protected MetaFactory metaFactory;
    @Inject
    protected NotificationManager notificationManager;
    @Inject
    protected Availability availability;
    /**
     * One action instance serves every mark-as-read request. Each call replaces its message id
     * before it runs.
     */
    protected MarkAsReadChatMessageAction markAsReadChatMessageAction = new MarkAsReadChatMessageAction();
    @Inject
    protected SyncAsReadChatMessagesAction syncAsReadChatMessagesAction;

    public static ChatFragment newInstance(UUID driverId) {
        ChatFragment chatFragment = new ChatFragment();
        // The id is set on the new instance directly. BaseChatFragment's metacode then keeps it
        // across state save and restore.
        chatFragment.driverId = driverId;
        return chatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(availability.canSendMessages(), availability.canSendTemplatesOnly());
        setDataAction(new LoadChatMessagesAction(driverId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending message notification is cleared while the chat is visible.
        notificationManager.cancel(C.notifications.MESSAGE_NOTIFICATION_ID);
    }

    @Override
    protected DriverRestAction<ChatMessage> getSendChatMessageAction(String message) {
        return metaFactory.getSendChatMessageAction(driverId, message);
    }

    @Override
    protected DriverRestAction<ChatTemplate[]> getReceiveChatTemplatesAction() {
        return new ReceiveChatTemplatesAction();
    }

    @Override
    protected void markAsReadChatMessage(ChatMessage message) {
        markAsReadChatMessageAction.setMessagesId(message.id);
        actionExecutor.execute(markAsReadChatMessageAction);

        // after a delay, request syncing of read marks if any are pending
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;

                if (syncAsReadChatMessagesAction.exist()) {
                    bus.publish(new ChatService.NeedSyncMessagesAsReadExecutionEvent());
                }
            }
        }, 5000);
    }

    @Override
    protected CharSequence getSenderName(ChatMessage chatMessage) {
        // Incoming messages show the default controller name unless the showControllerNameInChat
        // resource is true. Outgoing messages always show their own sender field.
        return (chatMessage.incoming && !showControllerName()) ? getString(R.string.chatFragment_default_controller_name) : chatMessage.sender;
    }

    void onNewChatMessagesEvent(final ChatService.OnNewChatMessagesEvent event) {
        logger.v("onNewChatMessagesEvent()");
        // The event is marked handled only while delegator.isActive() is true.
        if (delegator.isActive())
            event.handled();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;

                boolean newData = false;
                // Only incoming messages are added from the event, and outgoing ones are skipped.
                // With two incoming messages in one event, newData becomes true once, and the list
                // refresh and alert each run a single time.
                for (ChatMessage msg : event.getMessages()) {
                    if (msg.incoming) {
                        data.add(msg);
                        if (!newData) newData = true;
                    }
                }
                if (newData) {
                    processDataAfterChange();
                    adapter.notifyDataSetChanged();
                    // In BaseChatFragment this override scrolls the list to the newest message.
                    onDataChanged();
                    alertManager.alert(DriverAlertManager.DriverAlertEventType.NEW_CHAT_MESSAGE);
                }
            }
        });
    }
    private boolean showControllerName() {
        return getResources().getBoolean(R.bool.showControllerNameInChat);
    }

    protected interface MetaFactory {
        SendChatMessageAction getSendChatMessageAction(UUID driverId, String message);
    }
}
