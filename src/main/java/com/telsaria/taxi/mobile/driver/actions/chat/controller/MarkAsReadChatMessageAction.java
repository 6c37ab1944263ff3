/*
 * Marks local chat messages as read by writing a non-null false into their SYNCED_AS_READ column,
 * which removes them from the unread query that filters on that column being null. It then queues
 * the same ids on the injected sync action, and an SQLException stops it before anything is
 * queued.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MarkAsReadChatMessageAction extends Action<Void> {

    protected DbManager dbManager;

    protected SyncAsReadChatMessagesAction syncAsReadChatMessagesAction;

    protected List<UUID> messagesIds;

    public MarkAsReadChatMessageAction() {
    }

    public MarkAsReadChatMessageAction(UUID messagesId) {
        messagesIds = Collections.singletonList(messagesId);
    }

    public MarkAsReadChatMessageAction(List<UUID> messagesIds) {
        this.messagesIds = messagesIds;
    }

    @Override
    protected Void execute() {
        // The no-argument constructor leaves the ids null, so a constructor with ids or
        // setMessagesId must run before execute.
        Preconditions.checkNotNull(messagesIds);
        try {
            Dao dao = dbManager.getDao(ChatMessage.class);
            UpdateBuilder updateBuilder = dao.updateBuilder();
            updateBuilder.updateColumnValue("SYNCED_AS_READ", false)
                    .where().in("ID", messagesIds);
            dao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        syncAsReadChatMessagesAction.addAll(messagesIds);
        return null;
    }

    /**
     * Replaces any earlier ids with a one-element list.
     */
    public void setMessagesId(UUID messagesId) {
        this.messagesIds = Collections.singletonList(messagesId);
    }
}
