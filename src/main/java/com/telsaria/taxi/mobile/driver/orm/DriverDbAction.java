/*
 * Runs database work against the driver database: execute downcasts the held DbManager and passes
 * it to the subclass's execute.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.actions.Action;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;

public abstract class DriverDbAction<T> extends Action<T> {

    protected DbManager driverDbManager;

    public DriverDbAction() {
        MetaHelper.inject(this);
    }

    @Override
    protected final T execute() {
        // The cast throws ClassCastException unless the injected manager is a DriverDbManager.
        return execute((DriverDbManager) driverDbManager);
    }

    protected abstract T execute(DriverDbManager driverDbManager);
}
