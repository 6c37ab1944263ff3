/*
 * Stores passenger chat messages for a driver in the local database and reconciles sent messages
 * with rows already stored. When an outgoing message matches a stored row by send time, that row's
 * id is replaced with the message's id. Otherwise, a message whose id is not yet stored is
 * inserted with its driver set and its read flag normalised, and a message whose id already exists
 * is left as it is.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class SavePassengerChatMessagesAction extends Action<Void> {

    protected DbManager dbManager;

    protected UUID driverId;

    protected PassengerChatMessage[] messages;

    /**
     * Varargs accept one or many messages; execute rejects only a null array, and an empty one
     * saves nothing.
     */
    public SavePassengerChatMessagesAction(UUID driverId, PassengerChatMessage... messages) {
        this.driverId = driverId;
        this.messages = messages;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(messages);

        try {
            Dao<PassengerChatMessage, UUID> dao = dbManager.getDao(PassengerChatMessage.class);

            for (PassengerChatMessage message : messages) {
                if (!message.incoming) {
                    // attempt to find message by sendTime (if message is outcoming and already exists)
                    PassengerChatMessage template = new PassengerChatMessage();
                    template.incoming = false;
                    template.sendTime = message.sendTime;
                    List<PassengerChatMessage> matchedMessages = dao.queryForMatching(template);
                    // Example: a locally stored outgoing row sent at 12:00:05 and the server's
                    // copy with the same sendTime match, so the row takes the server id instead of
                    // a second row being inserted; two matching rows throw.
                    if (matchedMessages.size() > 0) {
                        if (matchedMessages.size() > 1) {
                            throw new IllegalStateException("more that one outcoming message found with sendTime = "
                                    + message.sendTime.getTime());
                        }
                        // The continue skips the insert, so the matched row keeps its other column
                        // values and only its id changes.
                        dao.updateId(matchedMessages.get(0), message.id);
                        continue;
                    }
                }

                // This check means the createOrUpdate below runs only for ids not yet stored, so
                // existing rows are never overwritten here.
                if (!dao.idExists(message.id)) {
                    message.driver = new Driver();
                    message.driver.id = driverId;

                    // Any value other than true, including false, becomes null, so a newly stored
                    // message never starts in the read-but-unsynced state.
                    if (BooleanUtils.isNotTrue(message.syncedAsRead)) {
                        message.syncedAsRead = null;
                    }
                    dao.createOrUpdate(message);
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    public void setMessages(PassengerChatMessage... messages) {
        this.messages = messages;
    }
}
