package com.telsaria.china.orm;

import com.j256.ormlite.dao.Dao;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Memory cache of versioned entities. {@link #get(Object)} hands out the cached entity while its
 * version still equals the stored row's VERSION column, and loads it again otherwise.
 */
public abstract class VersionedEntityProvider<T extends VersionedEntity, ID> {

    public static final String VERSION_COLUMN = "VERSION";

    /** {@link #checkVersion} result: the cached entity is current. */
    public static final int VALID = 1;
    /** {@link #checkVersion} result: the row changed, the entity must be loaded again. */
    public static final int CHANGED = 0;
    /** {@link #checkVersion} result: the row is gone. */
    public static final int REMOVED = -1;

    protected DbManager dbManager;

    Logger log;

    private final ConcurrentMap<ID, T> cache = new ConcurrentHashMap<>();

    public VersionedEntityProvider() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * @return the entity, or null when there is no row with the id
     */
    public T get(ID id) {
        if (id == null) {
            return null;
        }
        T entity = cache.get(id);
        if (entity != null) {
            int valid = checkVersion(id, entity);
            if (valid == VALID) {
                return entity;
            }
            if (valid == REMOVED) {
                // the last known state stays for cached(): those told of a removal name what was removed
                return null;
            }
            cache.remove(id, entity);
        }
        try {
            entity = load(id);
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + id, e);
        }
        if (entity != null) {
            cache.put(id, entity);
        }
        return entity;
    }

    /**
     * @return the cached entity, without checking or loading it; for a removed row, its last
     * known state
     */
    public T cached(ID id) {
        return id == null ? null : cache.get(id);
    }

    public void invalidate(ID id) {
        if (id != null) {
            cache.remove(id);
        }
    }

    public void put(ID id, T entity) {
        cache.put(id, entity);
    }

    protected abstract T load(ID id) throws Exception;

    protected abstract Dao<T, ID> getDao() throws Exception;

    /**
     * Compares the entity's version with the stored row's.
     *
     * @return {@link #VALID}, {@link #CHANGED} or {@link #REMOVED}
     */
    protected int checkVersion(ID id, T entity) {
        try {
            String[] row = getDao().queryBuilder().selectColumns(VERSION_COLUMN).where().idEq(id).queryRawFirst();
            if (row == null) {
                return REMOVED;
            }
            return row[0] != null && Integer.parseInt(row[0]) == entity.getVersion() ? VALID : CHANGED;
        } catch (Exception e) {
            log.w("cannot check the version of %s", e, id);
            return CHANGED;
        }
    }
}
