/*
 * Describes a redirect: a target url, a GET or POST method, string parameters, raw html and an
 * evalMode flag. Implementing Serializable lets instances pass through Java serialization.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardRedirectMethod;

import java.io.Serializable;
import java.util.HashMap;

public class CreditCardRedirectData implements Serializable {

    public boolean evalMode;
    public String html;
    public CreditCardRedirectMethod method;
    /**
     * Declared as HashMap, which is Serializable, so the field keeps the class serializable.
     */
    public HashMap<String, String> params;
    public String url;

}
