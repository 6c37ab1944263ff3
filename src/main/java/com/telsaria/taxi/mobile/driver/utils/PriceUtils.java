/*
 * Formats prices for display and decides how a job's client price should be shown. The
 * application, the preferences and Availability are static fields filled by MetaHelper when the
 * class is first loaded, so every method depends on that injection having run.
 * getClientPriceVisibilityMode walks an ordered chain of rules in which the first match wins.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

public class PriceUtils {

    protected static Application application;
    protected static SharedPreferences prefs;
    protected static Availability availability;

    static {
        MetaHelper.injectStatic(PriceUtils.class);
    }

    public static String getFormattedPrice(String currency, Double price) {
        // A non-empty CURRENCY_FORMAT_STRING preference replaces the currency template and
        // receives only the price text, so the currency argument is not used on that branch.
        String formatString = prefs.getString("CURRENCY_FORMAT_STRING", "");
        if (StringUtils.isNotEmpty(formatString)) {
            return String.format(formatString, application.getString(R.string.priceFormat, price));
        } else {
            return application.getString(R.string.currencyFormat, application.getString(R.string.priceFormat, price), currency);
        }
    }

    public static String getPaymentPriceCaption(String paymentTypeCaption, String currency, Double price) {
        return application.getString(R.string.jobEditorFragment_paymentPrice, paymentTypeCaption, getFormattedPrice(currency, price));
    }

    public static ClientPriceVisibilityMode getClientPriceVisibilityMode(Job job, PaymentType paymentType) {
        // job.price must not be null. A cancelled job, or a missing or negative total, hides the
        // price before any other rule is checked.
        if (availability.isJobCancelled(job) || job.price.totalPrice == null || job.price.totalPrice < 0) {
            return ClientPriceVisibilityMode.NOT_AVAILABLE;
        }
        // Bid jobs are decided entirely by Availability and never reach the later rules.
        if (availability.isJobBids(job)) {
            if (availability.showClientPriceInBid(job, paymentType)) {
                return ClientPriceVisibilityMode.SHOW_PRICE;
            } else {
                return ClientPriceVisibilityMode.NOT_AVAILABLE;
            }
        }
        // Offers that are not in history follow the payment type's offer flag.
        if (job.status == JobStatus.OFFERED && !availability.isJobHistory(job)) {
            if (BooleanUtils.isTrue(paymentType.showClientPriceInOffers)) {
                return ClientPriceVisibilityMode.SHOW_PRICE;
            } else {
                return ClientPriceVisibilityMode.NOT_AVAILABLE;
            }
        }
        // History jobs that are neither in progress nor offered follow the payment type's history
        // flag.
        if (availability.isJobHistory(job) && !JobStatus.isInProgressRelatedStatus(job.status) && job.status != JobStatus.OFFERED) {
            if (BooleanUtils.isTrue(paymentType.showClientPriceInHistory)) {
                return ClientPriceVisibilityMode.SHOW_PRICE;
            } else {
                return ClientPriceVisibilityMode.NOT_AVAILABLE;
            }
        }
        if (BooleanUtils.isTrue(job.taximeter)) {
            // For taximeter jobs the meter fare is shown once the status is POB-related, or when
            // the payment type does not allow showing the client price before POB. For example, a
            // job still before POB with that flag true shows the client price.
            if (JobStatus.isPobRelatedStatus(job.status) ||
                    !BooleanUtils.isTrue(paymentType.showClientVirtualMeterPriceBeforePOB)) {
                return ClientPriceVisibilityMode.METER_FARE;
            } else {
                return ClientPriceVisibilityMode.SHOW_PRICE;
            }
        }
        if (availability.isClientPriceByMeter(job)) {
            return ClientPriceVisibilityMode.METER_FARE;
        }
        // Remaining active jobs follow the payment type's active-job flag.
        if (BooleanUtils.isTrue(paymentType.showClientPriceInActiveJob)) {
            return ClientPriceVisibilityMode.SHOW_PRICE;
        } else {
            return ClientPriceVisibilityMode.NOT_AVAILABLE;
        }
    }

    public enum ClientPriceVisibilityMode { SHOW_PRICE, NOT_AVAILABLE, METER_FARE }
}
