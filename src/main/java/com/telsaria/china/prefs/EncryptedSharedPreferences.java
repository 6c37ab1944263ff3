package com.telsaria.china.prefs;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Preferences whose values are stored AES-GCM encrypted in a backing preferences file; the keys
 * stay readable. Each stored value is Base64 of a random 12-byte IV followed by the ciphertext of
 * a type letter and the value's text (s string, i int, l long, f float, b boolean, S string set).
 */
public class EncryptedSharedPreferences implements SharedPreferences {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPreferences backing;
    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();
    private final Map<OnSharedPreferenceChangeListener, OnSharedPreferenceChangeListener> listeners = new HashMap<>();

    public EncryptedSharedPreferences(SharedPreferences backing, SecretKey key) {
        this.backing = backing;
        this.key = key;
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : backing.getAll().entrySet()) {
            all.put(entry.getKey(), decode(decrypt((String) entry.getValue())));
        }
        return all;
    }

    @Override
    public String getString(String k, String defValue) {
        Object value = read(k);
        return value != null ? (String) value : defValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<String> getStringSet(String k, Set<String> defValues) {
        Object value = read(k);
        return value != null ? (Set<String>) value : defValues;
    }

    @Override
    public int getInt(String k, int defValue) {
        Object value = read(k);
        return value != null ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String k, long defValue) {
        Object value = read(k);
        return value != null ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String k, float defValue) {
        Object value = read(k);
        return value != null ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String k, boolean defValue) {
        Object value = read(k);
        return value != null ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String k) {
        return backing.contains(k);
    }

    @Override
    public SharedPreferences.Editor edit() {
        return new Editor(backing.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String k) {
                listener.onSharedPreferenceChanged(EncryptedSharedPreferences.this, k);
            }
        };
        synchronized (listeners) {
            listeners.put(listener, wrapper);
        }
        backing.registerOnSharedPreferenceChangeListener(wrapper);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper;
        synchronized (listeners) {
            wrapper = listeners.remove(listener);
        }
        if (wrapper != null) {
            backing.unregisterOnSharedPreferenceChangeListener(wrapper);
        }
    }

    private Object read(String k) {
        String stored = backing.getString(k, null);
        return stored != null ? decode(decrypt(stored)) : null;
    }

    private static String encode(char type, String text) {
        return type + text;
    }

    private static Object decode(String plain) {
        String text = plain.substring(1);
        switch (plain.charAt(0)) {
            case 's':
                return text;
            case 'i':
                return Integer.valueOf(text);
            case 'l':
                return Long.valueOf(text);
            case 'f':
                return Float.valueOf(text);
            case 'b':
                return Boolean.valueOf(text);
            case 'S':
                Set<String> set = new HashSet<>();
                if (!text.isEmpty()) {
                    for (String item : text.split(",", -1)) {
                        set.add(new String(Base64.decode(item, Base64.NO_WRAP), StandardCharsets.UTF_8));
                    }
                }
                return set;
            default:
                throw new IllegalStateException("unknown stored value type " + plain.charAt(0));
        }
    }

    private String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH));
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private class Editor implements SharedPreferences.Editor {

        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        private SharedPreferences.Editor put(String k, char type, Object value) {
            editor.putString(k, encrypt(encode(type, String.valueOf(value))));
            return this;
        }

        @Override
        public SharedPreferences.Editor putString(String k, String value) {
            if (value == null) {
                return remove(k);
            }
            return put(k, 's', value);
        }

        @Override
        public SharedPreferences.Editor putStringSet(String k, Set<String> values) {
            if (values == null) {
                return remove(k);
            }
            StringBuilder text = new StringBuilder();
            boolean first = true;
            for (String item : values) {
                if (!first) {
                    text.append(',');
                }
                first = false;
                text.append(Base64.encodeToString(item.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            if (text.length() == 0 && !values.isEmpty()) {
                text.append(',');
            }
            return put(k, 'S', text);
        }

        @Override
        public SharedPreferences.Editor putInt(String k, int value) {
            return put(k, 'i', value);
        }

        @Override
        public SharedPreferences.Editor putLong(String k, long value) {
            return put(k, 'l', value);
        }

        @Override
        public SharedPreferences.Editor putFloat(String k, float value) {
            return put(k, 'f', value);
        }

        @Override
        public SharedPreferences.Editor putBoolean(String k, boolean value) {
            return put(k, 'b', value);
        }

        @Override
        public SharedPreferences.Editor remove(String k) {
            editor.remove(k);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
