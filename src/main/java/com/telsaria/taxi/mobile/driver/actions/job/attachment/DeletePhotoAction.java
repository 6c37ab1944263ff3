/*
 * Deletes a job photo on the server first and, only after the server confirms, removes its local
 * file and its database entry. The returned flag tells the caller whether the server confirmed.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobPhotoRestService;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

public class DeletePhotoAction extends DriverRestAction<Boolean> {

    private final Photo photo;

    @Inject protected DbManager dbManager;
    @Log protected Logger logger;

    public DeletePhotoAction(Photo photo) {
        this.photo = photo;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // The photo is identified remotely by its server id, not its local id. A RestError from
        // this call propagates before any local file or row is touched.
        boolean isDeleted = BooleanUtils.isTrue(rest.getService(JobPhotoRestService.class)
                .removeJobImage(photo.serverId));

        if (isDeleted) {
            photo.getFile().delete();
            dbManager.cascadeDelete(photo);
        }
        return isDeleted;
    }
}
