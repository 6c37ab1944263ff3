/*
 * Holds a content string plus a string-to-string parameter map, with no behaviour.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import java.util.Map;

public class CompleteDriverPayment {
    public String content;
    public Map<String, String> parameters;
}
