/*
 * Fetches the driver's token from the server and stores it as the single local row for that
 * driver, setting a preferences flag when the stored token is new or changed. The server call
 * comes first, and only a non-null response opens a database transaction that looks up the
 * existing row, copies its identity onto the response and writes it with createOrUpdate. The
 * response is returned whether or not it was stored.
 */
package com.telsaria.taxi.mobile.driver.actions.pos;

import android.content.SharedPreferences;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.SumupRestService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class UpdateSumupTokenAction extends DriverRestAction<SumupToken> {

    @Inject
    protected DbManager dbManager;
    @Inject
    protected SharedPreferences prefs;

    protected UUID driverId;
    protected boolean forceRefresh;

    public UpdateSumupTokenAction(UUID driverId, boolean forceRefresh) {
        this.driverId = driverId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected SumupToken execute(DriverRestManager rest) throws RestError {
        Preconditions.checkNotNull(driverId);

        // forceRefresh is passed straight to the service; a null response skips storage and is
        // returned as null.
        final SumupToken response = rest.getService(SumupRestService.class).getToken(forceRefresh);
        if (response != null) {
            try {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Dao<SumupToken, UUID> dao = dbManager.getDao(SumupToken.class);
                        QueryBuilder<SumupToken, UUID> queryBuilder = dao.queryBuilder();
                        queryBuilder.where().eq("DRIVER_ID", driverId);
                        SumupToken localToken = queryBuilder.queryForFirst();
                        if (localToken == null) {
                            // The preference write uses apply and is not part of the database
                            // transaction, so the flag stays set even if the later write fails.
                            prefs.edit().putBoolean("SUMUP_TOKEN_CHANGED", true).apply();
                            response.genarateId();
                            response.driver = new Driver();
                            response.driver.id = driverId;
                        } else {
                            // Objects.equal is null-safe, so a token changing from null to a
                            // value, or back to null, also sets the flag.
                            if (!Objects.equal(localToken.token, response.token)) {
                                prefs.edit().putBoolean("SUMUP_TOKEN_CHANGED", true).apply();
                            }
                            // Reusing the stored id and driver makes createOrUpdate replace the
                            // existing row instead of adding a second one for the driver.
                            response.id = localToken.id;
                            response.driver = localToken.driver;
                        }
                        dao.createOrUpdate(response);
                        return null;
                    }
                });
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
