package com.telsaria.china.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.telsaria.china.meta.MetaHelper;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences for secrets (app scope), e.g. phone numbers. The values are encrypted with an AES
 * key made on first use and kept in a private file of its own.
 */
public class EncryptedSharedPreferencesProvider {

    static final String PREFS_NAME = "encrypted_prefs";
    static final String KEY_PREFS_NAME = "encrypted_prefs_key";
    static final String KEY = "KEY";

    protected Application application;

    private volatile SharedPreferences prefs;

    public EncryptedSharedPreferencesProvider() {
        MetaHelper.inject(this);
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    prefs = new EncryptedSharedPreferences(
                            application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE), getKey());
                }
            }
        }
        return prefs;
    }

    private SecretKey getKey() {
        SharedPreferences keyPrefs = application.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE);
        String stored = keyPrefs.getString(KEY, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            keyPrefs.edit().putString(KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
