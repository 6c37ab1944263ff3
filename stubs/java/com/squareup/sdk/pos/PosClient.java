// Stand-in for Square's point-of-sale SDK client: a charge is only ever taken by the separate Point of Sale app, so without it nothing is paid.
package com.squareup.sdk.pos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Builds the intents that ask the Point of Sale app to take a charge and reads its error answer.
 * This client takes no payment itself: the charge is done, or not, by the app that answers the
 * charge intent.
 */
public class PosClient {

    static final String ACTION_CHARGE = "com.squareup.pos.action.CHARGE";
    static final String POS_PACKAGE = "com.squareup";
    static final String EXTRA_PREFIX = "com.squareup.pos.";
    static final String EXTRA_ERROR_CODE = EXTRA_PREFIX + "ERROR_CODE";
    static final String EXTRA_ERROR_DESCRIPTION = EXTRA_PREFIX + "ERROR_DESCRIPTION";

    private final Context context;
    private final String applicationId;

    PosClient(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    /**
     * True when an installed app answers the charge intent.
     */
    public boolean isPointOfSaleInstalled() {
        return new Intent(ACTION_CHARGE).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The intent to start for a result; the result's data goes to {@link #parseChargeError}
     * when it is not RESULT_OK.
     */
    public Intent createChargeIntent(ChargeRequest request) {
        ArrayList<String> tenders = new ArrayList<>();
        for (ChargeRequest.TenderType t : request.tenderTypes) {
            tenders.add(t.name());
        }
        return new Intent(ACTION_CHARGE)
                .putExtra(EXTRA_PREFIX + "CLIENT_ID", applicationId)
                .putExtra(EXTRA_PREFIX + "TOTAL_AMOUNT", request.totalAmount)
                .putExtra(EXTRA_PREFIX + "CURRENCY_CODE", request.currencyCode.toString())
                .putExtra(EXTRA_PREFIX + "TENDER_TYPES", tenders)
                .putExtra(EXTRA_PREFIX + "NOTE", request.note)
                .putExtra(EXTRA_PREFIX + "AUTO_RETURN_TIMEOUT_MS", request.autoReturnMillis);
    }

    /**
     * Reads the error the Point of Sale app returned; no data, or data without an error code,
     * means no result came back.
     */
    public ChargeRequest.Error parseChargeError(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_ERROR_CODE);
        if (code == null) {
            return new ChargeRequest.Error(ChargeRequest.ErrorCode.NO_RESULT, "no result from Point of Sale");
        }
        return new ChargeRequest.Error(ChargeRequest.ErrorCode.valueOf(code), data.getStringExtra(EXTRA_ERROR_DESCRIPTION));
    }

    /**
     * Opens the store page of the Point of Sale app.
     */
    public void openPointOfSalePlayStoreListing() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + POS_PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
