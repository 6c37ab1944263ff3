/*
 * Loads jobs by id through a cascade query inside a transaction, and treats a job with a negative
 * version as always valid.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.orm.VersionedEntityProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.j256.ormlite.dao.Dao;

import java.util.UUID;

import javax.annotation.Nonnull;

public class JobProvider extends VersionedEntityProvider<Job, UUID> {

    @Override
    protected Job load(@Nonnull final UUID id) throws Exception {
        return dbManager.callInTransaction(
                () -> dbManager.cascadeQuery(Job.class, id));
    }

    @Override
    protected Dao<Job, UUID> getDao() throws Exception {
        // The DAO lookup also runs inside a transaction.
        return dbManager.callInTransaction(() -> dbManager.getDao(Job.class));
    }

    @Override
    protected int checkVersion(UUID id, Job entity) {
        // A negative version always yields VALID, without consulting the base check.
        if (entity.version < 0)
            return VALID;

        // Zero and positive versions go to the base check; for example, version 3 is checked
        // normally while version -1 never is.
        return super.checkVersion(id, entity);
    }
}
