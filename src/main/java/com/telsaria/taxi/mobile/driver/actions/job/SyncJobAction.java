/*
 * Sends a job's locally edited fields to the server for synchronization and can write the server's
 * reply back into the local database. execute builds a partial snapshot of the job from selected
 * columns through getVolatileJob and its helpers, doRequest strips local-only fields and ids and
 * sends it through JobRestService, and when persistResult is set the fully loaded stored job is
 * merged with the reply in one transaction. The commit and recalculate flags choose which parts of
 * the reply are written, and an account and service given to the constructor travel with the
 * snapshot and replace the stored ones.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PaymentKind;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.SyncJobRequest;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class SyncJobAction extends DriverRestAction<Job> {

    protected Availability availability;

    protected DbManager dbManager;

    protected Logger logger;

    protected UUID jobId;
    /**
     * When true the server is asked to commit, and on persist the job's MODIFIED flag is cleared
     * and its taximeter stored.
     */
    protected boolean commit;
    /**
     * When true the request asks for recalculation and the returned price is merged into the
     * stored price.
     */
    protected boolean recalculate;
    /**
     * When false the server reply is only returned and nothing is written locally.
     */
    protected boolean persistResult;
    protected Account account;
    protected Service service;

    /**
     * Uses commit for all three flags, so (id, true) commits, recalculates and persists, while
     * (id, false) does none of these locally.
     */
    public SyncJobAction(UUID jobId, boolean commit) {
        this(jobId, commit, commit, commit);
    }

    public SyncJobAction(UUID jobId, boolean commit, boolean recalculate, boolean persistResult) {
        this.jobId = jobId;
        this.commit = commit;
        this.recalculate = recalculate;
        this.persistResult = persistResult;
    }

    /**
     * The only constructor that sets account and service; with the others both stay null and are
     * sent as null.
     */
    public SyncJobAction(UUID jobId, Account account, Service service, boolean commit, boolean recalculate, boolean persistResult) {
        this.jobId = jobId;
        this.commit = commit;
        this.recalculate = recalculate;
        this.persistResult = persistResult;
        this.account = account;
        this.service = service;
    }

    @Override
    protected Job execute(DriverRestManager rest) throws RestError {

        Preconditions.checkNotNull(jobId);

        Job volatileJob;
        try {
            // A null snapshot means the job, its price or a required payment type could not be
            // read, and is reported as a network error.
            volatileJob = getVolatileJob(jobId);
            if (volatileJob == null) {
                throw new RestNetworkError("no job");
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // True when the job has a price whose validated flag is not true, e.g. null or false, so
        // an unvalidated local price asks the server to recalculate.
        boolean needPriceRecalculation = volatileJob.price != null && BooleanUtils.isNotTrue(volatileJob.price.validated);

        Job job = doRequest(rest, new SyncJobRequest(volatileJob, commit, recalculate, needPriceRecalculation));

        if (job == null) {
            throw new RestServerError(new IllegalStateException("sync result is null"));
        }

        if (persistResult) {
            try {
                // The stored job is loaded with its related entities, because the persist steps
                // need the current passengers, stops, price, account and service to compare and
                // replace.
                Job dbJob = dbManager.cascadeQuery(Job.class, jobId);
                if (dbJob == null) {
                    throw new RestNetworkError("no job");
                }
                persistSyncResult(dbJob, job);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return job;
    }

    /**
     * Serializes the snapshot without the fields listed in the exclusion plan and without local
     * ids, then posts it. The snapshot's ids are nulled in place, which is harmless because
     * execute reloads the stored job before persisting.
     */
    protected Job doRequest(DriverRestManager rest, final SyncJobRequest request) throws RestError {

        SerializeExclusionPlan plan = new SerializeExclusionPlan();

        plan.exclude(Job.class, "taximeter", "seen", "version");
        plan.exclude(Stop.class, "predefined");
        plan.exclude(Passenger.class, "predefined");
        plan.exclude(Extra.class, "predefined");
        plan.exclude(Address.class, "availableForDropOff", "availableForPickUp", "availableForStop");

        // do not sync ids
        if (request.job.price != null) {
            request.job.price.id = null;
            if (request.job.price.paymentType != null) {
                request.job.price.paymentType.id = null;
            }

            for (SplittedPaymentType paymentType : request.job.price.paymentTypes) {
                paymentType.id = null;
            }
        }

        if (request.job.stops != null) {
            for (Stop stop : request.job.stops) {
                stop.address.id = null;
            }
        }

        // The derived rest manager carries the exclusion plan and replaces the inherited rest
        // field, so later use of this.rest applies the same plan.
        rest = rest.create(plan, true);
        this.rest = rest;
        return rest.getService(JobRestService.class).sync(request);
    }

    /**
     * Builds the snapshot from selected columns only, returning null when the job or its price
     * snapshot is missing.
     */
    protected Job getVolatileJob(UUID jobId) throws SQLException {
        Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId, "ID", "PRICE_ID", "NOTE", "AS_DIRECTED_HOURS", "MODIFIED", "LINE_JOB"));
        if (job == null) {
            return null;
        }

        job.price = getVolatilePrice(job.price.id);
        if (job.price == null) {
            return null;
        }

        job.passengers = getVolatilePassengers(jobId);
        job.stops = getVolatileStops(jobId);
        // The constructor's account and service replace anything on the row, so they are null
        // unless the six-argument constructor was used.
        job.account = account;
        job.service = service;
        // A line job sent with an account is always flagged as modified with a price that is not
        // recalculated.
        if (account != null && job.lineJob) {
            job.modified = true;
            job.price.recalculated = false;
        }

        return job;
    }

    /**
     * Returns null, which aborts the sync, when the price row is missing, when it has neither a
     * main payment type nor split payment types, or when a split entry's payment type cannot be
     * loaded and there is no main payment type; other gaps only log a warning.
     */
    protected Price getVolatilePrice(UUID priceId) throws SQLException {
        Price price = executeAction(new GetEntityColumnsAction<Price>(Price.class, priceId, "MANUAL_PRICE", "METER_PRICE", "PAYMENT_TYPE_ID", "VALIDATED"));
        if (price == null) {
            logger.w("no job.price to sync. exit");
            return null;
        }
        price.paymentType = executeAction(new GetEntityColumnsAction<PaymentType>(PaymentType.class, price.paymentType.id, "CODE"));
        if (price.paymentType == null) {
            logger.w("no job.price.paymentType to sync");
        }

        QueryBuilder<SplittedPaymentType, UUID> splittedPaymentTypesQuery = dbManager.getDao(SplittedPaymentType.class).queryBuilder();
        splittedPaymentTypesQuery.selectColumns("SPLITTED_AMOUNT", "PAYMENT_TYPE_ID");
        splittedPaymentTypesQuery.where().eq("PRICE_ID", price.id);
        price.paymentTypes = splittedPaymentTypesQuery.query();
        // An empty split list is acceptable only when a main payment type was loaded.
        if (CollectionUtils.isEmpty(price.paymentTypes)) {
            logger.w("no job.price.splittedPaymentTypes to sync");
            if (price.paymentType == null) {
                return null;
            }
        }
        // Each split entry's payment type is replaced by its CODE and KIND, which the server reply
        // later uses to match local payment types.
        for (SplittedPaymentType paymentType : price.paymentTypes) {
            paymentType.paymentType = executeAction(new GetEntityColumnsAction<PaymentType>(PaymentType.class, paymentType.paymentType.id,
                    "CODE", "KIND"));

            if (paymentType.paymentType == null) {
                logger.w("Couldn't load any payment type by splittedPaymentTypes element.");
                if (price.paymentType == null) {
                    return null;
                }
            }
        }

        QueryBuilder<Extra, UUID> extraQuery = dbManager.getDao(Extra.class).queryBuilder();
        // DELETED is selected so that extras removed locally still reach the server.
        extraQuery.selectColumns("ID", "AMOUNT", "DELETED", "EXTRA_TEMPLATE_ID", "DESCRIPTION");
        extraQuery.where().eq("PRICE_ID", price.id);
        price.extras = extraQuery.query();

        return price;
    }

    protected List<Passenger> getVolatilePassengers(UUID jobId) throws SQLException {
        QueryBuilder<Passenger, UUID> passengersQuery = dbManager.getDao(Passenger.class).queryBuilder();
        passengersQuery.selectColumns("ID", "DELETED", "INDIVIDUAL_ID", "PHONE_NUMBER", "NAME", "TYPE");
        passengersQuery.where().eq("JOB_ID", jobId);
        return passengersQuery.query();
    }

    /**
     * Loads the job's stops and replaces each stop's address with its selected columns. If any
     * address is missing the whole result becomes null, so the request carries no stops at all;
     * for example, with three stops and the second address absent, none are sent.
     */
    protected List<Stop> getVolatileStops(UUID jobId) throws SQLException {
        QueryBuilder<Stop, UUID> stopsQuery = dbManager.getDao(Stop.class).queryBuilder();
        stopsQuery.selectColumns("ID", "ORDER", "DELETED", "TYPE", "ADDRESS_ID", "WAITING_TIME", "NOTE");
        stopsQuery.where().eq("JOB_ID", jobId);
        List<Stop> stops = stopsQuery.query();

        if (!stops.isEmpty()) {
            QueryBuilder<Address, UUID> addressQuery = dbManager.getDao(Address.class).queryBuilder();
            addressQuery.selectColumns("CUSTOMER_ADDRESS_ID", "FULL_ADDRESS", "ENCODED", "LATITUDE", "LONGITUDE", "NOTE");
            // One query object is reused for every stop and only its where clause changes per
            // iteration, and limit 1 keeps each lookup to a single row.
            addressQuery.limit(1l);

            for (Stop stop : stops) {
                addressQuery.where().eq("ID", stop.address.id);
                stop.address = addressQuery.queryForFirst();
                if (stop.address == null) {
                    logger.w("no stop.address to sync. exit");
                    return null;
                }
            }
        }
        return stops;
    }

    /**
     * Every write runs in one transaction, so a failure in any step rolls back the others. Account
     * is persisted before price because the price step looks up payment types by the job's account
     * id, which the account step keeps.
     */
    protected void persistSyncResult(final Job job, final Job syncResult) throws SQLException {
        dbManager.callInTransaction(() -> {
            if (commit) {
                persistJobResult(job, syncResult);
            }
            if (syncResult.account != null) {
                persistAccountResult(job, syncResult);
            }
            if (recalculate && syncResult.price != null) {
                persistPriceResult(job, syncResult);
            }
            if (syncResult.passengers != null) {
                persistPassengersResult(job, syncResult);
            }
            if (syncResult.stops != null) {
                persistStopsResult(job, syncResult);
            }
            if (syncResult.service != null) {
                persistServiceResult(job, syncResult);
            }
            return null;
        });
    }

    /**
     * Deletes the stored service with its related rows, saves the server's service and points
     * SERVICE_ID at it.
     */
    private void persistServiceResult(Job job, Job syncResult) throws SQLException {
        dbManager.cascadeDelete(job.service);

        dbManager.cascadeCreateOrUpdate(syncResult.service);
        UpdateBuilder<Job, UUID> updateJob = dbManager.getDao(Job.class).updateBuilder();
        updateJob.updateColumnValue("SERVICE_ID", syncResult.service.id);
        updateJob.where().idEq(jobId);
        updateJob.update();

    }

    /**
     * Replaces the stored account with the server's while keeping the old account id and the local
     * voucherUploaded flag. Fresh ids are generated for each payment type, and the types are
     * linked back to the account before the cascade save.
     */
    private void persistAccountResult(Job job, Job syncResult) throws SQLException {
        dbManager.cascadeDelete(job.account);

        Account account = syncResult.account;
        // Reusing the old id matters: setupPaymentTypeForPrice later queries by job.account.id,
        // and that id still matches the newly saved account and its payment types.
        account.id = job.account.id;
        for (PaymentType paymentType : account.paymentTypes) {
            paymentType.genarateId();
            paymentType.account = account;
        }

        account.voucherUploaded = job.account.voucherUploaded;
        dbManager.cascadeCreateOrUpdate(account);
        UpdateBuilder<Job, UUID> updateJob = dbManager.getDao(Job.class).updateBuilder();
        updateJob.updateColumnValue("ACCOUNT_ID", account.id);
        updateJob.where().idEq(jobId);
        updateJob.update();
    }

    /**
     * Clears MODIFIED and stores the server's taximeter, using the action's jobId rather than the
     * loaded job.
     */
    protected void persistJobResult(Job job, Job syncResult) throws SQLException {
        UpdateBuilder<Job, UUID> updateJob = dbManager.getDao(Job.class).updateBuilder();
        updateJob.updateColumnValue("MODIFIED", false);
        updateJob.updateColumnValue("TAXIMETER", syncResult.taximeter);
        updateJob.where().idEq(jobId);
        updateJob.update();
    }

    /**
     * Marks the stored price as recalculated and the server price as not estimated, rebuilds the
     * payment types from the reply, then applies the server values. After this method validated is
     * always true, and the whole price is saved with its relations.
     */
    protected void persistPriceResult(Job job, Job syncResult) throws SQLException {

        job.price.recalculated = true;
        syncResult.price.estimated = false;

        setupPaymentTypeForPrice(job, syncResult);

        job.price.apply(syncResult.price);
        if (BooleanUtils.isNotTrue(job.price.validated)) {
            job.price.validated = true;
        }
        dbManager.cascadeCreateOrUpdate(job.price);
    }

    /**
     * Maps the server's payment types onto local PaymentType rows of the job's account by code.
     * The main type gets kind MAIN and each split keeps the server's kind. Old split rows for the
     * price are deleted before the new list is built.
     */
    protected void setupPaymentTypeForPrice(Job dbJob, Job serverJob) throws SQLException {
        // set payment type
        dbJob.price.paymentType = getDbPaymentType(dbJob.account.id, serverJob.price.paymentType.code);
        // A server code with no local match leaves the main payment type null.
        if (dbJob.price.paymentType != null) {
            dbJob.price.paymentType.kind = PaymentKind.MAIN;
        }

        // clear payment types
        DeleteBuilder<SplittedPaymentType, UUID> paymentTypesDeleteBuilder = dbManager.getDao(SplittedPaymentType.class).deleteBuilder();
        paymentTypesDeleteBuilder.where().eq("PRICE_ID", dbJob.price.id);
        paymentTypesDeleteBuilder.delete();

        // Each server split entry gets a new id and a link to the stored price. Its payment type
        // is swapped for the local row with the same code; that row is null when no match exists,
        // and then the server's kind is dropped.
        if (!CollectionUtils.isEmpty(serverJob.price.paymentTypes)) {
            dbJob.price.paymentTypes = FluentIterable.from(serverJob.price.paymentTypes).transform(from -> {
                if (from == null) {
                    return null;
                }
                // Null elements stay null in the resulting list.
                from.genarateId();
                from.priceEntity = dbJob.price;
                PaymentKind paymentKind = from.paymentType.kind;
                try {
                    from.paymentType = getDbPaymentType(dbJob.account.id, from.paymentType.code);
                    if (from.paymentType != null) {
                        from.paymentType.kind = paymentKind;
                    }
                } catch (SQLException e) {
                    // The transform cannot throw checked exceptions, so a lookup failure is
                    // rethrown unchecked and still aborts the transaction.
                    throw new RuntimeException(e);
                }
                return from;
            }).toList();
        } else {
            dbJob.price.paymentTypes = Collections.emptyList();
        }

        // With no splits the actual payment type is the main one; otherwise getMainPaymentType
        // decides, falling back to the main type when it returns null.
        if (CollectionUtils.isEmpty(dbJob.price.paymentTypes)) {
            dbJob.price.actualPaymentType = dbJob.price.paymentType;
        } else {
            dbJob.price.actualPaymentType = dbJob.price.getMainPaymentType();
            if (dbJob.price.actualPaymentType == null) {
                dbJob.price.actualPaymentType = dbJob.price.paymentType;
            }
        }
    }

    /**
     * Queries by code and account, then checks the code again in memory and skips null rows;
     * returns null when nothing matches.
     */
    private PaymentType getDbPaymentType(UUID accountId, final String code) throws SQLException {
        QueryBuilder<PaymentType, UUID> paymentTypeQueryBuilder = dbManager.getDao(PaymentType.class).queryBuilder();
        paymentTypeQueryBuilder.where().eq("CODE", code).and().eq("ACCOUNT_ID", accountId);
        List<PaymentType> query = paymentTypeQueryBuilder.query();
        return FluentIterable.from(query).firstMatch(input -> {
            if (input == null) {
                return false;
            }
            return input.code.equals(code);
        }).orNull();
    }

    /**
     * Reconciles passengers by id: stored ones missing from the reply are flagged DELETED instead
     * of removed, reply ones missing locally are created, and those in both are left alone. For
     * example, stored {A, B} and reply {B, C} mark A deleted, create C and keep B.
     */
    protected void persistPassengersResult(Job job, Job syncResult) throws SQLException {
        if (job.passengers == null) {
            job.passengers = Lists.newArrayList();
        }

        // mark deleted passengers
        for (final Passenger passenger : Iterables.filter(job.passengers, input -> Iterables.find(syncResult.getPassengers(), input1 -> input1.id.equals(input.id), null) == null)) {
            UpdateBuilder<Passenger, UUID> updateBuilder = dbManager.getDao(Passenger.class).updateBuilder();
            updateBuilder.updateColumnValue("DELETED", true).where().idEq(passenger.id);
            updateBuilder.update();
        }

        // save new passengers
        for (Passenger passenger : Iterables.filter(syncResult.passengers, input -> Iterables.find(job.passengers, input1 -> input1.id.equals(input.id), null) == null)) {
            // A new passenger is linked to the stored job, and its signature and signature methods
            // get fresh ids and back-references before the cascade create.
            passenger.job = job;

            Signature signature = passenger.signature;
            if (signature != null) {
                signature.genarateId();
                signature.passenger = passenger;
                for (SignatureMethod signatureMethod : signature.getSignatureMethods()) {
                    signatureMethod.genarateId();
                    signatureMethod.signature = signature;
                }
            }

            dbManager.cascadeCreate(passenger);
        }
        // This step compares against job.passengers as loaded, which does not include the
        // passengers just created.
        updateDeliveryContactForDestinationUnknown(job, syncResult);
    }

    /**
     * For a destination-unknown delivery, copies the server signature onto the last stored
     * passenger, but only when both lists have the same length and their last passengers share an
     * id. For example, two stored and two returned passengers compare index 1.
     */
    private void updateDeliveryContactForDestinationUnknown(Job job, Job syncResult) {
        if (availability.isDestinationUnknownDelivery(job)) {
            if (job.passengers.size() == syncResult.passengers.size()) {
                final int index = job.passengers.size() - 1;
                Passenger dbPassenger = job.getPassengers().get(index);
                Passenger remotePassenger = syncResult.getPassengers().get(index);
                if (Objects.equals(dbPassenger.getId(), remotePassenger.getId())) {
                    dbPassenger.signature = remotePassenger.signature;
                    if (dbPassenger.signature != null) {
                        Signature signature = dbPassenger.signature;
                        signature.genarateId();
                        signature.passenger = dbPassenger;
                        for (SignatureMethod signatureMethod : signature.getSignatureMethods()) {
                            signatureMethod.genarateId();
                            signatureMethod.signature = signature;
                        }
                        // The passenger's drop-off becomes the last existing stop, and it is saved
                        // only when a signature was copied.
                        dbPassenger.dropOff = Iterables.get(job.getExistingStops(), job.getExistingStops().size() - 1);
                        dbManager.cascadeCreateOrUpdate(dbPassenger);
                    }
                }
            }
        }
    }

    /**
     * For each returned stop that matches a stored stop by id, the returned address keeps the
     * stored address's id, type and note, and keeps the stored coordinates only where they are not
     * null. The row is then updated. Returned stops with no stored match are ignored.
     */
    protected void persistStopsResult(Job job, Job syncResult) throws SQLException {
        for (Stop stop : syncResult.getStops()) {
            Optional<Stop> optStop = Iterables.tryFind(job.getStops(), input -> input.id.equals(stop.id));
            if (optStop.isPresent()) {
                Stop dbStop = optStop.get();
                Address oldAddress = dbStop.address;
                stop.address.id = oldAddress.id;
                stop.address.type = oldAddress.type;
                stop.address.note = oldAddress.note;
                // A null stored latitude or longitude leaves the server's coordinate in place.
                if (oldAddress.latitude != null) {
                    stop.address.latitude = oldAddress.latitude;
                }
                if (oldAddress.longitude != null) {
                    stop.address.longitude = oldAddress.longitude;
                }

                dbManager.getDao(Address.class).update(stop.address);
            }
        }
    }
}
