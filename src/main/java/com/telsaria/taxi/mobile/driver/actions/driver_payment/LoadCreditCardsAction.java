/*
 * Loads the driver's saved cards from the payment service and returns them as an ArrayList, the
 * concrete type the action is declared with.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;

import java.util.ArrayList;
import java.util.List;

public class LoadCreditCardsAction extends DriverRestAction<ArrayList<ShortCreditCard>> {
    @Override
    protected ArrayList<ShortCreditCard> execute(DriverRestManager rest) throws RestError {
        DriverPaymentRestService service = rest.getService(DriverPaymentRestService.class);
        List<ShortCreditCard> creditCards = service.loadCreditCards();
        // The list is copied into a new ArrayList; a null list from the service would make this
        // constructor throw NullPointerException.
        return new ArrayList<>(creditCards);
    }
}
