/*
 * Keeps an in-memory queue of ids for incoming messages read on the device but not yet confirmed
 * to the server, and sends them in one REST call. loadUnsyncedAsReadMessages refills the queue
 * from rows whose SYNCED_AS_READ is false, and add appends single ids. On success execute sends
 * the whole queue, marks those rows true and empties the queue. Callers are expected to check
 * exist first, because execute rejects an empty queue.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.rest.PassengerChatRestService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SyncAsReadPassengerChatMessageAction extends Action<Boolean> {

    protected DbManager dbManager;

    protected RestManager restManager;

    /**
     * ids of messages that are read but not yet synced as read
     */
    private final List<UUID> unsyncedMessages = Collections.synchronizedList(Lists.<UUID>newArrayList());

    /**
     * Replaces the queue with the current database state rather than merging; ids added earlier
     * survive only if their rows are stored with INCOMING true and SYNCED_AS_READ false.
     */
    public void loadUnsyncedAsReadMessages(UUID driverId) {
        if (unsyncedMessages.size() > 0) {
            unsyncedMessages.clear();
        }
        List<PassengerChatMessage> messages;
        try {
            QueryBuilder<PassengerChatMessage, UUID> builder = dbManager.getDao(PassengerChatMessage.class)
                    .queryBuilder()
                    .selectColumns("ID");
            builder.where().eq("DRIVER_ID", driverId)
                    .and().eq("INCOMING", true)
                    .and().eq("SYNCED_AS_READ", false);
            messages = builder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        synchronized (unsyncedMessages) {
            for (PassengerChatMessage message : messages) {
                unsyncedMessages.add(message.id);
            }
        }
    }

    @Override
    protected Boolean execute() {
        Preconditions.checkState(exist(), "nothing to sync");
        // The lock is held across the network call and the update, so add waits until the sync
        // ends and no id can slip in between sending the list and clearing it.
        synchronized (unsyncedMessages) {
            try {
                // Only a true reply counts as success; false or null leaves the queue intact and
                // returns false so a later call can retry.
                if (BooleanUtils.isTrue(restManager.getService(PassengerChatRestService.class).markAsRead(unsyncedMessages))) {
                    // mark messages as synced in database
                    try {
                        Dao<PassengerChatMessage, UUID> dao = dbManager.getDao(PassengerChatMessage.class);
                        UpdateBuilder<PassengerChatMessage, UUID> builder = dao.updateBuilder();
                        builder.updateColumnValue("SYNCED_AS_READ", true)
                                .where()
                                .in("ID", unsyncedMessages);
                        dao.update(builder.prepare());
                    } catch (SQLException e) {
                        throw new RuntimeException(e);
                    }
                    // The queue is cleared only after the database update, so an SQL failure
                    // throws with the ids still queued.
                    unsyncedMessages.clear();
                    return true;
                }
            } catch (RestError rest) {
                // tried to sync but failed.
                return false;
            }
            return false;
        }
    }

    public void add(UUID messageId) {
        unsyncedMessages.add(messageId);
    }

    public synchronized boolean exist() {
        return !unsyncedMessages.isEmpty();
    }
}
