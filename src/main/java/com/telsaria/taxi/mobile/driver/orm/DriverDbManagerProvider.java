/*
 * Builds a DbManager from the raw db resource, delegating construction of the concrete manager to
 * an injected factory that returns a DriverDbManager for a name and version.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.RawResDbManagerProvider;
import com.telsaria.taxi.mobile.driver.R;

public class DriverDbManagerProvider extends RawResDbManagerProvider<DbManager> {

    /**
     * Set by DriverDbManagerProvider_Metacode.inject; createDbManager dereferences it.
     */
    MetaFactory factory;

    public DriverDbManagerProvider() {
        super(R.raw.db);
    }

    public DbManager create() {
        return createDbManager();
    }

    @Override
    protected DbManager createDbManager(String name, int version) {
        return factory.get(name, version);
    }

    interface MetaFactory {
        DriverDbManager get(String name, int version);
    }
}
