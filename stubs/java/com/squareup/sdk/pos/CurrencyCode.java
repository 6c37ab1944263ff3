// Stand-in for Square's point-of-sale SDK currency codes (ISO 4217).
package com.squareup.sdk.pos;

import java.util.Currency;

/**
 * An ISO 4217 currency. {@link #valueOf} throws IllegalArgumentException for an unknown code.
 */
public final class CurrencyCode {

    private final Currency currency;

    private CurrencyCode(Currency currency) {
        this.currency = currency;
    }

    public static CurrencyCode valueOf(String code) {
        return new CurrencyCode(Currency.getInstance(code));
    }

    @Override
    public String toString() {
        return currency.getCurrencyCode();
    }
}
