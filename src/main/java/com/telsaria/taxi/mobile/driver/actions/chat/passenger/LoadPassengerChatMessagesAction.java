/*
 * Loads one page of a passenger chat for a driver and job, oldest first, from the local database,
 * and asks the server only when nothing is stored. Each page ends strictly before a cut-off time:
 * now for the first page, or the send time of the loadAfter message for older pages. DbManager and
 * TimeProvider come from the _Metacode injector and must be set before execute.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.ui.fragments.list.LoadCollectionAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.utils.PassengerChatData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Nullable;

public class LoadPassengerChatMessagesAction extends LoadCollectionAction<PassengerChatMessage> {

    protected DbManager dbManager;

    protected TimeProvider timeProvider;

    protected PassengerChatData chatData;

    public LoadPassengerChatMessagesAction(PassengerChatData chatData) {
        this.chatData = chatData;
    }

    @Override
    protected Collection<PassengerChatMessage> execute(@Nullable PassengerChatMessage loadAfter, int pageSize) {
        Preconditions.checkNotNull(chatData);
        Preconditions.checkNotNull(chatData.driverId);
        Preconditions.checkNotNull(chatData.jobId);
        Preconditions.checkNotNull(chatData.passengerId);

        // Example: the first call has loadAfter null, so endDate is now; the next call passes the
        // oldest message shown, say sent at 10:00, and lt then fetches only messages sent before
        // 10:00, leaving out any sent at exactly that time.
        Date endDate = loadAfter == null ? timeProvider.getDate() : loadAfter.sendTime;
        Collection<PassengerChatMessage> messages;
        try {
            QueryBuilder<PassengerChatMessage, UUID> builder = dbManager.getDao(PassengerChatMessage.class).queryBuilder();
            builder.where().eq("DRIVER_ID", chatData.driverId)
                    .and().lt("SEND_TIME", endDate)
                    .and().eq("JOB_ID", chatData.jobId)
                    .and().eq("PASSENGER_ID", chatData.passengerId);
            // Newest first so the limit keeps the latest pageSize rows before endDate; the reverse then
            // returns them oldest first.
            builder.orderBy("SEND_TIME", false);
            // A pageSize of zero or less leaves the query unlimited, so every earlier message is
            // returned.
            if (pageSize > 0) {
                builder.limit(Long.valueOf(pageSize));
            }
            messages = Lists.reverse(builder.query());
            Dao<Passenger, UUID> passengerDao = dbManager.getDao(Passenger.class);
            // After the query each message's passenger holds only an id, so it is replaced by the
            // full Passenger row; queryForId gives null if that row is absent.
            for (PassengerChatMessage message : messages) {
                message.passenger = passengerDao.queryForId(message.passenger.id);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // nothing stored locally, load from server
        if (messages.isEmpty()) {
            // On a failed REST result the method returns null to the paging base; a successful
            // result with a null value keeps the empty local list. Messages fetched here are not
            // written to the database by this action.
            RestActionResult<PassengerChatMessage[]> result = executeAction(
                    new ReceivePassengerChatMessagesAction(
                            chatData.jobId, chatData.passengerId, endDate));
            if (!result.isSuccessful()) {
                return null;
            }
            if (result.value != null) {
                messages = Arrays.asList(result.value);
            }
        }

        return messages;
    }
}
