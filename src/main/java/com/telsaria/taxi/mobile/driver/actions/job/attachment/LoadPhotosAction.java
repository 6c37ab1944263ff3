/*
 * Downloads every photo of one job, writes each as a decoded image file in a per-job directory,
 * and stores its record in the local database. execute builds one Photo per non-null pojo, in the
 * same order, and writePhotos relies on that order when it pairs them by index. Local file and
 * database failures are rethrown as RestNetworkError, so the single catch in execute can delete
 * written files and rows before passing the error on.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobPhotoRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.job_attachment.JobPhotoPojo;
import com.telsaria.taxi.mobile.driver.utils.PhotoUtils;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class LoadPhotosAction extends DriverRestAction<List<Photo>> {
    private final UUID jobId;

    @Inject protected DbManager dbManager;
    @Log protected Logger logger;

    public LoadPhotosAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected List<Photo> execute(DriverRestManager rest) throws RestError {
        List<JobPhotoPojo> photosPojos = loadPhotos(rest);
        List<Photo> photos = convertPojosToPhotos(photosPojos);
        try {
            createJobPhotosDir();
            writePhotos(photosPojos, photos);
            saveToDb(photos);
        } catch (RestNetworkError e) {
            rollbackChanges(photos);
            throw e;
        }
        return photos;
    }

    private List<JobPhotoPojo> loadPhotos(DriverRestManager rest) throws RestServerError, RestNetworkError {
        List<JobPhotoPojo> photosPojos = rest.getService(JobPhotoRestService.class).loadPhotos(jobId);
        // Null entries from the server are dropped so that conversion and writing never read a
        // null pojo.
        photosPojos = FluentIterable.from(photosPojos)
                .filter(pojo -> pojo != null)
                .toList();
        // toList yields an immutable list, so the result is copied into an ArrayList.
        return Lists.newArrayList(photosPojos);
    }

    private List<Photo> convertPojosToPhotos(List<JobPhotoPojo> photoPojos) {
        // Each Photo is bound to this job and takes the server id of its pojo; the image data
        // stays in the pojo until writePhotos.
        List<Photo> photos = FluentIterable.from(photoPojos).transform((pojo) -> {
            Photo photo = new Photo().init(jobId);
            photo.serverId = pojo.id;
            return photo;
        }).toList();
        return Lists.newArrayList(photos);
    }

    private void createJobPhotosDir() throws RestNetworkError {
        File photoDir = C.PHOTOS_DIR;

        // mkdir creates a single level, so the parent of the photos directory must already exist.
        if (!photoDir.exists()) {
            if (!photoDir.mkdir()) {
                throw new RestNetworkError("Can't create /photos directory");
            }
            logger.d("/photos directory created");
        }

        // The job subdirectory is named by the job's UUID string and is reused if an earlier load
        // created it.
        File jobDir = new File(photoDir, jobId.toString());
        if (!jobDir.exists()) {
            if (!jobDir.mkdir()) {
                throw new RestNetworkError("Can't create /photos/+" + jobId.toString() + " directory");
            }
            logger.d("job /photos/" + jobId.toString() + " directory created");
        }
    }

    private void createPhotoFile(File photoFile) throws RestNetworkError {
        // An existing file is kept and later overwritten by the stream in writePhotos;
        // createNewFile returning false is not treated as an error.
        if (!photoFile.exists()) {
            try {
                if (photoFile.createNewFile()) {
                    logger.d("Photo file created: " + photoFile.getName());
                }
            } catch (IOException e) {
                RestNetworkError restError = new RestNetworkError("Can't create photo file: " + photoFile.getName());
                restError.initCause(e);
                restError.setStackTrace(e.getStackTrace());
                throw restError;
            }
        }
    }

    /**
     * Writing photo to file using PhotoPojo and relative data from Photo:<br>
     * {@link Photo#getFile()} <br>
     *
     * @param photoPojos pojos contains photos in base 64
     * @param photos     photos with relative files
     * @throws RestNetworkError if a photo file can't be created or written
     */
    private void writePhotos(List<JobPhotoPojo> photoPojos, List<Photo> photos) throws RestNetworkError {
        // For example, if the third photo fails to write, the first two files stay on disk until
        // rollbackChanges deletes them.
        for (int i = 0; i < photoPojos.size(); i++) {
            final String base64 = photoPojos.get(i).photo;
            final File photoFile = photos.get(i).getFile();

            createPhotoFile(photoFile);
            try (FileOutputStream outputStream = new FileOutputStream(photoFile)) {
                outputStream.write(PhotoUtils.base64ToImage(base64));
            } catch (IOException e) {
                RestNetworkError restError = new RestNetworkError("Can't write file:" + photoFile.getName());
                restError.initCause(e);
                restError.setStackTrace(e.getStackTrace());
                throw restError;
            }
        }
    }

    private void saveToDb(List<Photo> photos) throws RestNetworkError {
        try {
            // All rows go through one callInTransaction call; its SQLException is wrapped the same
            // way as the file errors.
            dbManager.callInTransaction(() -> {
                for (Photo photo : photos) {
                    dbManager.cascadeCreateOrUpdate(photo);
                }
                return null;
            });
        } catch (SQLException e) {
            RestNetworkError restError = new RestNetworkError("Can't save photos to db");
            restError.initCause(e);
            restError.setStackTrace(e.getStackTrace());
            throw restError;
        }
    }

    private void rollbackChanges(List<Photo> photos) {
        for (Photo photo : photos) {
            // Files are deleted for every photo, including ones never written, because File.delete
            // just returns false when the file is missing.
            photo.getFile().delete();
        }

        // callInTransactionQuietly declares no checked exception here, so this cleanup cannot
        // replace the error that execute rethrows.
        dbManager.callInTransactionQuietly(() -> {
            for (Photo photo : photos) {
                dbManager.cascadeDelete(photo);
            }
            return null;
        });
    }
}
