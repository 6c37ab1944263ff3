package com.telsaria.china.orm;

import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Makes the application's DbManager from a raw resource in properties form that names the
 * database file and its schema version:
 * <pre>
 * name=driver.db
 * version=690
 * </pre>
 */
public abstract class RawResDbManagerProvider<T extends DbManager> {

    private final int rawResId;

    protected RawResDbManagerProvider(int rawResId) {
        this.rawResId = rawResId;
        MetaHelper.inject(this);
    }

    protected abstract T createDbManager(String name, int version);

    protected T createDbManager() {
        Properties properties = new Properties();
        try {
            InputStream in = MetaHelper.app().getResources().openRawResource(rawResId);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the database resource", e);
        }
        String name = properties.getProperty("name");
        String version = properties.getProperty("version");
        if (name == null || version == null) {
            throw new IllegalStateException("the database resource must name the database and its version");
        }
        return createDbManager(name.trim(), Integer.parseInt(version.trim()));
    }
}
