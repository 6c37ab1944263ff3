package com.telsaria.china.ui;

import android.text.Editable;
import android.widget.EditText;

import java.util.Currency;
import java.util.Locale;

/**
 * Keeps an EditText holding a money amount: digits with one decimal point (a typed ',' becomes
 * '.'), no more fraction digits than the currency has (two when the currency is not an ISO 4217
 * code), and no more than the maximum amount. {@link #getAmount()} gives the amount typed, 0 for an empty
 * field.
 */
public class PriceTextChangedAdapter extends TextChangedAdapter {

    protected final EditText editText;
    protected final String currency;
    protected final double maxAmount;
    protected final int fractionDigits;

    protected Double amount;

    /** the text the amount was read from, when it needs rewriting; null when it is well formed */
    private String correctedText;
    private boolean correcting;

    public PriceTextChangedAdapter(EditText editText, String currency) {
        this(editText, currency, Double.MAX_VALUE);
    }

    public PriceTextChangedAdapter(EditText editText, String currency, double maxAmount) {
        this.editText = editText;
        this.currency = currency;
        this.maxAmount = maxAmount;
        this.fractionDigits = getFractionDigits(currency);
        parse(editText.getText());
    }

    private static int getFractionDigits(String currency) {
        try {
            int digits = Currency.getInstance(currency).getDefaultFractionDigits();
            return digits < 0 ? 2 : digits;
        } catch (RuntimeException e) {
            // a symbol or an unknown code
            return 2;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!correcting) {
            parse(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (correcting || correctedText == null) {
            return;
        }
        correcting = true;
        try {
            s.replace(0, s.length(), correctedText);
            editText.setSelection(s.length());
        } finally {
            correcting = false;
            correctedText = null;
        }
    }

    /**
     * Reads the amount from the text and works out the text to show instead, if it is not a
     * well formed amount within the maximum.
     */
    protected void parse(CharSequence s) {
        String text = s == null ? "" : s.toString();
        StringBuilder integer = new StringBuilder();
        StringBuilder fraction = null;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (fraction == null) {
                    integer.append(c);
                } else if (fraction.length() < fractionDigits) {
                    fraction.append(c);
                }
            } else if ((c == '.' || c == ',') && fraction == null) {
                fraction = new StringBuilder();
            }
        }

        String clean = fraction == null || fractionDigits == 0 ? integer.toString() : integer + "." + fraction;
        double value = 0.0;
        if (integer.length() > 0 || (fraction != null && fraction.length() > 0)) {
            value = Double.parseDouble((integer.length() == 0 ? "0" : integer.toString())
                    + (fraction == null || fraction.length() == 0 ? "" : "." + fraction));
        }
        if (value > maxAmount) {
            value = maxAmount;
            clean = String.format(Locale.US, "%." + fractionDigits + "f", maxAmount);
        }
        amount = value;
        correctedText = clean.equals(text) ? null : clean;
    }

    /**
     * @return the amount typed, 0 when the field is empty
     */
    public Double getAmount() {
        return amount;
    }
}
