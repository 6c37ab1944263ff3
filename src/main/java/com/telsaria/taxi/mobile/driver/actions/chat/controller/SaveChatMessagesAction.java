/*
 * Stores chat messages for one driver in the local database through an ORMLite DAO. An outgoing
 * message already stored locally, matched by send time, has that row re-keyed to the message's id.
 * Any other message is inserted only if its id is absent. SQL failures are rethrown unchecked.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class SaveChatMessagesAction extends Action<Void>
{
    protected DbManager dbManager;

    protected ChatMessage[] messages;
    protected UUID driverId;

    public SaveChatMessagesAction(UUID driverId, ChatMessage... messages)
    {
        this.driverId = driverId;
        this.messages = messages;
    }

    @Override
    protected Void execute()
    {
        Preconditions.checkNotNull(messages);

        try
        {
            Dao<ChatMessage, UUID> dao = dbManager.getDao(ChatMessage.class);
            for (ChatMessage msg : messages)
            {
                if (!msg.incoming)
                {
                    // check if message is outcoming and exists in DB by send time
                    ChatMessage pattern = new ChatMessage();
                    pattern.incoming = false;
                    pattern.sendTime = msg.sendTime;

                    // queryForMatching filters on the pattern's set fields, here incoming=false
                    // and sendTime, so the row is found whatever its current id is.
                    List<ChatMessage> l = dao.queryForMatching(pattern);
                    if (l.size() > 0)
                    {
                        if (l.size() > 1)
                        {
                            throw new IllegalStateException(
                                    "more that one outcoming message found with sendTime = " +
                                    msg.sendTime.getTime()
                            );
                        }

                        // updateId changes only the stored row's primary key to msg.id and leaves
                        // its other columns as stored; the loop then moves on without inserting.
                        dao.updateId(l.get(0), msg.id);
                        continue; // ok, message already exist in DB
                    }
                }

                // Existing ids are skipped rather than overwritten, so a message saved earlier
                // keeps its local state.
                if (!dao.idExists(msg.id))
                {
                    msg.driver = new Driver();
                    msg.driver.id = this.driverId;
                    // Both null and false become null; only true is stored as is.
                    if (BooleanUtils.isNotTrue(msg.syncedAsRead)) msg.syncedAsRead = null;
                    dao.createOrUpdate(msg);
                }
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }

        return null;
    }

    public void setMessages(ChatMessage... messages)
    {
        this.messages = messages;
    }
}
