/*
 * Prepares a job photo's file, sends it to the server as Base64, and then records the photo
 * locally with the server-assigned id. The steps in execute run in a fixed order. The file is
 * normalized in place before encoding, so the server receives the normalized image. The database
 * write happens only after uploadPhoto returns an id.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobPhotoRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.job_attachment.JobImageUploadRequest;
import com.telsaria.taxi.mobile.driver.utils.PhotoUtils;

import org.brooth.jeta.inject.Inject;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;

/**
 * Uploads specific photo to server and saves it locally
 */
public class UploadPhotoAction extends DriverRestAction<Photo> {
    private final UUID jobId;
    private final Photo photo;

    @Inject protected DbManager dbManager;

    public UploadPhotoAction(UUID jobId, Photo photo) {
        this.jobId = jobId;
        this.photo = photo;
    }

    @Override
    protected Photo execute(DriverRestManager rest) throws RestError {
        normalizeImage(photo);

        // If the upload throws, serverId is not set and nothing is written to the database, but
        // the file on disk is already normalized.
        photo.serverId = uploadImage(rest, jobId, photo);
        savePhotoFileLocally(photo);

        return photo;
    }

    private void normalizeImage(Photo photo) throws RestNetworkError {
        try {
            PhotoUtils.normalizeImage(photo.getFile(), 800);
        } catch (IOException e) {
            throw new RestNetworkError("Image normalization failed");
        }
    }

    private UUID uploadImage(DriverRestManager rest, UUID jobId, Photo photo) throws RestNetworkError, RestServerError {
        JobImageUploadRequest request = new JobImageUploadRequest();
        try {
            request.photo = PhotoUtils.imageToBase64(photo.getFile());
        } catch (IOException e) {
            throw new RestNetworkError("Can't convert photo to Base 64");
        }

        return rest.getService(JobPhotoRestService.class).uploadPhoto(jobId, request);
    }

    private void savePhotoFileLocally(Photo photo) {
        try {
            // A database failure is only printed, not rethrown, so execute still returns the photo
            // with its server id even when no row was saved.
            dbManager.callInTransaction(() -> {
                dbManager.cascadeCreateOrUpdate(photo);
                return null;
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
