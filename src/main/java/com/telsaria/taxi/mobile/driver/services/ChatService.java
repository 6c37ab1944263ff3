/*
 * Keeps the driver's chat in step with the server, running on a fixed interval and also on push
 * and read-sync events. start loads pending outbound and read-state work for the driver, builds
 * driver-bound save and load actions, then schedules execute. Each execute pass first flushes
 * unsent messages and unsynced read marks, then fetches messages after a stored timestamp, saves
 * them, advances that timestamp and publishes them on the bus. The LATEST_CHAT_SYNC_TIME
 * preference is the cursor shared between passes, and the injected fields must be set before start
 * runs.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadLastChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SaveChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncChatMessagesAction;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

public class ChatService extends DriverScheduleService {

    protected Logger logger;

    protected EventBus bus;

    protected SharedPreferences prefs;

    /**
     * The only action created with the object; the read-sync and receive actions are injected, and
     * the save and load actions are built in start, so start must run before execute.
     */
    protected SyncChatMessagesAction syncChatMessagesAction = new SyncChatMessagesAction();

    protected SyncAsReadChatMessagesAction syncAsReadChatMessagesAction;

    protected ReceiveChatMessagesAction receiveChatMessagesAction;

    protected SaveChatMessagesAction saveChatMessagesAction;

    protected LoadLastChatMessageAction loadLastChatMessageAction;

    protected TimeProvider timeProvider;

    public ChatService() {
        super("cht-srv");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        // Unbinding stops the scheduled work before the base class handles the unbind.
        stopService();
        return super.onUnbind(intent);
    }

    @Override
    public void start(UUID driverId) {
        // While a scheduler exists, further start calls do nothing, including calls made with a
        // different driver id.
        if (scheduler == null) {
            syncChatMessagesAction.loadUnsyncedMessages(driverId);
            syncAsReadChatMessagesAction.loadUnsyncedAsReadMessages(driverId);
            saveChatMessagesAction = new SaveChatMessagesAction(driverId);
            loadLastChatMessageAction = new LoadLastChatMessageAction(driverId);

            // The first run is immediate; the interval comes from CHAT_SERVICE_DELAY and defaults
            // to 30 seconds.
            startScheduler(0, prefs.getInt("CHAT_SERVICE_DELAY", 30), TimeUnit.SECONDS);
        }
    }

    @Override
    protected void execute() {
        // Ensures what all chat messages was sent
        if (syncChatMessagesAction.exist() && !executeAction(syncChatMessagesAction).isSuccessful()) {
            logger.w("Network problems. Can't sync chat messages.");
            // Returning here skips fetching, so new messages are requested only after the pending
            // outgoing messages have been accepted.
            return;
        }

        // Ensures what all chat messages syncd as read
        if (syncAsReadChatMessagesAction.exist()) {
            if (BooleanUtils.isNotTrue(executeAction(syncAsReadChatMessagesAction))) {
                logger.w("Network problems. Can't sync as read chat messages.");
                return;
            } else {
                // Notifies listeners with an empty message list
                bus.publish(new OnNewChatMessagesEvent(new ChatMessage[0]));
            }
        }

        // With a stored cursor, the pass fetches everything sent since that time, with no upper
        // bound.
        if (prefs.contains("LATEST_CHAT_SYNC_TIME")) {
            receiveChatMessagesAction.setSince(new Date(prefs.getLong("LATEST_CHAT_SYNC_TIME", 0)));
            receiveChatMessagesAction.setBefore(null);
        } else {
            // With no cursor yet, the newest locally stored message decides the fetch window.
            ChatMessage latestMessage = executeAction(loadLastChatMessageAction);
            if (latestMessage == null) {
                // An empty local store fetches messages sent before the current time instead of
                // after a point.
                receiveChatMessagesAction.setBefore(timeProvider.getDate());
                receiveChatMessagesAction.setSince(null);
            } else {
                receiveChatMessagesAction.setBefore(null);
                receiveChatMessagesAction.setSince(latestMessage.sendTime);
            }
        }

        RestActionResult result = executeAction(receiveChatMessagesAction);
        if (!result.isSuccessful()) {
            logger.w("Network problems. Can't get new chat messages.");
            return;
        } else if (ArrayUtils.isNotEmpty((ChatMessage[]) result.value)) {

            // Received messages are saved before the cursor advances and before listeners are
            // notified.
            saveChatMessagesAction.setMessages((ChatMessage[]) result.value);
            executeAction(saveChatMessagesAction);


            // Starts from the stored cursor, or 0 when none exists, and keeps the largest send
            // time seen; a cursor of 1000 with messages at 900 and 1500 stores 1500.
            Long latestSyncTime = prefs.getLong("LATEST_CHAT_SYNC_TIME", 0);

            for (ChatMessage msg : (ChatMessage[]) result.value) {
                if (msg.sendTime.getTime() > latestSyncTime)
                    latestSyncTime = msg.sendTime.getTime();
                // Messages not yet marked as synced are queued for the sync action that is flushed
                // below.
                if (!msg.synced)
                    syncChatMessagesAction.add(msg.id);
            }

            // apply writes to disk in the background, but the in-memory preferences hold the new
            // cursor at once for the next pass.
            prefs.edit().putLong("LATEST_CHAT_SYNC_TIME", latestSyncTime).apply();

            bus.publish(new OnNewChatMessagesEvent((ChatMessage[]) result.value));

            // Flushes the newly queued ids in this same pass instead of waiting for the next one.
            if (syncChatMessagesAction.exist() && !executeAction(syncChatMessagesAction).isSuccessful()) {
                logger.w("Network problems. Can't sync chat messages.");
                return;
            }
        }
    }

    /**
     * Reached only for push events that pass the topic filter; it calls forceExecute so a pass
     * runs without waiting for the interval.
     */
    void onNewChatMsgGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<Object> event) {
        logger.v("onGcmMessageReceived()");
        forceExecute();
    }

    void onNeedSyncMessageAsReadExecution(NeedSyncMessagesAsReadExecutionEvent event) {
        logger.v("onNeedSyncMessageAsReadExecution()");
        forceExecute();
    }

    /**
     * Bus event carrying received messages, or an empty array after read marks have synced. A
     * listener can mark it handled, and later listeners can check that flag.
     */
    public static class OnNewChatMessagesEvent extends BaseMessage {
        private ChatMessage[] messages;
        private boolean handled;

        /**
         * The private constructor means only ChatService can create and publish this event.
         */
        private OnNewChatMessagesEvent(ChatMessage[] messages) {
            this.messages = messages;
        }

        public ChatMessage[] getMessages() {
            return messages;
        }

        public void handled() {
            this.handled = true;
        }

        public boolean isHandled() {
            return handled;
        }
    }

    /**
     * Marker event that makes ChatService run a pass at once through
     * onNeedSyncMessageAsReadExecution.
     */
    public static class NeedSyncMessagesAsReadExecutionEvent extends BaseMessage {
    }

}
