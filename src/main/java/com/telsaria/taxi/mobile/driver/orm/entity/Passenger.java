/*
 * Maps a job's passenger to the PASSENGERS table, linking it by foreign keys to its job and to an
 * optional signature, drop-off stop and meeting board. The column names sit in constants so
 * queries can reuse them. compareTo sorts passengers by position, while sameTypeNameAndPhone
 * compares them by their visible details rather than by id.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PassengerType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;
import java.util.UUID;

@DatabaseTable(tableName = Passenger.TABLE_NAME)
public class Passenger extends UuidEntity
    implements Comparable<Passenger>
{
  public static final String TABLE_NAME = "PASSENGERS";

  public static final String INDIVIDUAL_ID_COLUMN = "INDIVIDUAL_ID";
  public static final String JOB_ID_COLUMN = "JOB_ID";
  public static final String SIGNATURE_ID_COLUMN = "SIGNATURE_ID";
  public static final String DROP_OFF_ID_COLUMN = "DROP_OFF_ID";
  public static final String NAME_COLUMN = "NAME";
  public static final String PHONE_NUMBER_COLUMN = "PHONE_NUMBER";
  public static final String DELETED_COLUMN = "DELETED";
  public static final String POSITION_COLUMN = "POSITION";
  public static final String POS_EMAIL_COLUMN = "POS_EMAIL";
  public static final String POS_PHONE_COLUMN = "POS_PHONE";
  public static final String TYPE_COLUMN = "TYPE";
  public static final String MEETING_BOARD_ID_COLUMN = "MEETING_BOARD_ID";
  public static final String PREDEFINED_COLUMN = "PREDEFINED";


  @DatabaseField(columnName = INDIVIDUAL_ID_COLUMN)
  public UUID individualId;

  @DatabaseField(columnName = JOB_ID_COLUMN, foreign = true)
  public Job job;

  @Cascade
  @DatabaseField(columnName = SIGNATURE_ID_COLUMN, foreign = true, canBeNull = true)
  public Signature signature;

  /**
   * Marked with Cascade but with delete and create switched off, unlike signature and
   * meetingBoard, which use the annotation's defaults.
   */
  @Cascade(delete = false, create = false)
  @DatabaseField(columnName = DROP_OFF_ID_COLUMN, foreign = true, canBeNull = true)
  public Stop dropOff;

  @DatabaseField(columnName = NAME_COLUMN, canBeNull = true)
  public String name;

  @DatabaseField(columnName = PHONE_NUMBER_COLUMN, canBeNull = true)
  public String phone;

  @DatabaseField(columnName = POS_EMAIL_COLUMN)
  public String posEmail;

  @DatabaseField(columnName = POS_PHONE_COLUMN)
  public String posPhone;

  @DatabaseField(columnName = DELETED_COLUMN)
  public boolean deleted;

  /**
   * Must be set before saving or sorting: the column rejects null and compareTo unboxes it.
   */
  @DatabaseField(columnName = POSITION_COLUMN, canBeNull = false)
  public Integer position;

  @DatabaseField(columnName = TYPE_COLUMN, canBeNull = true)
  public PassengerType type;

  @Cascade
  @DatabaseField(columnName = MEETING_BOARD_ID_COLUMN, foreign = true, canBeNull = true)
  public MeetingBoard meetingBoard;

  @DatabaseField(columnName = PREDEFINED_COLUMN)
  public boolean predefined;

  public Passenger()
  {
  }

  @Override
  public int compareTo(Passenger another)
  {
    // Orders by ascending position; positions 1 and 3 compare as negative. A null position on
    // either side throws.
    return position.compareTo(another.position);
  }

  /**
   * Returns true for the same object and false for null; otherwise true only when type matches by
   * identity and name and phone are equal, two nulls counting as equal. Id, job and position are
   * ignored.
   */
  public boolean sameTypeNameAndPhone(Passenger another)
  {
    if (this == another)
      return true;

    if ((another == null)
        || (type != another.type)
        || !Objects.equals(name, another.name)
        || !Objects.equals(phone, another.phone))
    {
      return false;
    }

    return true;
  }
}
