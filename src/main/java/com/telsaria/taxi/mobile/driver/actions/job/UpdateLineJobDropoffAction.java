/*
 * Asks the server to change the drop-off point of a job, then merges the server's answer into the
 * local job. The request carries the job id, the position, an optional address and the commit
 * flag. After the response is checked, one dbManager transaction updates the job's price, its
 * payment types and split payments, and its last stop. The nested SaveStopAction is called from
 * inside that transaction. The server response is returned to the caller. Its price payment fields
 * may have been modified by the merge.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PaymentKind;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.rest.pojo.UpdateLineJobDropoffRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.UpdateLineJobDropoffResponse;
import com.j256.ormlite.stmt.DeleteBuilder;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

public class UpdateLineJobDropoffAction extends DriverRestAction<UpdateLineJobDropoffResponse> {

    @Inject
    protected DbManager dbManager;

    @Log("UpdateLineJobDropoffAction")
    protected Logger logger;

    /**
     * The constructor always overwrites this default. The flag is only passed along in the
     * request.
     */
    protected boolean commit = false;
    protected UUID jobId;
    protected LocationPoint position;
    protected Address address;

    public UpdateLineJobDropoffAction(UUID jobId, LocationPoint position, Address address, boolean commit) {
        this.jobId = jobId;
        this.position = position;
        this.address = address;
        this.commit = commit;
    }

    @Override
    protected UpdateLineJobDropoffResponse execute(DriverRestManager rest) throws RestError {
        // The position and both of its coordinates must be non-null. The address is not checked
        // and may be null.
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(position, "position");
        Preconditions.checkNotNull(position.latitude, "position.latitude");
        Preconditions.checkNotNull(position.longitude, "position.longitude");

        final UpdateLineJobDropoffResponse response = rest.getService(JobRestService.class).updateLineJobDropoff(new UpdateLineJobDropoffRequest(jobId, position, address, commit));
        // A null response is reported as a RestNetworkError wrapping an IOException, so callers
        // handle it as a network failure.
        if (response == null) {
            throw new RestNetworkError(new IOException("TX-6310"));
        }
        // The response must name the requested job. A mismatch throws before any local data is
        // written.
        if (! jobId.equals(response.jobId)) {
            throw new IllegalStateException("something goes wrong. job ids aren't equal");
        }

        try {
            // The price, split-payment, and stop writes below all run inside this one
            // callInTransaction call.
            dbManager.callInTransaction(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    Job job = dbManager.cascadeQuery(Job.class, jobId);
                    // If the job is missing locally, the method only logs and does no local
                    // writes. The response is still returned to the caller.
                    if (job == null) {
                        logger.e("job '%s' not exists", jobId.toString());
                        return null;
                    } else {
                        // The payment types are reconciled only when the price's payment type
                        // equals its actual payment type. Otherwise the else branch drops the
                        // server's payment data before apply.
                        if (job.price.getPaymentType().equals(job.price.actualPaymentType)) {
                            if (!response.price.paymentType.code.equals(job.price.paymentType.code)) {
                                // Iterables.find with a null default returns null when no account
                                // payment type has the server's code, which leads to the exception
                                // below.
                                PaymentType externalPaymentType = Iterables.find(job.account.paymentTypes, new Predicate<PaymentType>() {
                                    @Override
                                    public boolean apply(PaymentType accountPaymentType) {
                                        return response.price.paymentType.code.equals(accountPaymentType.code);
                                    }
                                }, null);
                                if (externalPaymentType == null) {
                                    throw new IllegalStateException("Can't update payment type. New payment type is not contained in the job's account");
                                }
                                // The response's payment type is replaced by the matching object
                                // from the job's account, and that object's kind is set to MAIN.
                                response.price.paymentType = externalPaymentType;
                                response.price.paymentType.kind = PaymentKind.MAIN;
                            }
                            // All existing split payments for this price are deleted before the
                            // server's list is attached, so no earlier splits remain alongside the
                            // new ones.
                            DeleteBuilder<SplittedPaymentType, UUID> db = dbManager.getDao(SplittedPaymentType.class).deleteBuilder();
                            db.where().eq("PRICE_ID", job.price.id);
                            db.delete();
                            for (SplittedPaymentType serverSpt : response.price.paymentTypes) {
                                // Each server split gets a newly generated id and is linked to the
                                // local price entity.
                                serverSpt.genarateId();
                                serverSpt.priceEntity = job.price;
                                // The final copy is needed so the anonymous predicate can capture
                                // the current split.
                                final SplittedPaymentType spt = serverSpt;
                                PaymentType externalPaymentType = Iterables.find(job.account.paymentTypes, new Predicate<PaymentType>() {
                                    @Override
                                    public boolean apply(PaymentType accountPaymentType) {
                                        return spt.paymentType.code.equals(accountPaymentType.code);
                                    }
                                }, null);
                                if (externalPaymentType == null) {
                                    throw new IllegalStateException("Can't update payment type. New payment type from multiple payments is not contained in the job's account");
                                }
                                // The split's kind is taken from the server item before its
                                // payment type is swapped for the account's object, then set again
                                // on the account object.
                                PaymentKind oldKind = spt.paymentType.kind;
                                spt.paymentType = externalPaymentType;
                                spt.paymentType.kind = oldKind;
                            }
                            // The cascadeCreateOrUpdate call below saves these splits along with
                            // the price.
                            job.price.paymentTypes = response.price.paymentTypes;
                        } else {                // Don't need to update payment types
                            response.price.paymentType = null;
                            response.price.paymentTypes = Collections.emptyList();
                        }

                        // In both branches, the server price goes through apply and then
                        // cascadeCreateOrUpdate on job.price.
                        job.price.apply(response.price);
                        dbManager.cascadeCreateOrUpdate(job.price);

                        // This takes the last element of the stop list, so a job with no stops
                        // throws IndexOutOfBoundsException here.
                        Stop lastStop = job.getStops().get(job.stops.size() - 1);
                        Stop newDropOff = response.dropoff;

                        // A new drop-off stop is created when the last stop is not a DROP_OFF and
                        // has a different id from the server's drop-off. Otherwise, the last
                        // stop's address is replaced and the stop is saved.
                        if (lastStop.type != StopType.DROP_OFF && (! lastStop.id.equals(newDropOff.getId()))) {
                            // The new stop's address gets a fresh random id before cascadeCreate.
                            newDropOff.address.id = UUID.randomUUID();
                            // If the last stop's order is 0, the new stop keeps the order it came
                            // with from the server. Otherwise it follows the last stop, so a last
                            // stop with order 2 gives the new one order 3.
                            if (lastStop.order != 0) {
                                newDropOff.order = lastStop.order + 1;
                            }
                            newDropOff.job = job;
                            dbManager.cascadeCreate(newDropOff);
                            job.stops.add(newDropOff);
                        } else {
                            // The new address takes the existing address id, so saving the stop
                            // updates the existing address row instead of adding another one.
                            newDropOff.address.id = lastStop.address.id;
                            lastStop.address = newDropOff.address;
                            executeAction(new SaveStopAction(jobId, lastStop));
                        }
                    }

                    return null;
                }
            });
        } catch (SQLException e) {
            // SQLException from the transaction is rethrown unchecked.
            throw new RuntimeException(e);
        }

        return response;
    }
}
