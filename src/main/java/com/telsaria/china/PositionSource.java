package com.telsaria.china;

/**
 * Where a reported position came from.
 */
public enum PositionSource {
    GPS,
    NETWORK,
    UNKNOWN
}
