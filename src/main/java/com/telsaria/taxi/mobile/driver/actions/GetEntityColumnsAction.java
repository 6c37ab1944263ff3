/*
 * Loads one UuidEntity row by id, fetching only the named columns, through the DAO that
 * DriverDbManager returns for the class. The constructor only stores its arguments; validation
 * happens when execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;

import java.sql.SQLException;
import java.util.UUID;

public class GetEntityColumnsAction<T extends UuidEntity> extends DriverDbAction<T> {

    protected Class<T> clazz;
    protected UUID id;
    protected String[] columns;

    public GetEntityColumnsAction(Class<T> clazz, UUID id, String... columns) {
        this.clazz = clazz;
        this.id = id;
        this.columns = columns;
    }

    @Override
    protected T execute(DriverDbManager dbManager) {
        // A null clazz, id or columns causes a NullPointerException carrying that name.
        Preconditions.checkNotNull(clazz, "clazz");
        Preconditions.checkNotNull(id, "id");
        Preconditions.checkNotNull(columns, "columns");

        // Calling the varargs constructor with no columns gives an empty array. That case is
        // rejected here with IllegalStateException.
        Preconditions.checkState(columns.length > 0, "columns is empty");

        try {
            // queryForFirst returns null when no row has this id.
            return dbManager.getDao(clazz)
                    .queryBuilder()
                    .selectColumns(columns)
                    .where()
                    .idEq(id)
                    .queryForFirst();
        } catch (SQLException e) {
            // The SQLException is wrapped in an unchecked exception because this execute declares
            // no checked exceptions.
            throw new RuntimeException(e);
        }
    }

}
