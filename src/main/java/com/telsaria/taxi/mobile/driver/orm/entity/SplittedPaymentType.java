/*
 * Stores one part of a split payment in the SPLITTED_PAYMENT_TYPES table: an amount, its payment
 * type and the owning Price. getJobDetailsCaption turns that part into display text and uses
 * PriceUtils to decide whether the amount appears.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.google.gson.annotations.SerializedName;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SplittedPaymentType.TABLE_NAME)
public class SplittedPaymentType extends UuidEntity {

    public static final String TABLE_NAME = "SPLITTED_PAYMENT_TYPES";

    public static final String SPLITTED_AMOUNT_COLUMN = "SPLITTED_AMOUNT";
    public static final String PAYMENT_TYPE_ID_COLUMN = "PAYMENT_TYPE_ID";
    public static final String PRICE_ID_COLUMN        = "PRICE_ID";

    /**
     * Gson reads and writes this under the JSON name "price", not "amount".
     */
    @DatabaseField(columnName = SPLITTED_AMOUNT_COLUMN)
    @SerializedName("price")
    public Double amount;

    @DatabaseField(canBeNull = false, columnName = PAYMENT_TYPE_ID_COLUMN, foreign = true)
    @Cascade
    public PaymentType paymentType;

    /**
     * Price.paymentTypes loads rows back through this field, named "priceEntity".
     */
    @DatabaseField(columnName = PRICE_ID_COLUMN, foreign = true)
    public Price priceEntity;

    /**
     * An empty payment type caption is returned as it is, with no amount added. Otherwise the job
     * and payment type choose a visibility mode. Only SHOW_PRICE adds the amount and currency
     * through PriceUtils.getPaymentPriceCaption; any other mode returns the bare caption.
     */
    public String getJobDetailsCaption(Job job, String currencyId) {
        String paymentTypeCaption = paymentType.getJobDetailsCaption();
        if (paymentTypeCaption.isEmpty()) {
            return paymentTypeCaption;
        }
        PriceUtils.ClientPriceVisibilityMode clientPriceVisibilityMode = PriceUtils.getClientPriceVisibilityMode(job, paymentType);
        return clientPriceVisibilityMode == PriceUtils.ClientPriceVisibilityMode.SHOW_PRICE ? PriceUtils.getPaymentPriceCaption(paymentTypeCaption, currencyId, amount) : paymentTypeCaption;
    }

}
