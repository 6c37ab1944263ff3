/*
 * Loads a Driver by id inside a database transaction and fills in its related entities before
 * returning it. The driver row comes from the DAO, then the rank zone is replaced by a cascade
 * query, the vehicle by a plain DAO lookup, and jobs by an ArrayList copy; the time taken is
 * logged.
 */
package com.telsaria.taxi.mobile.driver.orm;

import android.os.SystemClock;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.VersionedEntityProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.annotation.Nonnull;

public class DriverProvider extends VersionedEntityProvider<Driver, UUID> {

    /**
     * Set by DriverProvider_Metacode.applyLogger; load dereferences it.
     */
    protected Logger logger;

    @Override
    protected Driver load(@Nonnull final UUID id) throws Exception {
        return dbManager.callInTransaction(new Callable<Driver>() {
            @Override
            public Driver call() throws Exception {
                long start = SystemClock.uptimeMillis();

                logger.d("query 'Driver'");

                // queryForId returns null for an unknown id, and load then returns null.
                Driver driver = getDao().queryForId(id);

                if (driver != null) {
                    // Each linked object is swapped for the entity fetched by its id; a null link
                    // stays null.
                    if (driver.rankZone != null)
                        driver.rankZone = dbManager.cascadeQuery(RankZone.class, driver.rankZone.id);

                    if (driver.vehicle != null)
                        driver.vehicle = dbManager.getDao(Vehicle.class).queryForId(driver.vehicle.id);

                    // Copies jobs into an ArrayList; a null jobs collection makes this throw
                    // NullPointerException.
                    driver.jobs = new ArrayList<>(driver.jobs);
                }

                logger.d("done in %dms", SystemClock.uptimeMillis() - start);

                return driver;
            }
        });
    }

    @Override
    protected Dao<Driver, UUID> getDao() throws Exception {
        return dbManager.getDao(Driver.class);
    }
}
