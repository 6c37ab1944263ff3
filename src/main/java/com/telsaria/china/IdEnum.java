package com.telsaria.china;

/**
 * An enum constant identified by the id the server and the database use for it.
 * See {@link com.telsaria.china.utils.IdEnumUtils#getById(Class, Object)}.
 *
 * @param <T> id type
 */
public interface IdEnum<T> {

    T getId();
}
