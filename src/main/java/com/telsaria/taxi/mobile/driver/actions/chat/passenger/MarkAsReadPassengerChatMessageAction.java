/*
 * Marks one stored chat message as read on the device and queues its id for the server sync.
 * Setting SYNCED_AS_READ to false records read but not yet confirmed by the server, the state
 * SyncAsReadPassengerChatMessageAction reloads and later sets to true.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class MarkAsReadPassengerChatMessageAction extends Action<Void> {

    protected DbManager dbManager;

    protected SyncAsReadPassengerChatMessageAction syncAsReadChatMessagesAction;

    protected UUID messagesId;

    /**
     * With this form, setMessagesId must be called before execute, which rejects a null id.
     */
    public MarkAsReadPassengerChatMessageAction() {
    }

    public MarkAsReadPassengerChatMessageAction(UUID messagesId) {
        this.messagesId = messagesId;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(messagesId);
        try {
            Dao<PassengerChatMessage, UUID> dao = dbManager.getDao(PassengerChatMessage.class);
            UpdateBuilder<PassengerChatMessage, UUID> builder = dao.updateBuilder();
            builder.updateColumnValue("SYNCED_AS_READ", false)
                    .where()
                    .eq("ID", messagesId);
            dao.update(builder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // The id is queued only after the update succeeds, so an SQL failure throws before it
        // reaches the sync queue.
        syncAsReadChatMessagesAction.add(messagesId);
        return null;
    }

    public void setMessagesId(UUID messagesId) {
        this.messagesId = messagesId;
    }
}
