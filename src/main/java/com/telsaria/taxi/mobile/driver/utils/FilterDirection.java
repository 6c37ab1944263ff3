/*
 * Two sort direction values, ASC and DESC, for ascending or descending order.
 */
package com.telsaria.taxi.mobile.driver.utils;

public enum FilterDirection {
    ASC,
    DESC
}
