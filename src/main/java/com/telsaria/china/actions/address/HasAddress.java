package com.telsaria.china.actions.address;

/**
 * A found address, with the text shown to the user.
 */
public interface HasAddress {

    String getAddress();
}
