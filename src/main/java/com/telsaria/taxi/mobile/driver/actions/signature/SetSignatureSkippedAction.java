package com.telsaria.taxi.mobile.driver.actions.signature;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * Marks the given signature methods as skipped in the local database, using one UPDATE for the
 * whole id list.
 */
public class SetSignatureSkippedAction extends Action<Boolean> {

    protected DbManager dbManager;

    protected List<UUID> signMethodIds;

    public SetSignatureSkippedAction(List<UUID> signMethodIds) {
        this.signMethodIds = signMethodIds;
    }

    @Override
    protected Boolean execute() {
        try {
            Dao<SignatureMethod, UUID> signMethodDao = dbManager.getDao(SignatureMethod.class);
            UpdateBuilder<SignatureMethod, UUID> updateBuilder = signMethodDao.updateBuilder();
            updateBuilder
                    .updateColumnValue("SKIPPED", true)
                    .where().in("ID", signMethodIds);
            // The result is true only when the statement changed exactly one row, whatever the
            // size of signMethodIds.
            return signMethodDao.update(updateBuilder.prepare()) == 1;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
