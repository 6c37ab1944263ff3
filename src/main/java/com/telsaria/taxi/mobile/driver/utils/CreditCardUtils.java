/*
 * Static card helpers that classify a card number by prefix and length into a
 * CreditCardNumberType, map that type to a drawable and mask numbers for display. They also send
 * card details to the Mastercard gateway SDK, read the CVC rule from shared preferences and build
 * a BCP 47 language tag from a Locale. The methods share no state; only MASTERCARD_REGEX is
 * reused, by both classifiers.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.content.SharedPreferences;
import android.os.Build;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.MasterCardSession;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardNumberType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CvcMandatoryType;
import com.mastercard.gateway.android.sdk.Gateway;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import java.util.Locale;

public class CreditCardUtils {
    /**
     * Matches numbers whose leading digits fall in 51-55 or 2221-2720, for example 2230 via
     * 22[3-9]. The trailing .* lets any remaining digits through, so length must be checked
     * separately where it matters.
     */
    public static final String MASTERCARD_REGEX = "^(?:5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*";

    /**
     * Strict classification that also checks length, tried in order: AMEX (15 digits, 34 or 37),
     * then MASTERCARD (16 digits and the regex), then VISA (13 or 16 digits starting with 4). It
     * returns the matching type's id, or null when none fits; a 15-digit number starting with 4
     * gives null.
     */
    public static String getCreditCardTypeNameByNumber(CreditCard creditCard) {
        String type = null;
        if (creditCard.number.length() == 15 && (creditCard.number.startsWith("34") || creditCard.number.startsWith("37"))) {
            type = CreditCardNumberType.AMEX.getId();
        } else if (creditCard.number.length() == 16 && creditCard.number.matches(MASTERCARD_REGEX)) {
            type = CreditCardNumberType.MASTERCARD.getId();
        } else if (creditCard.number.startsWith("4") && (creditCard.number.length() == 13 || creditCard.number.length() == 16)) {
            type = CreditCardNumberType.VISA.getId();
        }
        return type;
    }

    /**
     * Prefix-only variant with no length check, so it classifies even a partly typed number; "37"
     * alone already yields AMEX. It follows the same order but falls back to DEFAULT instead of
     * null, and MAESTRO is never produced here.
     */
    public static CreditCardNumberType getCreditCardTypeByNumber(String creditCardNumber) {
        if (creditCardNumber.startsWith("34") || creditCardNumber.startsWith("37")) {
            return CreditCardNumberType.AMEX;
        } else if (creditCardNumber.matches(MASTERCARD_REGEX)) {
            return CreditCardNumberType.MASTERCARD;
        } else if (creditCardNumber.startsWith("4")) {
            return CreditCardNumberType.VISA;
        } else return CreditCardNumberType.DEFAULT;
    }

    /**
     * Compares the upper-cased provider with the literal, so the match is case-insensitive. It is
     * false for any value StringUtils.isNotEmpty rejects.
     */
    public static boolean isAdyenCCProvider(String ccProvider) {
        return StringUtils.isNotEmpty(ccProvider) && "ADYEN".equals(ccProvider.toUpperCase());
    }

    /**
     * Any type without its own icon, including DEFAULT, gets the generic card drawable.
     */
    public static int getCreditCardNumberTypeResourceId(CreditCardNumberType creditCardNumberType) {
        switch (creditCardNumberType) {
            case MASTERCARD:
                return R.drawable.ic_credit_card_mastercard;
            case VISA:
                return R.drawable.ic_credit_card_visa;
            case AMEX:
                return R.drawable.ic_credit_card_amex;
            case MAESTRO:
                return R.drawable.ic_credit_card_maestro;
            case DEFAULT:
            default:
                return R.drawable.ic_credit_card_default;
        }
    }

    /**
     * Replaces only the first run of twelve consecutive digits and keeps whatever follows, so
     * "4111111111111111" becomes "****-****-****-1111". A number with no such run, for example one
     * already containing separators, is returned as it is.
     */
    public static String maskedCreditCardNumber(String number) {
        return StringUtils.isEmpty(number) ? "****-****-****-****" : number.replaceFirst("\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d", "****-****-****-");
    }

    /**
     * Builds a gateway client for the EUROPE region and the session's merchant, then sends holder
     * name, number, security code and expiry under the sourceOfFunds.provided.card keys. It
     * updates the session identified by id, API version and gateway URL, and the outcome reaches
     * the caller only through cb.
     */
    public static void updateMasterCardGatewaySession(MasterCardSession session, GatewayCallback cb) {
        Gateway gateway = new Gateway();
        gateway.setRegion(Gateway.Region.EUROPE);
        gateway.setMerchantId(session.merchantId);
        GatewayMap request = new GatewayMap()
                .set("sourceOfFunds.provided.card.nameOnCard", session.creditCard.holderName)
                .set("sourceOfFunds.provided.card.number", session.creditCard.number)
                .set("sourceOfFunds.provided.card.securityCode", session.creditCard.securityNumber)
                .set("sourceOfFunds.provided.card.expiry.month", session.creditCard.expiryMonth)
                .set("sourceOfFunds.provided.card.expiry.year", session.creditCard.expiryYear);
        gateway.updateSession(session.id, session.apiVersion, session.gatewayUrl, request, cb);
    }

    /**
     * CVC is required only when the stored mandatory type is ALL_CARDS and the stored provider
     * type is not EPP_ALL. A missing key reads as -1 and is compared against those ids like any
     * other value.
     */
    public static boolean checkCvcRequired(SharedPreferences prefs) {
        int cvcMandatoryType = prefs.getInt("CVC_MANDATORY_TYPE", -1);
        int ccProviderType = prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1);
        return cvcMandatoryType == CvcMandatoryType.ALL_CARDS.getId() && ccProviderType != CreditCardProviderType.EPP_ALL.getId();
    }

    /**
     * ToDo This is workaround, because Locale.toLanguageTag() available since API 21
     */
    public static String toBcp47Language(Locale loc) {
        // On API 21 and later the platform's Locale.toLanguageTag is used; the code below
        // approximates it by hand.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return loc.toLanguageTag();
        }

        String languageTag = null;

        // Language
        String language = loc.getLanguage();
        String country  = loc.getCountry();
        String variant  = loc.getVariant();

        // The legacy locale no_NO_NY is rewritten to language nn and country NO, with its variant
        // cleared, before validation.
        if (language.equals("no")
                && country.equals("NO")
                && variant.equals("NY")) {
            // Special case for backward compatibility support
            language = "nn";
            country = "NO";
            variant = "";
        }

        // Language must be 2 to 8 letters or the tag starts with und; for example
        // Locale("iw","IL") yields he-IL.
        if (language.isEmpty() || !language.matches("\\p{Alpha}{2,8}")) {
            language = "und"; // Change from BCP 47 (IET Language Subtag Registry.)
        } else if (language.equals("iw")) {
            language = "he"; // correct deprecated "Hebrew"
        } else if (language.equals("in")) {
            language = "id"; // correct deprecated "Indonesian"
        } else if (language.equals("ji")) {
            language = "yi"; // correct deprecated "Yiddish"
        }

        // Scan the rest.
        if (!country.matches("\\p{Alpha}{2}|\\p{Digit}{3}")) {
            country = "";
        }

        if (!variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}")) {
            variant = "";
        }

        // Copy the values into the StringBuilder
        StringBuilder languageTagBuf = new StringBuilder(language);

        // Separators are added only for non-empty parts, so Locale("fr") yields just fr and
        // Locale("en","US","POSIX") yields en-US-POSIX.
        if (!country.isEmpty()) {
            languageTagBuf.append('-');
            languageTagBuf.append(country);
        }
        if (!variant.isEmpty()) {
            languageTagBuf.append('-');
            languageTagBuf.append(variant);
        }

        languageTag = languageTagBuf.toString();
        return languageTag;
    }
}
