/*
 * Has the same shape as CompleteDriverPayment, a content string and a string parameter map, with
 * no logic.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import java.util.Map;

public class CompleteSaveDriverCreditCardRequest {
    public String content;
    public Map<String, String> parameters;
}
