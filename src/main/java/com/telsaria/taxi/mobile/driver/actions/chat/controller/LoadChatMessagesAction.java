/*
 * Loads one page of a driver's chat history from the local database and falls back to the server
 * when no local messages are left. A page holds messages older than the last loaded item, or older
 * than now on the first page, in ascending send-time order. SQL errors become RuntimeExceptions,
 * and a failed server call returns null.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.ui.fragments.list.LoadCollectionAction;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Nullable;

import org.brooth.jeta.Provider;

public class LoadChatMessagesAction extends LoadCollectionAction<ChatMessage> {

    protected DbManager dbManager;
    protected TimeProvider timeProvider;

    protected Provider<ReceiveChatMessagesAction> receiveChatMessagesActionProvider;

    protected UUID driverId;

    @Override
    protected Collection<ChatMessage> execute(@Nullable ChatMessage lastLoadedItem, int limit) {
        Preconditions.checkNotNull(driverId);

        Date earlier;
        // The first page uses the current time as its cutoff; later pages use the send time of the
        // item passed in, and the strict less-than leaves that message out.
        if (lastLoadedItem == null) {
            earlier = timeProvider.getDate();
        } else {
            earlier = lastLoadedItem.sendTime;
        }

        Collection<ChatMessage> result;
        try {
            QueryBuilder queryBuilder = dbManager.getDao(ChatMessage.class).queryBuilder();
            queryBuilder.where()
                    .eq("DRIVER_ID", driverId)
                    .and().lt("SEND_TIME", earlier);
            queryBuilder.orderBy("SEND_TIME", false);
            // Takes the newest `limit` matching rows and then reverses them, so each page reads from
            // oldest to newest.
            if (limit > 0) {
                // A limit of 0 or less adds no LIMIT, so every older message is returned. Example:
                // a limit of 20 with 50 older messages selects the 20 newest, which are then
                // reversed.
                queryBuilder.limit(Long.valueOf(limit));
            }
            result = Lists.reverse(queryBuilder.query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // nothing stored locally, fetch older messages from the server
        if (result.isEmpty()) {
            ReceiveChatMessagesAction action = receiveChatMessagesActionProvider.get();
            // The server is asked for messages before the same cutoff used locally; a successful
            // call with a null value keeps the empty local result.
            action.setBefore(earlier);
            RestActionResult<ChatMessage[]> actionResult = executeAction(action);
            if (!actionResult.isSuccessful()) {
                return null;
            }
            if (actionResult.value != null) {
                result = Arrays.asList(actionResult.value);
            }
        }
        return result;
    }

    public LoadChatMessagesAction(UUID driverId) {
        this.driverId = driverId;
    }
}
