package com.telsaria.china.ui.fragments.list;

import com.telsaria.china.actions.Action;

import java.util.Collection;

/**
 * Loads one page of a {@link CollectionFragment}'s items. The fragment sets the page
 * ({@link #setPage}) before it runs the action; run without one, the action loads the first page.
 *
 * @param <T> item type
 */
public abstract class LoadCollectionAction<T> extends Action<Collection<T>> {

    protected T loadAfter;
    protected int count;

    /**
     * @param loadAfter the item the page continues from, null for the first page
     * @param count     how many items a page holds, 0 for no limit
     */
    public void setPage(T loadAfter, int count) {
        this.loadAfter = loadAfter;
        this.count = count;
    }

    @Override
    protected Collection<T> execute() {
        return execute(loadAfter, count);
    }

    /**
     * @return the items of the page, or null when loading failed
     */
    protected abstract Collection<T> execute(T loadAfter, int count);
}
