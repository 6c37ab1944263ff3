package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Debt;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.SpecialInstruction;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Stores a job as the server sent it, for the given driver, with everything it owns. The server
 * leaves out the links back to an owner (Stop.job, Passenger.job, Extra.price, ...) and refers to
 * other objects by id only (Passenger.dropOff), so these are filled in first, and objects that came
 * without an id get a new one. Rows already stored with the same id are overwritten. All in one
 * transaction.
 */
public class CreateJobAction extends Action<Void> {
    protected DbManager dbManager;

    protected UUID driverId;
    protected Job job;

    public CreateJobAction(UUID driverId, Job job) {
        this.driverId = driverId;
        this.job = job;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(driverId);
        Preconditions.checkNotNull(job);
        Preconditions.checkNotNull(job.id);

        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    prepare();
                    dbManager.cascadeCreateOrUpdate(job);
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    protected void prepare() {
        job.driver = (Driver) new Driver().withId(driverId);

        ensureId(job.vehicle);
        ensureId(job.cancellationSetting);
        ensureId(job.service);
        prepareAccount(job.account);
        preparePrice(job.price, job.account);

        if (job.stops != null) {
            for (Stop stop : job.stops) {
                ensureId(stop);
                stop.job = job;
                ensureId(stop.address);
                if (stop.passengers != null) {
                    for (Passenger passenger : stop.passengers) {
                        passenger.dropOff = stop;
                    }
                }
            }
        }

        int position = 0;
        if (job.passengers != null) {
            for (Passenger passenger : job.passengers) {
                preparePassenger(passenger, position++);
            }
        }
        // Passengers listed under their drop-off stop are the job's passengers too.
        if (job.stops != null) {
            for (Stop stop : job.stops) {
                if (stop.passengers != null) {
                    for (Passenger passenger : stop.passengers) {
                        preparePassenger(passenger, position++);
                    }
                }
            }
        }

        if (job.executionHistory != null) {
            for (ExecutionHistory item : job.executionHistory) {
                ensureId(item);
                item.job = job;
            }
        }
        if (job.attachedPhotos != null) {
            for (Photo photo : job.attachedPhotos) {
                ensureId(photo);
                photo.job = job;
            }
        }
        if (job.specialInstructions != null) {
            for (SpecialInstruction instruction : job.specialInstructions) {
                ensureId(instruction);
                instruction.job = job;
            }
        }
    }

    protected void prepareAccount(Account account) {
        if (account == null) {
            return;
        }
        ensureId(account);
        if (account.paymentTypes != null) {
            for (PaymentType paymentType : account.paymentTypes) {
                ensureId(paymentType);
                paymentType.account = account;
            }
        }
    }

    protected void preparePrice(Price price, Account account) {
        if (price == null) {
            return;
        }
        ensureId(price);
        ensureId(price.loyaltyCard);
        preparePaymentType(price.paymentType, account);
        if (price.extras != null) {
            for (Extra extra : price.extras) {
                ensureId(extra);
                extra.price = price;
            }
        }
        if (price.paymentTypes != null) {
            for (SplittedPaymentType splitted : price.paymentTypes) {
                ensureId(splitted);
                splitted.priceEntity = price;
                preparePaymentType(splitted.paymentType, account);
            }
        }
        if (price.debts != null) {
            for (Debt debt : price.debts) {
                ensureId(debt);
                debt.price = price;
            }
        }
        // The payment type in effect: the main split entry if there is one, else the price's own.
        if (price.actualPaymentType == null) {
            price.actualPaymentType = isEmpty(price.paymentTypes) ? null : price.getMainPaymentType();
            if (price.actualPaymentType == null) {
                price.actualPaymentType = price.paymentType;
            }
        }
    }

    /**
     * A payment type belongs to an account; one the server sent without it is the job account's.
     */
    protected void preparePaymentType(PaymentType paymentType, Account account) {
        if (paymentType == null) {
            return;
        }
        ensureId(paymentType);
        if (paymentType.account == null) {
            paymentType.account = account;
        }
    }

    protected void preparePassenger(Passenger passenger, int position) {
        ensureId(passenger);
        passenger.job = job;
        if (passenger.position == null) {
            passenger.position = position;
        }
        // The server names the drop-off by id; the job's own stop object takes its place.
        if (passenger.dropOff != null && passenger.dropOff.id != null && job.stops != null) {
            for (Stop stop : job.stops) {
                if (passenger.dropOff.id.equals(stop.id)) {
                    passenger.dropOff = stop;
                    break;
                }
            }
        }
        ensureId(passenger.meetingBoard);
        if (passenger.signature != null) {
            ensureId(passenger.signature);
            passenger.signature.passenger = passenger;
            if (passenger.signature.signatureMethods != null) {
                for (SignatureMethod method : passenger.signature.signatureMethods) {
                    ensureId(method);
                    method.signature = passenger.signature;
                }
            }
        }
    }

    private static void ensureId(UuidEntity entity) {
        if (entity != null && entity.id == null) {
            entity.genarateId();
        }
    }

    private static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
