/*
 * Stores a chat message within a job in PASSENGER_CHAT_MESSAGES, adding to the fields of
 * BaseChatMessage a required foreign key to the job and an optional, cascaded link to the
 * passenger.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PassengerChatMessage.TABLE_NAME)
public class PassengerChatMessage extends BaseChatMessage
{
  public static final String TABLE_NAME = "PASSENGER_CHAT_MESSAGES";

  public static final String PASSENGER_ID_COLUMN = "PASSENGER_ID";
  public static final String JOB_ID_COLUMN = "JOB_ID";

  @Cascade
  @DatabaseField(columnName = PASSENGER_ID_COLUMN, foreign = true, canBeNull = true)
  public Passenger passenger;

  @DatabaseField(columnName = JOB_ID_COLUMN, canBeNull = false, foreign = true)
  public Job job;

}
