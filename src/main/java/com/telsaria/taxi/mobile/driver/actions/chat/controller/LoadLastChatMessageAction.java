/*
 * Returns the driver's most recent locally stored chat message by sorting on send time, newest
 * first, and taking the first row; it returns null when the driver has none and turns SQL errors
 * into RuntimeExceptions.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class LoadLastChatMessageAction extends Action<ChatMessage>
{
    protected DbManager dbManager;

    protected UUID driverId;

    public LoadLastChatMessageAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected ChatMessage execute() {
        try {
            QueryBuilder builder = dbManager.getDao(ChatMessage.class).queryBuilder();
            builder.where().eq("DRIVER_ID", driverId);
            // Descending order puts the newest message in the first row.
            builder.orderBy("SEND_TIME", false);
            return (ChatMessage)builder.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
