package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

/**
 * Request to verify QRCode
 */
public class QRCode {

    /**
     * Stays null until assigned.
     */
    public UUID id;
}
