/*
 * Deletes chat messages older than a retention window read from shared preferences, counting back
 * from the time provider's current date. A lifetime of 0, which is also the default when the key
 * is missing, turns the cleanup off, and SQL failures are logged rather than thrown.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import android.content.SharedPreferences;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Calendar;

public class DeleteOldChatMessagesAction extends DriverDbAction<Void> {

    protected Logger logger;

    protected TimeProvider timeProvider;
    protected SharedPreferences prefs;

    @Override
    protected Void execute(DriverDbManager dbManager) {
        int lifetimeDays = prefs.getInt("CHAT_MESSAGES_LIFETIME_DAYS", 0);
        if (lifetimeDays == 0) {
            return null;
        }

        Calendar dateToDelete = Calendar.getInstance();
        dateToDelete.setTime(timeProvider.getDate());
        // Example: with a lifetime of 7 days and a current date of the 10th, rows sent before the
        // 3rd at the same time of day are deleted, because the filter is a strict less-than.
        dateToDelete.add(Calendar.DAY_OF_YEAR, -lifetimeDays);

        int count;
        try {
            DeleteBuilder deleteBuilder = dbManager.getDao(ChatMessage.class).deleteBuilder();
            deleteBuilder.where().lt("SEND_TIME", dateToDelete.getTime());
            count = deleteBuilder.delete();
            logger.d("Delete old messages. Count = %d; lifetime = %d", count, lifetimeDays);
        } catch (SQLException e) {
            logger.e("Can't clean old chat messages", e);
        }
        return null;
    }
}
