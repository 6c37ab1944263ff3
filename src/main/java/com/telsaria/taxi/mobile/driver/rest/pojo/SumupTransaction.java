/*
 * Serializable record of one transaction, with every field, including amount and timestamp, kept
 * as a string.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.io.Serializable;

public class SumupTransaction implements Serializable {

    public String id;
    public String status;
    public String amount;
    public String timestamp;

}
