/*
 * Periodically exchanges passenger chat messages with the server for the current driver's jobs,
 * using the schedule from DriverScheduleService. start() checks an API level preference, loads
 * pending local sync work and launches the scheduler. Each execute() run pushes pending message
 * and read-mark syncs, fetches each job's messages from its last sync time, saves them, records
 * new sync times and pushes incoming messages still unsynced. A push message or a bus event can
 * force an immediate run, and newly received messages are announced through
 * OnNewChatMessagesEvent.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.GetPassengerChatSyncTimeAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SavePassengerChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncPassengerChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.UpdatePassengerChatSyncTimesAction;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.BaseMessage;

public class PassengerChatService extends DriverScheduleService {

    protected SharedPreferences prefs;

    protected DriverProvider driverProvider;

    protected SyncAsReadPassengerChatMessageAction syncAsReadChatMessagesAction;

    protected SyncPassengerChatMessagesAction syncChatMessagesAction;

    protected SavePassengerChatMessagesAction saveChatMessagesAction;

    protected EventBus bus;

    protected TimeProvider timeProvider;

    protected Logger logger;

    /**
     * Set by start() only after the API level check passes; execute() and its per-job lookups rely
     * on it.
     */
    protected UUID driverId;

    public PassengerChatService() {
        super("psngr-cht-srv");
        // Built here rather than injected, so this one instance collects message ids across every
        // run and across later calls to start().
        syncChatMessagesAction = new SyncPassengerChatMessagesAction();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        // Stops the schedule before the base class handles the unbind.
        stopService();
        return super.onUnbind(intent);
    }

    @Override
    public void start(UUID driverId) {
        // A missing API_LEVEL reads as 0, which is below 109, so the service returns without
        // starting and driverId stays unset.
        if (prefs.getInt("API_LEVEL", 0) < 109) {
            logger.v("PassengerChatService don't start by reason: API_LEVEL < 109");
            return;
        }
        this.driverId = driverId;
        // Pending state is loaded only while no scheduler exists; a repeated call while scheduled
        // only replaces driverId.
        if (scheduler == null) {
            syncChatMessagesAction.loadUnsyncedMessages(driverId);
            syncAsReadChatMessagesAction.loadUnsyncedAsReadMessages(driverId);
            saveChatMessagesAction = new SavePassengerChatMessagesAction(driverId);
            // Passes 0 and the CHAT_SERVICE_DELAY preference in seconds, which is 30 when the key
            // is absent.
            startScheduler(0, prefs.getInt("CHAT_SERVICE_DELAY", 30), TimeUnit.SECONDS);
        }
    }

    @Override
    protected void execute() {
        // Outgoing syncs go first, and any failure ends the whole run, so no new messages are
        // fetched while the server can't be reached. The next scheduled run tries again.
        if (syncChatMessagesAction.exist()) {
            if (!executeAction(syncChatMessagesAction).isSuccessful()) {
                logger.w("Network problems. Can't sync chat messages.");
                return;
            }
        }
        if (syncAsReadChatMessagesAction.exist()) {
            if (BooleanUtils.isNotTrue(executeAction(syncAsReadChatMessagesAction))) {
                logger.w("Network problems. Can't sync as read chat messages.");
                return;
            }
        }
        Driver driver = driverProvider.get(driverId);
        List<DriverJob> jobs = driver.getJobs();
        if (jobs == null) {
            return;
        }
        List<PassengerChatSyncTime> newSyncTimes = Lists.newArrayList();

        // Loops over a copy of the job list, so changes to the driver's list during the network
        // calls don't break the iteration.
        for (DriverJob job : new ArrayList<>(jobs)) {
            PassengerChatSyncTime syncTime = executeAction(new GetPassengerChatSyncTimeAction(job));
            Long lastSyncTime = syncTime == null ? null : syncTime.syncTime.getTime();
            Long newSyncTime = receiveChatMessages(job.id, lastSyncTime);
            // A job keeps its previous sync time when nothing new arrived. A job with neither a
            // stored time nor a new one gets no entry at all.
            if (newSyncTime != null) {
                newSyncTimes.add(PassengerChatSyncTime.create(job, newSyncTime));
            } else if (lastSyncTime != null) {
                newSyncTimes.add(PassengerChatSyncTime.create(job, lastSyncTime));
            }
        }
        executeAction(new UpdatePassengerChatSyncTimesAction(driverId, newSyncTimes));
        // Runs the sync again because receiveChatMessages may have queued incoming unsynced
        // message ids during this run. A failure here is only logged.
        if (syncChatMessagesAction.exist()) {
            if (!executeAction(syncChatMessagesAction).isSuccessful()) {
                logger.w("Network problems. Can't sync chat messages.");
            }
        }
    }

    @Nullable
    protected Long receiveChatMessages(UUID jobId, @Nullable Long chatSyncTime) {
        Long result = null;
        ReceivePassengerChatMessagesAction receiveMessagesAction = new ReceivePassengerChatMessagesAction(jobId, null);
        // With a stored time, the request asks for messages since that time. Without one, it asks
        // for messages before the current time from timeProvider, so a job's first fetch reads its
        // history up to now.
        if (chatSyncTime != null) {
            receiveMessagesAction.setSince(new Date(chatSyncTime));
            receiveMessagesAction.setBefore(null);
        } else {
            receiveMessagesAction.setBefore(timeProvider.getDate());
            receiveMessagesAction.setSince(null);
        }
        RestActionResult<PassengerChatMessage[]> messageResult = executeAction(receiveMessagesAction);
        if (!messageResult.isSuccessful()) {
            logger.w("Network problems. Can't get new chat messages.");
        } else if (ArrayUtils.isNotEmpty(messageResult.value)) {
            saveChatMessagesAction.setMessages(messageResult.value);
            executeAction(saveChatMessagesAction);
            // The result is the latest sendTime among the received messages, starting from the old
            // sync time or 0. For example, an old time of 1000 with messages sent at 900 and 1500
            // gives 1500, while messages sent only at 800 give 1000.
            long newTime = chatSyncTime != null ? chatSyncTime.longValue() : 0;
            for (PassengerChatMessage inChatMessage : messageResult.value) {
                if (inChatMessage.sendTime.getTime() > newTime) {
                    newTime = inChatMessage.sendTime.getTime();
                }
                if (!inChatMessage.synced && inChatMessage.incoming) {
                    syncChatMessagesAction.add(inChatMessage.id);
                }
            }
            result = newTime;
            bus.publish(new OnNewChatMessagesEvent(messageResult.value));
        }
        // Null when the request failed or returned no messages, which makes execute() keep the
        // job's old sync time.
        return result;
    }

    void onNewChatMsgGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<Object> event) {
        logger.v("onGcmMessageReceived()");
        // Runs a sync cycle now instead of waiting for the next scheduled run. The subscriber
        // wiring calls this only for push events that pass its topic filter.
        forceExecute();
    }

    void onNeedSyncMessageAsReadExecution(NeedSyncMessagesAsReadExecutionEvent event) {
        logger.v("onNeedSyncMessageAsReadExecution()");
        forceExecute();
    }

    /**
     * Published after received messages are saved. The private constructor means only this service
     * creates it, and getMessages returns the very array the request produced.
     */
    public static class OnNewChatMessagesEvent extends BaseMessage {
        private PassengerChatMessage[] messages;

        private OnNewChatMessagesEvent(PassengerChatMessage[] messages) {
            this.messages = messages;
        }

        public PassengerChatMessage[] getMessages() {
            return messages;
        }
    }

    /**
     * Carries no data; publishing it makes the service run a cycle at once through
     * onNeedSyncMessageAsReadExecution.
     */
    public static class NeedSyncMessagesAsReadExecutionEvent extends BaseMessage {
    }
}
