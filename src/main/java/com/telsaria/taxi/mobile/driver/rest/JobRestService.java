/*
 * Declares the Retrofit calls for jobs. They cover offers, active job ids, job details and
 * positions, ETA, account passengers, pricing, sync, meter and paid amounts, and line-job
 * creation, services and drop-off. Several calls send a bare UUID or String as the POST body
 * rather than a request object. Every call declares RestError.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.gcm.PassengerPosition;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.rest.pojo.CreateLineJobRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.rest.pojo.LookupPassengersRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.SetMeterPriceRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.SetPaidAmountRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.SyncJobRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.UpdateLineJobDropoffRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.UpdateLineJobDropoffResponse;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface JobRestService {

    /**
     * The number is sent as the raw body, and the server's reply comes back as a String.
     */
    @POST("/job/validateNumber")
    String validateNumber(@Body String number) throws RestError;

    /**
     * The body is the device's UUID, not a job id.
     */
    @POST("/job/existingOffer")
    Job getExistingOffer(@Body UUID deviceId) throws RestError;

    @POST("/job/offer")
    Job getOffer(@Body UUID jobId) throws RestError;

    @POST("/lineJob/create")
    Boolean requestLineJob(@Body CreateLineJobRequest request) throws RestError;

    /**
     * Returns the UUIDs of jobs the server reports under this path, as an array.
     */
    @GET("/job/active")
    UUID[] checkActive() throws RestError;

    @POST("/job/get")
    Job getJob(@Body UUID jobId) throws RestError;

    @POST("/job/passengerPosition")
    PassengerPosition getPassengerPosition(@Body UUID jobId) throws RestError;

    @POST("/job/checkETA")
    Date checkETA(@Body UUID jobId) throws RestError;

    /**
     * The two getAccountPassengers overloads call different paths: one takes an account UUID, the
     * other a pattern lookup request.
     */
    @POST("/job/accountPassengers")
    Passenger[] getAccountPassengers(@Body UUID accountId) throws RestError;

    @POST("/job/accountPassengersByPattern")
    Passenger[] getAccountPassengers(@Body LookupPassengersRequest request) throws RestError;

    @POST("/job/price")
    Price getPrice(@Body UUID jobId) throws RestError;

    @POST("/job/sync")
    Job sync(@Body SyncJobRequest jobRequest) throws RestError;

    @POST("/job/setMeterPrice")
    Price setMeterPrice(@Body SetMeterPriceRequest request) throws RestError;

    /**
     * The Void return type means only success or a RestError matters to the caller.
     */
    @POST("/job/setPaidAmount")
    Void setPaidAmount(@Body SetPaidAmountRequest request) throws RestError;

    @POST("/lineJob/getVoucherRequiredAccounts")
    List<Account> getVoucherRequiredAccounts(@Body UUID jobId) throws RestError;

    /**
     * The body is a LocationPoint, and services come back as an array.
     */
    @POST("/lineJob/getAvailableServices")
    Service[] loadAvailableServicesForLineJobs(@Body LocationPoint location) throws RestError;

    @POST("/lineJob/setDropoff")
    UpdateLineJobDropoffResponse updateLineJobDropoff(@Body UpdateLineJobDropoffRequest request) throws RestError;

}
