package com.telsaria.taxi.mobile.driver.utils.encrypter;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client-side encryption of card details for the Adyen provider (SCE_ALGORITHM_CODE "ADYEN",
 * public key in CSE_PUBLIC_KEY), so the card number never leaves the device readable.
 * <p>
 * The card fields go into a JSON object stamped with its generation time. A fresh 256-bit AES key
 * encrypts it in CCM mode (12-byte nonce, 8-byte tag), and the RSA public key encrypts that AES
 * key with PKCS#1 padding. The result is {@code <prefix><version>$<base64 RSA(key)>$<base64
 * nonce + ciphertext + tag>}.
 */
public class AdyenEncrypter {

    public static final String PREFIX = "adyenan";
    public static final String VERSION = "0_1_1";
    public static final String SEPARATOR = "$";

    private static final int AES_KEY_BYTES = 32;
    private static final int NONCE_BYTES = 12;
    private static final int TAG_BYTES = 8;
    private static final int BLOCK = 16;

    private final PublicKey publicKey;
    private final SecureRandom random = new SecureRandom();

    /**
     * @param cseKey the public key as "exponent|modulus", both in hexadecimal, e.g. "10001|80C7..."
     * @throws EncrypterException when the key is blank or not of that form
     */
    public AdyenEncrypter(String cseKey) throws EncrypterException {
        if (StringUtils.isBlank(cseKey)) {
            throw new EncrypterException("no public key");
        }
        String[] parts = cseKey.trim().split("\\|");
        if (parts.length != 2) {
            throw new EncrypterException("public key is not 'exponent|modulus'");
        }
        try {
            BigInteger exponent = new BigInteger(parts[0].trim(), 16);
            BigInteger modulus = new BigInteger(parts[1].trim(), 16);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
        } catch (NumberFormatException | GeneralSecurityException e) {
            throw new EncrypterException("invalid public key", e);
        }
    }

    /**
     * Encrypts the card's number, holder name, security number (as cvc) and expiry. Fields the
     * card lacks are left out.
     */
    public String encrypt(CreditCard card) throws EncrypterException {
        JsonObject json = new JsonObject();
        addIfPresent(json, "number", card.number);
        addIfPresent(json, "holderName", card.holderName);
        addIfPresent(json, "cvc", card.securityNumber);
        addIfPresent(json, "expiryMonth", card.expiryMonth);
        addIfPresent(json, "expiryYear", card.expiryYear);
        json.addProperty("generationtime", generationTime(new Date()));
        return encrypt(json.toString());
    }

    protected String encrypt(String plainText) throws EncrypterException {
        byte[] aesKey = new byte[AES_KEY_BYTES];
        random.nextBytes(aesKey);
        byte[] nonce = new byte[NONCE_BYTES];
        random.nextBytes(nonce);

        try {
            byte[] sealed = ccmEncrypt(aesKey, nonce, plainText.getBytes(StandardCharsets.UTF_8));
            byte[] nonceAndSealed = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, nonceAndSealed, 0, nonce.length);
            System.arraycopy(sealed, 0, nonceAndSealed, nonce.length, sealed.length);

            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedKey = rsa.doFinal(aesKey);

            return PREFIX + VERSION + SEPARATOR
                    + Base64.encodeToString(encryptedKey, Base64.NO_WRAP) + SEPARATOR
                    + Base64.encodeToString(nonceAndSealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new EncrypterException("encryption failed", e);
        }
    }

    /**
     * AES-CCM (NIST SP 800-38C) without associated data: a CBC-MAC over the formatted first block
     * and the message gives the tag, and counter mode encrypts the message, its counter 0 block
     * masking the tag. Returns ciphertext followed by the tag.
     */
    static byte[] ccmEncrypt(byte[] key, byte[] nonce, byte[] message) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        int lengthBytes = 15 - nonce.length;

        // first block: flags (tag size, length field size), nonce, message length
        byte[] block = new byte[BLOCK];
        block[0] = (byte) ((((TAG_BYTES - 2) / 2) << 3) | (lengthBytes - 1));
        System.arraycopy(nonce, 0, block, 1, nonce.length);
        writeCounter(block, message.length, lengthBytes);
        byte[] mac = aes.doFinal(block);
        for (int offset = 0; offset < message.length; offset += BLOCK) {
            for (int i = 0; i < BLOCK && offset + i < message.length; i++) {
                mac[i] ^= message[offset + i];
            }
            mac = aes.doFinal(mac);
        }

        byte[] counter = new byte[BLOCK];
        counter[0] = (byte) (lengthBytes - 1);
        System.arraycopy(nonce, 0, counter, 1, nonce.length);

        byte[] out = new byte[message.length + TAG_BYTES];
        for (int offset = 0, index = 1; offset < message.length; offset += BLOCK, index++) {
            writeCounter(counter, index, lengthBytes);
            byte[] stream = aes.doFinal(counter);
            for (int i = 0; i < BLOCK && offset + i < message.length; i++) {
                out[offset + i] = (byte) (message[offset + i] ^ stream[i]);
            }
        }
        writeCounter(counter, 0, lengthBytes);
        byte[] tagMask = aes.doFinal(counter);
        for (int i = 0; i < TAG_BYTES; i++) {
            out[message.length + i] = (byte) (mac[i] ^ tagMask[i]);
        }
        return out;
    }

    /**
     * Writes value big-endian into the last lengthBytes bytes of the block.
     */
    private static void writeCounter(byte[] block, long value, int lengthBytes) {
        for (int i = 0; i < lengthBytes; i++) {
            block[BLOCK - 1 - i] = (byte) (value >>> (8 * i));
        }
    }

    private static void addIfPresent(JsonObject json, String name, String value) {
        if (value != null) {
            json.addProperty(name, value);
        }
    }

    /**
     * ISO 8601 in UTC with milliseconds, e.g. "2024-05-01T12:30:00.000Z".
     */
    private static String generationTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
