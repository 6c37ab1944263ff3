/*
 * Declares three POST calls that change a loyalty card's payment state. Each call answers with the
 * resulting Price parsed from the response.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.rest.pojo.RefillLoyaltyCardRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.SetPayPointsRequest;

import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.POST;

public interface PaymentRestService {
    @POST("/payment/loyaltyCard/payPoints")
    Price editPayPoints(@Body SetPayPointsRequest request) throws RestNetworkError, RestServerError;

    /**
     * The body is a lone UUID, so the converter serializes the card id on its own rather than
     * wrapped in a request object.
     */
    @POST("/payment/loyaltyCard/refund")
    Price refundLoyaltyCard(@Body UUID loyaltyCardId) throws RestNetworkError, RestServerError;

    @POST("/payment/loyaltyCard/refill")
    Price refillLoyaltyCard(@Body RefillLoyaltyCardRequest request) throws RestNetworkError, RestServerError;
}
