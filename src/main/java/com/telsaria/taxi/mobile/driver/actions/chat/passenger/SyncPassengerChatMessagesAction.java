/*
 * Gathers IDs of incoming passenger chat messages not yet marked as synced, reports them to the
 * server, and then flags them SYNCED locally. IDs enter a shared synchronized list either all at
 * once from the database through loadUnsyncedMessages or one by one through add. exist must be
 * true before execute runs, or execute throws. Only a true server reply updates the database and
 * empties the list. Any other reply keeps the IDs for the next attempt.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PassengerChatRestService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * @see PassengerChatMessage
 */
public class SyncPassengerChatMessagesAction extends DriverRestAction<Boolean> {

    @Inject
    protected DbManager dbManager;

    /**
     * Collections.synchronizedList locks on the list itself, so add and the synchronized blocks
     * below all share one monitor.
     */
    private final List<UUID> unsyncedMessages = Collections.synchronizedList(Lists.<UUID>newArrayList());

    public void loadUnsyncedMessages(UUID driverId) {
        // Reloading replaces whatever IDs were held before, including ones added through add.
        if (unsyncedMessages.size() > 0) unsyncedMessages.clear();
        List<PassengerChatMessage> unsynced;
        try {
            // Only the ID column is selected, so the returned entities carry nothing but their id.
            // The filter is this driver, INCOMING true and SYNCED false.
            unsynced = dbManager.getDao(PassengerChatMessage.class)
                .queryBuilder().selectColumns("ID")
                .where().eq("DRIVER_ID", driverId).and()
                    .eq("INCOMING", true).and()
                    .eq("SYNCED", false)
                .query();
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, and in that case the list stays empty after the
            // clear above.
            throw new RuntimeException(e);
        }
        // The whole batch is appended under the list lock, so execute sees either none of these
        // IDs or all of them.
        synchronized (unsyncedMessages) {
            for (PassengerChatMessage message : unsynced) {
                unsyncedMessages.add(message.id);
            }
        }
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // Fails with IllegalStateException when the list is empty.
        Preconditions.checkState(exist(), "nothing to sync");
        // The lock is held across the network call and the database update, so a concurrent add
        // waits until the list has been cleared and its ID is kept for the next sync.
        synchronized (unsyncedMessages) {
            Boolean result = rest.getService(PassengerChatRestService.class).sync(unsyncedMessages);
            // Any result other than true leaves the list as it is and falls through to return
            // false.
            if (BooleanUtils.isTrue(result)) {
                try {
                    Dao<PassengerChatMessage, UUID> dao = dbManager.getDao(PassengerChatMessage.class);
                    UpdateBuilder<PassengerChatMessage, UUID> update = dao.updateBuilder();
                    // Produces a single UPDATE that sets SYNCED to true WHERE ID IN the IDs just
                    // sent to the server.
                    update.updateColumnValue("SYNCED", true)
                        .where().in("ID", unsyncedMessages);
                    dao.update(update.prepare());
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
                // The list is cleared only after the update succeeds. If the update throws, the
                // IDs remain and are sent again next time.
                unsyncedMessages.clear();
                return true;
            }
        }
        return false;
    }

    public void add(UUID messageId) {
        // Rejects null with NullPointerException.
        Preconditions.checkNotNull(messageId);
        unsyncedMessages.add(messageId);
    }

    public boolean exist() {
        return !unsyncedMessages.isEmpty();
    }
}
