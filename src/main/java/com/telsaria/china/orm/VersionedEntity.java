package com.telsaria.china.orm;

/**
 * An entity whose stored row carries a version that changes with every change of the row or of
 * the rows it owns (kept by database triggers).
 */
public interface VersionedEntity {

    int getVersion();
}
