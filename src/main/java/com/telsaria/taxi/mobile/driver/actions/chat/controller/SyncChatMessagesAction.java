/*
 * Tracks incoming chat message ids not yet confirmed to the server and reports them with one sync
 * call through the driver REST manager. Ids come from loadUnsyncedMessages, which reads a driver's
 * rows with SYNCED false, or from add. execute needs at least one pending id; on a true response
 * it marks those rows SYNCED and clears the list.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.rest.ChatRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SyncChatMessagesAction extends DriverRestAction<Boolean>
{
    protected DbManager dbManager;

    private final List<UUID> unsyncedMessages = Collections.synchronizedList(new ArrayList<UUID>());

    public void loadUnsyncedMessages(UUID driverId)
    {
        // Earlier pending ids are dropped before the reload.
        if (unsyncedMessages.size() > 0) unsyncedMessages.clear();

        @SuppressWarnings("unchecked")
        List<ChatMessage> l;
        try
        {
            l = (List<ChatMessage>) dbManager.getDao(ChatMessage.class)
                .queryBuilder()
                .selectColumns("ID")
                .where()
                .eq("DRIVER_ID", driverId)
                .and()
                .eq("INCOMING", Boolean.TRUE)
                .and()
                .eq("SYNCED", Boolean.FALSE)
                .query();
        } catch (SQLException e)
        {
            throw new RuntimeException(e);
        }

        synchronized (unsyncedMessages)
        {
            for (ChatMessage msg : l) unsyncedMessages.add(msg.id);
        }
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError
    {
        // An empty list throws IllegalStateException, so check exist() first.
        Preconditions.checkState(exist(), "nothing to sync");

        boolean result;
        synchronized (unsyncedMessages)
        {
            // A RestError here propagates before anything changes, so the ids stay pending; a
            // false or null reply also keeps them.
            result = BooleanUtils.isTrue(rest.getService(ChatRestService.class).sync(unsyncedMessages));
            if (result)
            {
                try
                {
                    Dao<ChatMessage, UUID> dao = dbManager.getDao(ChatMessage.class);
                    UpdateBuilder<ChatMessage, UUID> ub = dao.updateBuilder();
                    // The list lock, held since the REST call, also blocks add until the update
                    // and clear finish, so only ids that were sent get cleared.
                    ub.updateColumnValue("SYNCED", true).where().in("ID", unsyncedMessages);
                    dao.update(ub.prepare());
                } catch (SQLException e)
                {
                    throw new RuntimeException(e);
                }

                unsyncedMessages.clear();
            }
        }

        return result;
    }

    public void add(UUID messageId)
    {
        // Null ids are rejected, so the IN clause never receives a null.
        Preconditions.checkNotNull(messageId);
        unsyncedMessages.add(messageId);
    }

    public boolean exist()
    {
        return !unsyncedMessages.isEmpty();
    }
}
