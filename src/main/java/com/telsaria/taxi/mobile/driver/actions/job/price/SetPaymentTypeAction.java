/*
 * Changes the payment type stored on a job's price, all inside one database transaction. It reads
 * the job's price id, loads that price together with its split payment types, and sets the job's
 * MODIFIED flag. With no split entries, the price's own payment type is replaced. Otherwise one
 * split entry is pointed at the new payment type, and the old entry's kind moves onto the new
 * type. dbManager must be injected before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PaymentKind;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class SetPaymentTypeAction extends Action<Void> {

    /**
     * Set by SetPaymentTypeAction_Metacode.inject when the scope is assignable to ChinaAppScope;
     * it stays null for any other scope.
     */
    protected DbManager dbManager;

    private UUID jobId;
    private PaymentType paymentType;

    public SetPaymentTypeAction(UUID jobId, PaymentType paymentType) {
        this.jobId = jobId;
        this.paymentType = paymentType;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(paymentType, "paymentType");

        try {
            dbManager.callInTransaction(() -> {

                // Only the PRICE_ID column is requested, because the job serves here solely to
                // supply job.price.id.
                Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "PRICE_ID"));
                Price price = dbManager.cascadeQuery(Price.class, job.price.id);

                //Mark job as modified
                UpdateBuilder jobUb = dbManager.getDao(Job.class).updateBuilder();
                jobUb.updateColumnValue("MODIFIED", true).where().idEq(jobId);
                jobUb.update();

                // CollectionUtils.isEmpty counts a null collection as empty too; in that case
                // RECALCULATED is reset to false together with the payment type change.
                if (CollectionUtils.isEmpty(price.paymentTypes)) {
                    UpdateBuilder ub = dbManager.getDao(Price.class).updateBuilder();
                    ub.updateColumnValue("PAYMENT_TYPE_ID", paymentType);
                    ub.updateColumnValue("RECALCULATED", false);
                    ub.where().idEq(price.id);
                    ub.update();
                } else {
                    SplittedPaymentType type;
                    // A single split entry must have a main kind, and with two or more the
                    // additional-kind entry is replaced. Iterables.find throws
                    // NoSuchElementException when nothing matches, and that exception leaves the
                    // transaction callable.
                    if (price.paymentTypes.size() == 1) {
                        type = Iterables.find(price.paymentTypes, item -> item != null && item.paymentType.kind.isMain());
                    } else {
                        type = Iterables.find(price.paymentTypes, item -> item != null && item.paymentType.kind.isAdditional());
                    }
                    // The kind is read before it is cleared so it can be moved. Example: old type
                    // kind MAIN gives the old row KIND null and the new payment type's row KIND
                    // MAIN.
                    PaymentKind kind = type.paymentType.kind;
                    //Clear previous paymentType kind
                    UpdateBuilder ub = dbManager.getDao(PaymentType.class).updateBuilder();
                    ub.updateColumnValue("KIND", null);
                    ub.where().idEq(type.paymentType.id);
                    ub.update();

                    //New kind for new paymentType
                    ub.updateColumnValue("KIND", kind);
                    ub.where().idEq(paymentType.id);
                    ub.update();

                    // The chosen split entry keeps its own id and now refers to the new payment
                    // type.
                    UpdateBuilder ub2 = dbManager.getDao(SplittedPaymentType.class).updateBuilder();
                    ub2.updateColumnValue("PAYMENT_TYPE_ID", paymentType);
                    ub2.where().idEq(type.id);
                    ub2.update();

                }
                return null;
            });
            return null;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
