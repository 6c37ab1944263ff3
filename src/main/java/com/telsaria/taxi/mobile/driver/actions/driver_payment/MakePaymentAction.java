/*
 * Submits a card payment for the given amount, choosing how the card is serialized by the provider
 * type stored in shared preferences. Locale tag, screen size and UTC offset are gathered first and
 * passed to each makePayment call. A card with an id is sent as is. Otherwise, PLAIN and EPP_NEW
 * omit the id, type and encryptedDetails fields. CSE replaces the card with a masked copy carrying
 * encrypted details, and STRIPE and CUSTOM strip every listed card field. prefs must be injected
 * before execute.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import android.content.SharedPreferences;

import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverPaymentRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.utils.CreditCardUtils;
import com.telsaria.taxi.mobile.driver.utils.DisplayMetricsUtils;
import com.telsaria.taxi.mobile.driver.utils.encrypter.AdyenEncrypter;
import com.telsaria.taxi.mobile.driver.utils.encrypter.EncrypterException;

import java.math.BigDecimal;
import java.util.Locale;

public class MakePaymentAction extends DriverRestAction<CreditCardTransactionResponse> {

    /**
     * Set by MakePaymentAction_Metacode; read here for the provider type and for the CSE algorithm
     * code and key.
     */
    protected SharedPreferences prefs;

    private CreditCard creditCard;
    private BigDecimal amount;
    private boolean saveCreditCard;

    public MakePaymentAction(CreditCard creditCard, BigDecimal amount, boolean saveCreditCard) {
        this.creditCard = creditCard;
        this.amount = amount;
        this.saveCreditCard = saveCreditCard;
    }

    @Override
    protected CreditCardTransactionResponse execute(DriverRestManager rest) throws RestError {
        Locale locale = Locale.getDefault();
        String bcp47LangTag = CreditCardUtils.toBcp47Language(locale);
        int screenHeight = DisplayMetricsUtils.getScreenHeight();
        int screenWidth = DisplayMetricsUtils.getScreenWidth();
        int timeZoneOffset = DateUtils.getOffsetFromUtc();

        DriverPaymentRequest paymentRequest = new DriverPaymentRequest();
        paymentRequest.creditCard = creditCard;
        paymentRequest.amount = amount;
        paymentRequest.saveCreditCard = saveCreditCard;

        // A missing CREDIT_CARD_PROVIDER_TYPE is read as -1 and handed to fromId. The type is
        // resolved even when the saved-card branch below returns without using it.
        CreditCardProviderType ccProviderType = CreditCardProviderType.fromId(prefs.getInt
                ("CREDIT_CARD_PROVIDER_TYPE", -1));
        // A card with a non-null id skips the provider switch and goes out through the unmodified
        // manager, with the request exactly as built above.
        if (creditCard != null && creditCard.id != null) {
            DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
            return service.makePayment(bcp47LangTag, screenHeight, screenWidth, timeZoneOffset, paymentRequest);
        }

        SerializeExclusionPlan serializeExclusionPlan;
        switch (ccProviderType) {
            case PLAIN:
            case EPP_NEW:
                // Excluding these CreditCard fields from serialization keeps id, type and
                // encryptedDetails out of the body while the remaining card fields are sent.
                String[] fields = {"id", "type", "encryptedDetails"};
                serializeExclusionPlan = new SerializeExclusionPlan();
                serializeExclusionPlan.exclude(CreditCard.class, fields);
                // The derived manager carries the exclusion plan for this call; the CSE branch and
                // the saved-card branch use rest directly.
                DriverRestManager restWithPlan = rest.create(serializeExclusionPlan, true);
                DriverPaymentRestService service = restWithPlan.getService(DriverPaymentRestService.class);
                return service.makePayment(bcp47LangTag, screenHeight, screenWidth, timeZoneOffset, paymentRequest);
            case CSE:
                // Only type, number and encryptedDetails are set on the replacement card; the
                // number is masked through CreditCardUtils, and every other field stays at its
                // default.
                CreditCard maskedCreditCard = new CreditCard();
                maskedCreditCard.type = CreditCardUtils.getCreditCardTypeNameByNumber(creditCard);
                maskedCreditCard.number = CreditCardUtils.maskedCreditCardNumber(creditCard.number);
                // The algorithm code and public key come from the SCE_ALGORITHM_CODE and
                // CSE_PUBLIC_KEY preferences written by PaymentLoginBaseAction, defaulting to
                // empty strings.
                String encryptedDetails = createEncryptedDetails(creditCard, prefs.getString
                        ("SCE_ALGORITHM_CODE", ""), prefs.getString(
                        "CSE_PUBLIC_KEY", ""));
                maskedCreditCard.encryptedDetails = encryptedDetails;
                // The request now carries the masked copy instead of the card passed to the
                // constructor.
                paymentRequest.creditCard = maskedCreditCard;
                DriverPaymentRestService cseService = rest.getService(DriverPaymentRestService.class);
                return cseService.makePayment(bcp47LangTag, screenHeight, screenWidth, timeZoneOffset,
                        paymentRequest);
            case STRIPE:
            case CUSTOM:
                // Every CreditCard field named here, including number and holder data, is
                // excluded, so only fields outside this list are serialized for the card.
                String[] mobileFields = {"id", "type", "encryptedDetails", "billingAddress", "billingPostcode",
                        "securityNumber", "issueNumber", "holderName", "expiryMonth", "expiryYear", "validFrom",
                        "number"};
                serializeExclusionPlan = new SerializeExclusionPlan();
                serializeExclusionPlan.exclude(CreditCard.class, mobileFields);
                DriverRestManager mobileRest = rest.create(serializeExclusionPlan, true);
                DriverPaymentRestService mobileService = mobileRest.getService(DriverPaymentRestService.class);
                return mobileService.makePayment(bcp47LangTag, screenHeight, screenWidth, timeZoneOffset,
                        paymentRequest);
            // Any other provider type makes no call and returns an empty response.
            default:
                return new CreditCardTransactionResponse();
        }
    }

    /**
     * Adyen algorithm codes go to the Adyen encrypter; any other code goes to encryptCreditCard,
     * which returns an empty string here unless a subclass overrides it.
     */
    private String createEncryptedDetails(CreditCard creditCard, String cseAlgorithmCode, String cseKey) {
        return CreditCardUtils.isAdyenCCProvider(cseAlgorithmCode) ?
                encryptAdyen(creditCard, cseKey) : encryptCreditCard(creditCard, cseAlgorithmCode, cseKey);
    }

    /**
     * An EncrypterException, whether from building the encrypter or from encrypting, is swallowed
     * and yields an empty string, so the payment still goes out with empty encryptedDetails.
     */
    private String encryptAdyen(CreditCard creditCard, String cseKey) {
        try {
            AdyenEncrypter encrypter = new AdyenEncrypter(cseKey);
            return encrypter.encrypt(creditCard);
        } catch (EncrypterException ignore) {
            // encryption failure yields empty details
        }
        return "";
    }

    /**
     * Protected hook for non-Adyen algorithm codes; in this class it returns an empty string.
     */
    protected String encryptCreditCard(CreditCard creditCard, String cseAlgorithmCode, String cseKey) {
        return "";
    }
}
