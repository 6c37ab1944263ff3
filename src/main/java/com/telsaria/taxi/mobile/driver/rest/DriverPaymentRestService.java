/*
 * Declares the synchronous Retrofit calls behind driver payments: card setup, payments, saved
 * cards, balance, settings and a separate payment login. Each path is resolved against the
 * endpoint of whichever adapter builds this interface. Most calls declare RestError, and
 * getSettings declares RestServerError and RestNetworkError instead. The card-saving and payment
 * calls each come in two parts: a call that sends browser-style headers, and a "complete" call
 * that returns the same response type.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CompleteDriverPayment;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CompleteSaveDriverCreditCardRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardInitiate;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardInitiateResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DeleteCreditCardRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverPaymentRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverPaymentSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.LoginCredentials;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.MasterCardSession;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.SaveDriverCreditCardRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DriverPaymentRestService {

    /**
     * With encode set to false, the caller's path is placed into the URL as it is, so it may
     * contain slashes that select a nested route.
     */
    @POST("/{path}")
    CreditCardInitiateResponse creditCardInitiate(@Path(value = "path", encode = false) String path, @Body CreditCardInitiate request) throws RestError;

    @GET("/payment/master-card/session")
    MasterCardSession startMasterCardSession() throws RestError;

    /**
     * The colour depth and Java flag are fixed headers, while language, screen size and UTC offset
     * come from the caller on every call. The same header set is sent by makePayment.
     */
    @POST("/payment/saveCreditCard")
    @Headers({"Accept: */*", "BrowserColorDepth: 32", "BrowserJavaEnabled: true"})
    CreditCardTransactionResponse saveCreditCard(@Header("BrowserLanguage") String browserLanguage,
                                                 @Header("BrowserScreenHeightPixels") int browserScreenHeightPixels,
                                                 @Header("BrowserScreenWidthPixels") int browserScreenWidthPixels,
                                                 @Header("BrowserUtcTimeDifferenceMinutes") int browserUtcTimeDifference,
                                                 @Body SaveDriverCreditCardRequest request) throws RestError;

    /**
     * Takes a completion request and returns the same CreditCardTransactionResponse type as
     * saveCreditCard.
     */
    @POST("/payment/saveCreditCard/complete")
    CreditCardTransactionResponse completeSaveCreditCard(@Body CompleteSaveDriverCreditCardRequest request) throws RestError;

    /**
     * Sends the same five browser headers as saveCreditCard, and pairs with completeMakePayment in
     * the same way.
     */
    @POST("/payment/makePayment")
    @Headers({"Accept: */*", "BrowserColorDepth: 32", "BrowserJavaEnabled: true"})
    CreditCardTransactionResponse makePayment(@Header("BrowserLanguage") String browserLanguage,
                                             @Header("BrowserScreenHeightPixels") int browserScreenHeightPixels,
                                             @Header("BrowserScreenWidthPixels") int browserScreenWidthPixels,
                                             @Header("BrowserUtcTimeDifferenceMinutes") int browserUtcTimeDifference,
                                             @Body DriverPaymentRequest request) throws RestError;

    @GET("/payment/loadCreditCards")
    List<ShortCreditCard> loadCreditCards() throws RestError;

    @GET("/payment/balance")
    DriverBalance getBalance() throws RestError;

    /**
     * This is the second part of makePayment. It posts a CompleteDriverPayment and returns another
     * CreditCardTransactionResponse.
     */
    @POST("/payment/makePayment/complete")
    CreditCardTransactionResponse completeMakePayment(@Body CompleteDriverPayment request) throws RestError;

    @POST("/payment/deleteCreditCard")
    Boolean deleteCreditCard(@Body DeleteCreditCardRequest request) throws RestError;

    /**
     * Each of the three login calls and logout carries the fixed "force-enabled: 1" header.
     */
    @POST("/payment/login/device")
    @Headers("force-enabled: 1")
    LoginResponse loginDevice(@Body DeviceIdentifier deviceId) throws RestError;

    @POST("/payment/login/driver")
    @Headers("force-enabled: 1")
    LoginResponse loginDriver(@Body LoginRequest loginRequest) throws RestError;

    @POST("/payment/login/password")
    @Headers({"force-enabled: 1"})
    LoginResponse loginPassword(@Body LoginCredentials loginCredentials) throws RestError;

    /**
     * Logout is the only call that also sends "no-resolved-error-codes: 1".
     */
    @GET("/payment/login/logout")
    @Headers({"force-enabled: 1", "no-resolved-error-codes: 1"})
    Boolean logout() throws RestError;

    /**
     * It declares the two narrower error types rather than RestError, so callers catch them
     * separately.
     */
    @GET("/payment/settings")
    DriverPaymentSettings getSettings() throws RestServerError, RestNetworkError;
}
