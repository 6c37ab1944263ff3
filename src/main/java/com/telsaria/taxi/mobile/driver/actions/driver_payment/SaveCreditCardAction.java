/*
 * Saves a driver's credit card on the server, and the provider type stored in shared preferences
 * decides how much of the card is sent. execute gathers the locale language, the screen size and
 * the UTC offset for the request, then branches. CSE replaces the card with a masked copy that
 * carries encrypted details. STRIPE and CUSTOM strip the listed card fields through a
 * serialization exclusion plan, while PLAIN and EPP_NEW strip only the id, type and encrypted
 * details. Every other type returns an empty response without a call. The prefs field must be
 * injected before execute runs.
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
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.SaveDriverCreditCardRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.utils.CreditCardUtils;
import com.telsaria.taxi.mobile.driver.utils.DisplayMetricsUtils;
import com.telsaria.taxi.mobile.driver.utils.encrypter.AdyenEncrypter;
import com.telsaria.taxi.mobile.driver.utils.encrypter.EncrypterException;

import java.util.Locale;

public class SaveCreditCardAction extends DriverRestAction<CreditCardTransactionResponse> {

  protected SharedPreferences prefs;

  private CreditCard creditCard;

  /**
   * Keeps the caller's card, which every branch except CSE sends as given, subject to its
   * exclusion plan.
   */
  public SaveCreditCardAction(CreditCard newCard) {
    this.creditCard = newCard;
  }

  @Override
  protected CreditCardTransactionResponse execute(DriverRestManager restManager) throws RestError {
    String language = CreditCardUtils.toBcp47Language(Locale.getDefault());
    int screenHeight = DisplayMetricsUtils.getScreenHeight();
    int screenWidth = DisplayMetricsUtils.getScreenWidth();
    int clientOffset = DateUtils.getOffsetFromUtc();

    SaveDriverCreditCardRequest request = new SaveDriverCreditCardRequest();
    request.creditCard = creditCard;

    // Yields -1 when the key is missing, and fromId receives that value like any other id.
    int ccType = prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1);
    CreditCardProviderType ccProviderType = CreditCardProviderType.fromId(ccType);

    SerializeExclusionPlan exclusionPlan = new SerializeExclusionPlan();

    switch (ccProviderType) {
      case CSE: {
        // The copy carries only the card type derived from the number, a masked number and the
        // encrypted details; none of the card's other fields are set.
        CreditCard shrankCard = new CreditCard();
        shrankCard.type = CreditCardUtils.getCreditCardTypeNameByNumber(creditCard);
        shrankCard.number = CreditCardUtils.maskedCreditCardNumber(creditCard.number);
        // Missing keys fall back to empty strings, which go unchanged into the encrypter choice.
        String cseProviderId = prefs.getString("SCE_ALGORITHM_CODE", "");
        String cseProviderKey = prefs.getString("CSE_PUBLIC_KEY", "");
        shrankCard.encryptedDetails = createEncryptedDetails(creditCard, cseProviderId, cseProviderKey);

        request.creditCard = shrankCard;
        // This branch uses the manager's default service, not a client built with an exclusion
        // plan.
        return restManager.getService(DriverPaymentRestService.class)
            .saveCreditCard(language, screenHeight, screenWidth, clientOffset, request);
      }
      case STRIPE:
      case CUSTOM: {
        // These twelve fields, the number and expiry among them, are left out of the serialized
        // card.
        exclusionPlan.exclude(CreditCard.class,
            "id", "type", "encryptedDetails",
            "billingAddress", "billingPostcode", "securityNumber", "issueNumber",
            "holderName", "expiryMonth", "expiryYear", "validFrom", "number");
        return restManager.create(exclusionPlan, true).getService(DriverPaymentRestService.class)
            .saveCreditCard(language, screenHeight, screenWidth, clientOffset, request);
      }
      case PLAIN:
      case EPP_NEW: {
        // Here the number, expiry, holder and billing details are all serialized; only the id,
        // type and encrypted details are left out.
        exclusionPlan.exclude(CreditCard.class, "id", "type", "encryptedDetails");
        return restManager.create(exclusionPlan, true)
            .getService(DriverPaymentRestService.class)
            .saveCreditCard(language, screenHeight, screenWidth, clientOffset, request);
      }
      default:
        // No request is made, and the caller gets a freshly constructed response object.
        return new CreditCardTransactionResponse();
    }
  }

  /**
   * The provider id decides between the Adyen encrypter and the encryptCreditCard hook, which
   * receives every other id.
   */
  private String createEncryptedDetails(CreditCard shrankCard, String cseProviderId, String cseProviderKey) {
    if (CreditCardUtils.isAdyenCCProvider(cseProviderId)) {
      return encryptAdyen(shrankCard, cseProviderKey);
    } else {
      return encryptCreditCard(shrankCard, cseProviderId, cseProviderKey);
    }
  }

  private String encryptAdyen(CreditCard shrankCard, String cseProviderKey) {
    try {
      return new AdyenEncrypter(cseProviderKey).encrypt(shrankCard);
    } catch (EncrypterException e) {
      return "";
    }
  }

  // Hook for subclasses; the base implementation produces no encrypted details
  @SuppressWarnings("unused")
  protected String encryptCreditCard(CreditCard shrankCard, String cseProviderId, String cseProviderKey) {
    return "";
  }

}
