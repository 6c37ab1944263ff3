// Stand-in for Square's point-of-sale SDK charge request, its builder and its error answer.
package com.squareup.sdk.pos;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * An amount in minor units of a currency to be charged by the Point of Sale app.
 */
public final class ChargeRequest {

    public enum TenderType {
        CARD
    }

    public enum ErrorCode {
        CUSTOMER_MANAGEMENT_NOT_SUPPORTED, DISABLED, ERROR_INVALID_CUSTOMER_ID, ILLEGAL_LOCATION_ID,
        INVALID_REQUEST, NO_EMPLOYEE_LOGGED_IN, NO_NETWORK, NO_RESULT, TRANSACTION_ALREADY_IN_PROGRESS,
        TRANSACTION_CANCELED, UNEXPECTED, UNSUPPORTED_API_VERSION, USER_NOT_ACTIVATED, USER_NOT_LOGGED_IN
    }

    /**
     * Why a charge was not taken.
     */
    public static final class Error {
        public final ErrorCode code;
        public final String debugDescription;

        public Error(ErrorCode code, String debugDescription) {
            this.code = code;
            this.debugDescription = debugDescription;
        }
    }

    public final int totalAmount;
    public final CurrencyCode currencyCode;
    public final List<TenderType> tenderTypes;
    public final String note;
    public final long autoReturnMillis;

    private ChargeRequest(Builder b) {
        totalAmount = b.totalAmount;
        currencyCode = b.currencyCode;
        tenderTypes = b.tenderTypes;
        note = b.note;
        autoReturnMillis = b.autoReturnMillis;
    }

    public static final class Builder {
        private final int totalAmount;
        private final CurrencyCode currencyCode;
        private List<TenderType> tenderTypes = Arrays.asList(TenderType.values());
        private String note;
        private long autoReturnMillis;

        public Builder(int totalAmount, CurrencyCode currencyCode) {
            this.totalAmount = totalAmount;
            this.currencyCode = currencyCode;
        }

        public Builder restrictTendersTo(TenderType... types) {
            tenderTypes = Collections.unmodifiableList(Arrays.asList(types));
            return this;
        }

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        public Builder autoReturn(long timeout, TimeUnit unit) {
            autoReturnMillis = unit.toMillis(timeout);
            return this;
        }

        public ChargeRequest build() {
            return new ChargeRequest(this);
        }
    }
}
