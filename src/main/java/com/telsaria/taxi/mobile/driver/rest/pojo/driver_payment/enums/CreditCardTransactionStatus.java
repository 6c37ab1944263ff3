/*
 * Lists transaction outcome codes, from OK as 0 through NO_REDIRECT_OCCURRED as 4, which getId
 * returns as a boxed Integer.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums;

import com.telsaria.china.IdEnum;

public enum CreditCardTransactionStatus implements IdEnum<Integer> {

    OK(0),
    REDIRECT_REQUIRED(1),
    DECLINED(2),
    FAILED(3),
    NO_REDIRECT_OCCURRED(4);

    private final int id;

    CreditCardTransactionStatus(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

}
