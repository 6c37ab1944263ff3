package com.telsaria.china.utils;

/**
 * Tells whether two objects of possibly different types stand for the same thing.
 */
public interface Equalator<A, B> {

    boolean equal(A first, B second);
}
