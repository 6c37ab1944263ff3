/*
 * Chat message stored in the CHAT_MESSAGES table, adding a sender column to the fields it gets
 * from BaseChatMessage.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ChatMessage.TABLE_NAME)
public class ChatMessage extends BaseChatMessage {

    public static final String SENDER_COLUMN = "SENDER";

    public static final String TABLE_NAME = "CHAT_MESSAGES";

    /**
     * Free-text sender column kept alongside the inherited driver link.
     */
    @DatabaseField(columnName = SENDER_COLUMN)
    public String sender;
}
