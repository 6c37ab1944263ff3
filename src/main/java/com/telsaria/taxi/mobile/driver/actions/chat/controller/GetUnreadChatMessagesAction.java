/*
 * Queries one driver's local chat messages that are incoming and whose SYNCED_AS_READ column is
 * still null, and treats those as unread. The driver id is fixed at construction, and database
 * errors are raised as unchecked RuntimeExceptions.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetUnreadChatMessagesAction extends Action<List<ChatMessage>> {

    protected DbManager dbManager;
    protected SessionManager sessionManager;

    private UUID driverId;

    public GetUnreadChatMessagesAction() {
        driverId = sessionManager.getCurrentDriverId();
    }

    public GetUnreadChatMessagesAction(UUID driverId) {
        // When a driver is in session, that driver's id wins over the argument; the argument is
        // used only when there is no current driver.
        if(sessionManager.getCurrentDriver() == null) {
            this.driverId = driverId;
        } else {
            this.driverId = sessionManager.getCurrentDriverId();
        }
    }

    @Override
    protected List<ChatMessage> execute() {
        sessionManager.toString();
        try {
            return dbManager.getDao(ChatMessage.class).queryBuilder().where()
                    .isNull("SYNCED_AS_READ")
                    .and().eq("INCOMING", true)
                    .and().eq("DRIVER_ID", driverId)
                    .query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
