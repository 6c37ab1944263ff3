/*
 * Keeps a list of incoming message ids whose read state still has to reach the server and pushes
 * them in one markAsRead call. The list is filled from the database by loadUnsyncedAsReadMessages
 * or piecemeal through add/addAll. execute requires the list to be non-empty; on a true response
 * it flags those rows SYNCED_AS_READ and empties the list. The producer hands out one instance, so
 * the list is shared by its callers.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.rest.ChatRestService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SyncAsReadChatMessagesAction extends Action<Boolean>
{
    protected RestManager rest;

    protected DbManager dbManager;

    /**
     * The synchronized wrapper guards single calls, and the multi-step work below also locks the
     * list itself.
     */
    private final List<UUID> unsyncedMessages = Collections.synchronizedList(new ArrayList<UUID>());

    protected SyncAsReadChatMessagesAction()
    {
    }

    public void loadUnsyncedAsReadMessages(UUID driverId)
    {
        // Loading replaces, rather than merges with, ids added earlier.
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
                .eq("SYNCED_AS_READ", Boolean.FALSE)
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
    public synchronized Boolean execute()
    {
        // Callers should check exist() first, because an empty list throws IllegalStateException.
        Preconditions.checkState(exist(), "nothing to sync");

        boolean result = false;
        synchronized (unsyncedMessages)
        {
            try
            {
                result = BooleanUtils.isTrue(rest.getService(ChatRestService.class).markAsRead(unsyncedMessages));
            }
            catch (RestError err)
            {
                // A failed request leaves the list untouched, so a later execute retries the same
                // ids.
                return false;
            }


            if (result)
            {
                try
                {
                    Dao<ChatMessage, UUID> dao = dbManager.getDao(ChatMessage.class);
                    UpdateBuilder<ChatMessage, UUID> ub = dao.updateBuilder();
                    // One UPDATE with WHERE ID IN over every pending id. It runs while the list
                    // lock is held, and add waits on that same lock, so no id added meanwhile is
                    // cleared without being sent.
                    ub.updateColumnValue("SYNCED_AS_READ", true).where().in("ID", unsyncedMessages);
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
        unsyncedMessages.add(messageId);
    }

    public void addAll(Collection<UUID> messagesIds)
    {
        unsyncedMessages.addAll(messagesIds);
    }

    public synchronized boolean exist()
    {
        return !unsyncedMessages.isEmpty();
    }
}
