package com.telsaria.china.ui.fragments.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link CollectionFragment} whose list puts a separator before an item wherever
 * {@link #needSeparator} asks for one (for example a date line before the first message of a day).
 * Separators are not clickable.
 *
 * @param <T> item type
 * @param <S> separator type
 */
public abstract class SeparatorCollectionFragment<T, S> extends CollectionFragment<T> {

    public SeparatorCollectionFragment(boolean appendMode, int layoutRes) {
        super(appendMode, layoutRes);
    }

    public abstract View getEntityView(LayoutInflater inflater, T entity, View convertView, ViewGroup parent);

    public abstract View getSeparatorView(LayoutInflater inflater, S separator, View convertView, ViewGroup parent);

    /**
     * @param previous the item before, null for the first one
     * @return whether a separator goes between the two items
     */
    protected abstract boolean needSeparator(T previous, T next);

    /**
     * @return the separator put before the item
     */
    protected abstract S createSeparator(T item);

    @Override
    public View getItemView(LayoutInflater inflater, T item, View convertView, ViewGroup parent) {
        return getEntityView(inflater, item, convertView, parent);
    }

    /**
     * @return an adapter over the items with their separators, laid out anew on every change
     */
    @Override
    protected BaseAdapter createAdapter() {
        return new BaseAdapter() {
            private final List<Object> rows = new ArrayList<>();
            private final List<Boolean> separatorRows = new ArrayList<>();

            {
                layOut();
            }

            private void layOut() {
                rows.clear();
                separatorRows.clear();
                T previous = null;
                for (T item : data) {
                    if (needSeparator(previous, item)) {
                        rows.add(createSeparator(item));
                        separatorRows.add(true);
                    }
                    rows.add(item);
                    separatorRows.add(false);
                    previous = item;
                }
            }

            @Override
            public void notifyDataSetChanged() {
                layOut();
                super.notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return separatorRows.get(position) ? 1 : 0;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return !separatorRows.get(position);
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return separatorRows.get(position)
                        ? getSeparatorView(inflater, (S) rows.get(position), convertView, parent)
                        : getEntityView(inflater, (T) rows.get(position), convertView, parent);
            }
        };
    }
}
