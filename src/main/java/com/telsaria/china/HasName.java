package com.telsaria.china;

/**
 * An item that shows a human-readable name, e.g. in list dialogs.
 */
public interface HasName {

    String getName();
}
