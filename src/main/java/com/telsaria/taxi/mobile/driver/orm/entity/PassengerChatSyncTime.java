/*
 * Records a passenger chat sync time for one job and driver in PASSENGER_CHAT_SYNC_TIMES, storing
 * the time as epoch milliseconds through DATE_LONG.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

@DatabaseTable(tableName = PassengerChatSyncTime.TABLE_NAME)
public class PassengerChatSyncTime extends UuidEntity
{
  public static final String TABLE_NAME = "PASSENGER_CHAT_SYNC_TIMES";

  public static final String JOB_ID_COLUMN = "JOB_ID";
  public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
  public static final String SYNC_TIME_COLUMN = "SYNC_TIME";

  @DatabaseField(columnName = JOB_ID_COLUMN, canBeNull = false, foreign = true)
  public Job job;

  @DatabaseField(columnName = DRIVER_ID_COLUMN, canBeNull = false, foreign = true)
  public Driver driver;

  @DatabaseField(columnName = SYNC_TIME_COLUMN, dataType = DataType.DATE_LONG, canBeNull = false)
  public Date syncTime;

  /**
   * Builds an unsaved record with a fresh id: driver comes from job.driver, and job becomes a stub
   * Job carrying only the job's id, which is all the foreign key column needs. syncTime is epoch
   * milliseconds and must not be null, since it is unboxed; 0 yields the epoch instant.
   */
  public static PassengerChatSyncTime create(DriverJob job, Long syncTime)
  {
    PassengerChatSyncTime pcst = (PassengerChatSyncTime) new PassengerChatSyncTime().genarateId();
    pcst.driver = job.driver;
    pcst.job = new Job();
    pcst.job.id = job.id;

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(syncTime);
    pcst.syncTime = cal.getTime();

    return pcst;
  }

}
