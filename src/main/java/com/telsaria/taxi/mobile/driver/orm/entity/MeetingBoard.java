/*
 * Maps a MEETING_BOARD row holding a logo file and text; each new board calls genarateId in its
 * constructor when no id is set yet, so it carries an id before being saved.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MEETING_BOARD")
public class MeetingBoard extends UuidEntity
{
  public static final String LOGO_FILE_COLUMN = "LOGO_FILE";
  public static final String TEXT_COLUMN = "TEXT";

  @DatabaseField(columnName = LOGO_FILE_COLUMN)
  public String logoFile;

  @DatabaseField(columnName = TEXT_COLUMN)
  public String text;

  public MeetingBoard()
  {
    if (id == null) genarateId();
  }

}
