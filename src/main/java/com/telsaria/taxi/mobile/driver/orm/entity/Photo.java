/*
 * Tracks a photo taken for a job, storing its local file path and, once uploaded, the server's id
 * for it. init gives a new photo an id, links it to the job and places its file under a folder
 * named after the job, using the photo's id as the file name.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.app.C;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.util.UUID;

@DatabaseTable(tableName = Photo.TABLE_NAME)
public class Photo extends UuidEntity
{

  public static final String TABLE_NAME = "PHOTO";
  public static final String JOB_ID_COLUMN = "JOB_ID";
  public static final String FILE_PATH_COLUMN = "FILE_PATH";
  public static final String SERVER_ID_COLUMN = "SERVER_ID";

  @DatabaseField(columnName = FILE_PATH_COLUMN)
  public String filePath;

  @DatabaseField(columnName = JOB_ID_COLUMN, foreign = true, canBeNull = false)
  public Job job;

  // id on server if file uploaded
  @DatabaseField(columnName = SERVER_ID_COLUMN)
  public UUID serverId;

  public Photo()
  {

  }

  /**
   * Example: job id J and photo id P yield C.PHOTOS_DIR/J/P. jobId must not be null, since its
   * toString is called.
   */
  public Photo init(UUID jobId)
  {
    genarateId();

    this.job = new Job();
    this.job.setId(jobId);

    File filePath = new File(C.PHOTOS_DIR, jobId.toString());

    setFile(new File(filePath, getFileName()));

    return this;
  }

  public String getFileName()
  {
    if (getId() == null) genarateId();

    return getId().toString();
  }

  public File getFile()
  {
    return StringUtils.isEmpty(filePath) ? null : new File(filePath);
  }

  public void setFile(File file)
  {
    filePath = file.getPath();
  }

  public boolean isUploaded()
  {
    return serverId != null;
  }
}
