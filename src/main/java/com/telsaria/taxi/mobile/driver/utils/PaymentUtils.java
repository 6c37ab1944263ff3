/*
 * Launches the in-app PaymentActivity by class name for a payment or a logout, and maps Square POS
 * charge errors to message resources. It also shows a not-installed dialog and creates a Square
 * POS client. The app, prefs, resources and uiUtils fields are filled by MetaHelper.inject in the
 * constructor, and the launch, dialog and client methods rely on them. Both launch methods return
 * false, starting nothing, when uiUtils reports the intent cannot be handled.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.squareup.sdk.pos.ChargeRequest;
import com.squareup.sdk.pos.PosClient;
import com.squareup.sdk.pos.PosSdk;

public class PaymentUtils {

    /**
     * Values of the ACTION extra that tell PaymentActivity whether to charge or to log out.
     */
    public static final String ACTION_VALUE_PAYMENT = "PAYMENT";
    public static final String ACTION_VALUE_LOGOUT = "LOGOUT";

    private static final String ACTION_KEY = "ACTION";

    /**
     * Intent extra keys under which payment details are passed to PaymentActivity.
     */
    private static final String SUMUP_PAYMENT_DATA_AFFILIATE_KEY = "AFFILIATE_KEY";
    private static final String SUMUP_PAYMENT_DATA_TOKEN = "TOKEN";

    private static final String SUMUP_PAYMENT_DATA_CURRENCY = "CURRENCY";
    private static final String SUMUP_PAYMENT_DATA_AMOUNT = "AMOUNT";
    private static final String SUMUP_PAYMENT_DATA_TRANSACTION_TITLE = "TRANSACTION_TITLE";
    public static final String SUMUP_PAYMENT_DATA_TRANSACTION_NUMBER = "TRANSACTION_NUMBER";
    private static final String SUMUP_PAYMENT_DATA_FOREIGN_TRANSACTION_ID = "FOREIGN_TRANSACTION_ID";
    private static final String SUMUP_PAYMENT_DATA_JOB_ID = "JOB_ID";

    private static final String SUMUP_PAYMENT_DATA_EMAIL = "EMAIL";
    private static final String SUMUP_PAYMENT_DATA_PHONE = "PHONE";

    /**
     * Public key and result codes for callers handling PaymentActivity's result; this class itself
     * never sets them.
     */
    public static final String RESULT_ERROR_MESSAGE_KEY = "RESULT_ERROR_MESSAGE";

    public static final int RESULT_INVALID_TOKEN = 1100;
    public static final int RESULT_FAILED = 1101;

    protected Application app;

    protected SharedPreferences prefs;

    protected Resources resources;

    protected UiUtils uiUtils;

    /**
     * MetaHelper.inject fills the protected fields from the meta scope.
     * PaymentUtils_Metacode.inject assigns them only when that scope is a ChinaAppScope.
     */
    public PaymentUtils() {
        MetaHelper.inject(this);
    }

    /**
     * Builds an explicit intent with amount, transaction number, affiliate key, token and the
     * stored currency code, which is empty when unset. It starts the activity for result with
     * paymentData.requestCode and returns whether the intent could be launched.
     */
    public boolean startSumupPayment(Activity activity, final PaymentData paymentData) {
        String currencyCode = prefs.getString("SUMUP_CURRENCY_CODE", "");
        Intent intent = new Intent();
        intent.setClassName(app, "com.telsaria.taxi.mobile.driver.sumup.ui.activities.PaymentActivity");
        intent.putExtra(ACTION_KEY, ACTION_VALUE_PAYMENT);
        intent.putExtra(SUMUP_PAYMENT_DATA_AFFILIATE_KEY, paymentData.affiliateKey);
        intent.putExtra(SUMUP_PAYMENT_DATA_TOKEN, paymentData.token);
        intent.putExtra(SUMUP_PAYMENT_DATA_CURRENCY, currencyCode);
        intent.putExtra(SUMUP_PAYMENT_DATA_AMOUNT, paymentData.amount);
        intent.putExtra(SUMUP_PAYMENT_DATA_TRANSACTION_NUMBER, paymentData.transactionNumber);
        // Without a job, the caller's title and foreign transaction id are sent. With a job, the
        // title is formatted from the job number, JOB_ID carries the job id and the foreign id is
        // omitted.
        if (paymentData.job == null) {
            intent.putExtra(SUMUP_PAYMENT_DATA_TRANSACTION_TITLE, paymentData.transactionTitle);
            intent.putExtra(SUMUP_PAYMENT_DATA_FOREIGN_TRANSACTION_ID, paymentData.foreignTransactionId);
        } else {
            intent.putExtra(SUMUP_PAYMENT_DATA_TRANSACTION_TITLE,
                    resources.getString(R.string.sumupPaymentActivity_titleFormat, paymentData.job.number));
            intent.putExtra(SUMUP_PAYMENT_DATA_JOB_ID, paymentData.job.id);

            // Passenger contact details are attached only when this preference is on and the job
            // has passengers.
            if (prefs.getBoolean("SUMUP_SHARE_PASSENGER_CREDENTIALS", false)
                    && ArrayUtils.isNotEmpty(paymentData.job.passengers)) {
                String email = null, phone = null;
                boolean passengerFound = false;
                // The loop stops at the first passenger with a non-blank email or phone, so
                // details are never mixed across passengers. If passenger one has only an email
                // and passenger two only a phone, just the email is sent.
                for (Passenger passenger : paymentData.job.passengers) {
                    if (StringUtils.isNotBlank(passenger.posEmail)) {
                        email = passenger.posEmail;
                        passengerFound = true;
                    }
                    if (StringUtils.isNotBlank(passenger.posPhone)) {
                        phone = passenger.posPhone;
                        passengerFound = true;
                    }
                    if (passengerFound) {
                        break;
                    }
                }
                if (StringUtils.isNotBlank(email)) {
                    intent.putExtra(SUMUP_PAYMENT_DATA_EMAIL, email);
                }
                if (StringUtils.isNotBlank(phone)) {
                    intent.putExtra(SUMUP_PAYMENT_DATA_PHONE, phone);
                }
            }
        }
        // Checking first avoids calling startActivityForResult when no activity matches the
        // intent.
        if (uiUtils.isIntentHandleable(intent)) {
            activity.startActivityForResult(intent, paymentData.requestCode);
            return true;
        }
        return false;
    }

    /**
     * Uses the same launch path as a payment but carries only the LOGOUT action extra. The result
     * comes back under the caller's requestCode.
     */
    public boolean sumupLogout(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(app, "com.telsaria.taxi.mobile.driver.sumup.ui.activities.PaymentActivity");
        intent.putExtra(ACTION_KEY, ACTION_VALUE_LOGOUT);
        if (uiUtils.isIntentHandleable(intent)) {
            activity.startActivityForResult(intent, requestCode);
            return true;
        }
        return false;
    }

    /* This value is returned by getSquarePaymentErrorMessageId() when the squareup application does not support the API version */
    public static final int SQUARE_APPLICATION_VERSION_ERROR_ID = -2;

    /**
     * Maps each charge error code to a dialog message string resource. A code not listed yields
     * -1, which is distinct from the -2 version marker, and neither value is a resource id.
     */
    public int getSquarePaymentErrorMessageId(ChargeRequest.Error error) {
        int messageId;
        switch (error.code) {
            case DISABLED:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_disabled;
                break;
            case CUSTOMER_MANAGEMENT_NOT_SUPPORTED:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_customerManagementNotSupported;
                break;
            case ERROR_INVALID_CUSTOMER_ID:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_invalidCustomerId;
                break;
            case ILLEGAL_LOCATION_ID:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_illegalLocationId;
                break;
            case INVALID_REQUEST:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_invalidRequest;
                break;
            case NO_EMPLOYEE_LOGGED_IN:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_noEmployeeLoggedIn;
                break;
            case NO_NETWORK:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_noNetwork;
                break;
            case NO_RESULT:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_noResult;
                break;
            case TRANSACTION_ALREADY_IN_PROGRESS:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_transactionInProgress;
                break;
            case TRANSACTION_CANCELED:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_transactionCancelled;
                break;
            case UNEXPECTED:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_unexpected;
                break;
            case UNSUPPORTED_API_VERSION:
                // Unsupported squareup application version, no message resource
                messageId = SQUARE_APPLICATION_VERSION_ERROR_ID;
                break;
            case USER_NOT_ACTIVATED:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_userNotActivated;
                break;
            case USER_NOT_LOGGED_IN:
                messageId = R.string.squareupPayment_paymentErrorDialog_msg_userNotLoggedIn;
                break;
            default:
                messageId = -1;
        }
        return messageId;
    }

    /**
     * Posts a message dialog with title, message, button and a logo resolved from the app theme's
     * ic_squareup_logo attribute. The fixed tag is passed along to postOnce.
     */
    public void showSquareNotInstalledDialog(DialogManager dialogManager) {
        dialogManager.postOnce(MessageDialogFragment.newInstance(-1,
                R.string.squareupPayment_applicationNotInstalledDialog_title,
                R.string.squareupPayment_applicationNotInstalledDialog_msg,
                R.string.squareupPayment_applicationNotInstalledDialog_button,
                uiUtils.getStyledResourceId(app, R.attr.ic_squareup_logo)),
                "SQUAREUP_APPLICATION_NOT_INSTALLED");
    }

    /**
     * The POS client is bound to the application id stored in string resources, so this depends on
     * the injected resources field.
     */
    public PosClient createSquarePosClient(Context context) {
        return PosSdk.createClient(context, resources.getString(R.string.squareup_point_to_sale_application_id));
    }

    /**
     * Input to startSumupPayment: affiliateKey, token, amount and transactionNumber are always
     * sent, and requestCode tags the activity result. Job selects between the job's own title and
     * id or transactionTitle plus foreignTransactionId.
     */
    public static class PaymentData {
        public String affiliateKey;
        public String token;
        public int requestCode;

        public Job job;
        public double amount;
        public String transactionTitle;
        public int transactionNumber;
        public String foreignTransactionId;
    }
}
