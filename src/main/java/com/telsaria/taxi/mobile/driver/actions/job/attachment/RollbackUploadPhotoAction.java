/*
 * Undoes a local photo save without contacting the server: it deletes the photo's file and, if a
 * row with the photo's id exists, its database entry.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import org.brooth.jeta.inject.Inject;

/**
 * Do rollback {@link UploadPhotoAction} for specific photo
 */
public class RollbackUploadPhotoAction extends DriverRestAction<Void> {
    private final Photo photo;

    @Inject protected DbManager dbManager;

    public RollbackUploadPhotoAction(Photo photo) {
        this.photo = photo;
    }

    @Override
    protected Void execute(DriverRestManager rest) throws RestError {
        photo.getFile().delete();
        dbManager.callInTransactionQuietly(() -> {
            // Checking for the row first lets this run on a photo that was never saved, such as
            // one whose upload failed before savePhotoFileLocally.
            boolean isPhotoInDb = dbManager.getDao(Photo.class).queryForId(photo.getId()) != null;

            if (isPhotoInDb) {
                dbManager.cascadeDelete(photo);
            }

            return null;
        });

        return null;
    }
}
