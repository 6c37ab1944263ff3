/*
 * Stores one job price in the PRICES table through ORMLite: its amounts and flags, a loyalty card,
 * payment types, and three eagerly loaded child collections (extras, split payment types and
 * debts). apply merges a newer price into this one field by field. Most fields keep their current
 * value when the incoming one is null, and each adopted extra is re-pointed at this price. The
 * payment-type readers and getPaymentTypeCaption use the split payment types when any exist.
 * Otherwise they fall back to the single paymentType column, and each split entry renders its own
 * caption.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.collect.FluentIterable;
import com.google.gson.annotations.SerializedName;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PaymentKind;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = Price.TABLE_NAME)
public class Price extends UuidEntity {

    public static final String TABLE_NAME = "PRICES";

    public static final String CURRENCY_ID_COLUMN              = "CURRENCY";
    public static final String LOYALTY_CARD_ID_COLUMN          = "LOYALTY_CARD_ID";
    public static final String PAYMENT_TYPE_ID_COLUMN          = "PAYMENT_TYPE_ID";
    public static final String TOTAL_PRICE_COLUMN              = "TOTAL_PRICE";
    public static final String ESTIMATED_COLUMN                = "ESTIMATED";
    public static final String MIN_PRICE_COLUMN                = "MIN_PRICE";
    public static final String MAX_PRICE_COLUMN                = "MAX_PRICE";
    public static final String METER_PRICE_COLUMN              = "METER_PRICE";
    public static final String MANUAL_PRICE_COLUMN             = "MANUAL_PRICE";
    public static final String DRIVER_PRICE_COLUMN             = "DRIVER_PRICE";
    public static final String IS_SET_FARE_COLUMN              = "IS_SET_FARE";
    public static final String IS_CLIENT_METER_PRICE_COLUMN    = "IS_CLIENT_METER_PRICE";
    public static final String IS_DRIVER_METER_PRICE_COLUMN    = "IS_DRIVER_METER_PRICE";
    public static final String PAID_AMOUNT_COLUMN              = "PAID_AMOUNT";
    public static final String PAID_COLUMN                     = "PAID";
    public static final String VALIDATED_COLUMN                = "VALIDATED";
    public static final String RECALCULATED_COLUMN             = "RECALCULATED";
    public static final String ACTUAL_PAYMENT_TYPE_ID_COLUMN   = "ACTUAL_PAYMENT_TYPE_ID";

    @DatabaseField(columnName = CURRENCY_ID_COLUMN)
    public String currency;

    @DatabaseField(columnName = TOTAL_PRICE_COLUMN)
    public Double totalPrice;

    @DatabaseField(columnName = ESTIMATED_COLUMN)
    public Boolean estimated;

    @DatabaseField(columnName = MIN_PRICE_COLUMN)
    public Double minPriceAmount;

    @DatabaseField(columnName = MAX_PRICE_COLUMN)
    public Double maxPriceAmount;

    @DatabaseField(columnName = METER_PRICE_COLUMN)
    public Double meterPrice;

    @DatabaseField(columnName = MANUAL_PRICE_COLUMN)
    public Double manualPrice;

    @DatabaseField(columnName = DRIVER_PRICE_COLUMN)
    public Double driverPrice;

    @DatabaseField(columnName = IS_SET_FARE_COLUMN)
    public Boolean isSetFare;

    @DatabaseField(columnName = IS_CLIENT_METER_PRICE_COLUMN)
    public Boolean isClientMeterPrice;

    @DatabaseField(columnName = IS_DRIVER_METER_PRICE_COLUMN)
    public Boolean isDriverMeterPrice;

    @DatabaseField(columnName = PAID_AMOUNT_COLUMN)
    public Double paidAmount;

    @DatabaseField(columnName = PAID_COLUMN)
    public Boolean paid;

    /**
     * Starts as false rather than null, so a new price that never sets it is stored as false.
     */
    @DatabaseField(columnName = VALIDATED_COLUMN)
    public Boolean validated = false;

    @DatabaseField(columnName = RECALCULATED_COLUMN)
    public Boolean recalculated;

    /**
     * May be null; apply either adopts the incoming card when this one is null or merges into the
     * existing card through LoyaltyCard.apply.
     */
    @DatabaseField(canBeNull = true, columnName = LOYALTY_CARD_ID_COLUMN, foreign = true)
    @Cascade
    public LoyaltyCard loyaltyCard;

    /**
     * Declared NOT NULL; getPaymentType and getPaymentTypeCaption read it only when paymentTypes
     * is null or empty.
     */
    @DatabaseField(canBeNull = false, columnName = PAYMENT_TYPE_ID_COLUMN, foreign = true)
    @Cascade
    @Deprecated
    public PaymentType paymentType;

    /**
     * Declared NOT NULL and never touched by apply, so a merge leaves it as it was.
     */
    @DatabaseField(canBeNull = false, columnName = ACTUAL_PAYMENT_TYPE_ID_COLUMN, foreign = true)
    public PaymentType actualPaymentType;

    /**
     * Joined on PRICE_ID through Extra.price; apply resets that back-reference whenever it adopts
     * another price's extras.
     */
    @ForeignCollectionField(eager = true, columnName = "PRICE_ID", foreignFieldName = "price")
    public Collection<Extra> extras;

    /**
     * Gson reads and writes this under the JSON name "paymentTypesPrice"; rows are joined back
     * through SplittedPaymentType.priceEntity.
     */
    @ForeignCollectionField(eager = true, columnName = SplittedPaymentType.PRICE_ID_COLUMN, foreignFieldName = "priceEntity")
    @SerializedName("paymentTypesPrice")
    public Collection<SplittedPaymentType> paymentTypes;

    @ForeignCollectionField(eager = true, columnName = "PRICE_ID")
    public Collection<Debt> debts;

    /**
     * Returns the stored collection itself cast to List, not a copy, so changes made through the
     * result reach this price.
     */
    public List<Extra> getExtras() {
        return (List<Extra>) extras;
    }

    /**
     * Returns null, not an empty list, when extras is null. It keeps extras that are not deleted
     * and whose hidden flag is false or null. Example: one deleted extra, one with hidden=true and
     * one with hidden=null leave only the third.
     */
    public List<Extra> getVisibleExtras() {
        if (extras == null) {
            return null;
        }
        List<Extra> result = new ArrayList<>(extras.size());
        for (Extra extra : extras) {
            if (!extra.deleted && BooleanUtils.isNotTrue(extra.hidden)) {
                result.add(extra);
            }
        }
        return result;
    }

    /**
     * totalPrice is always overwritten, even with null. extras is adopted only when non-empty, so
     * an empty incoming list keeps the current extras. debts is adopted whenever it is non-null,
     * even when empty. Every other field changes only when the incoming value is non-null.
     */
    public void apply(Price anotherPrice) {
        totalPrice = anotherPrice.totalPrice;

        // The incoming payment type replaces the current object only when the codes differ, so a
        // matching code keeps the existing instance.
        if (anotherPrice.paymentType != null && !this.paymentType.code.equals(anotherPrice.paymentType.code)) {
            this.paymentType = anotherPrice.paymentType;
        }

        if (anotherPrice.currency != null) {
            this.currency = anotherPrice.currency;
        }

        if (ArrayUtils.isNotEmpty(anotherPrice.extras)) {
            this.extras = anotherPrice.extras;
            // Each adopted extra must point back at this price so that saving it writes this
            // price's id into PRICE_ID.
            for (Extra e : extras) {
                e.price = this;
            }
        }

        if (anotherPrice.estimated != null) {
            estimated = anotherPrice.estimated;
        }

        if (anotherPrice.debts != null) {
            debts = anotherPrice.debts;
        }

        if (anotherPrice.meterPrice != null) {
            meterPrice = anotherPrice.meterPrice;
        }

        if (anotherPrice.driverPrice != null) {
            driverPrice = anotherPrice.driverPrice;
        }

        if (anotherPrice.isSetFare != null) {
            isSetFare = anotherPrice.isSetFare;
        }

        if (anotherPrice.isClientMeterPrice != null) {
            isClientMeterPrice = anotherPrice.isClientMeterPrice;
        }

        if (anotherPrice.isDriverMeterPrice != null) {
            isDriverMeterPrice = anotherPrice.isDriverMeterPrice;
        }

        if (anotherPrice.paidAmount != null) {
            paidAmount = anotherPrice.paidAmount;
        }

        // An existing card is updated in place, so the object already linked to this price stays
        // the same instance.
        if (anotherPrice.loyaltyCard != null) {
            if (loyaltyCard == null) {
                loyaltyCard = anotherPrice.loyaltyCard;
            } else {
                loyaltyCard.apply(anotherPrice.loyaltyCard);
            }
        }
    }

    /**
     * No split entries gives the legacy payment type's caption, and one entry gives that entry's
     * caption with this price's currency. Two or more entries give their captions joined by
     * newlines.
     */
    public String getPaymentTypeCaption(Job job) {
        if (CollectionUtils.isEmpty(paymentTypes)) {
            return paymentType.getJobDetailsCaption();
        } else {
            List<SplittedPaymentType> types = new ArrayList<>(paymentTypes);
            if (types.size() == 1) {
                return types.get(0).getJobDetailsCaption(job, currency);
            } else {
                StringBuilder result = new StringBuilder();
                for (SplittedPaymentType splittedPaymentType : types) {
                    result.append(splittedPaymentType.getJobDetailsCaption(job, currency));
                    result.append("\n");
                }
                // Drops the trailing newline left by the loop; captions "A" and "B" become
                // "A\nB\n" and then "A\nB".
                result.setLength(result.length() - 1);
                return result.toString();
            }
        }
    }

    /**
     * Returns the payment type of the first split entry whose kind is MAIN, or null when there is
     * none.
     */
    public PaymentType getMainPaymentType() {
        SplittedPaymentType splittedPaymentType = provideSplittedPaymentType(PaymentKind.MAIN);
        return splittedPaymentType == null ? null : splittedPaymentType.paymentType;
    }

    /**
     * Returns the payment type of the first split entry whose kind is ADDITIONAL, or null when
     * there is none.
     */
    public PaymentType getAdditionalPaymentType() {
        SplittedPaymentType splittedPaymentType = provideSplittedPaymentType(PaymentKind.ADDITIONAL);
        return splittedPaymentType == null ? null : splittedPaymentType.paymentType;
    }

    /**
     * Skips null entries; when several entries share a kind, the collection's iteration order
     * decides which one is returned.
     */
    private SplittedPaymentType provideSplittedPaymentType(PaymentKind kind) {
        return FluentIterable.from(paymentTypes).firstMatch(type -> type != null && type.paymentType.kind == kind).orNull();
    }

    /**
     * Uses the legacy paymentType when there are no split entries. Otherwise it returns the MAIN
     * entry's type, or the first entry's type when no MAIN entry exists.
     */
    public PaymentType getPaymentType() {
        if (CollectionUtils.isEmpty(paymentTypes)) {
            return paymentType;
        }
        PaymentType mainPaymentType = getMainPaymentType();
        return mainPaymentType != null ? mainPaymentType : paymentTypes.toArray(new SplittedPaymentType[]{})[0].paymentType;
    }

}
