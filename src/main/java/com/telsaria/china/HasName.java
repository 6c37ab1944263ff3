package com.telsaria.china;

/**
 * An item that shows a human-readable name, e.g. in list dialogs.
 */
public interface HasName extends java.io.Serializable {

    String getName();
}
