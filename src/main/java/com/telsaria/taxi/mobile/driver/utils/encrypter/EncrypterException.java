package com.telsaria.taxi.mobile.driver.utils.encrypter;

/**
 * A card could not be encrypted: the public key is malformed, or the device lacks a cipher the
 * scheme needs. Callers send empty encrypted details then.
 */
public class EncrypterException extends Exception {

    public EncrypterException(String message) {
        super(message);
    }

    public EncrypterException(String message, Throwable cause) {
        super(message, cause);
    }
}
