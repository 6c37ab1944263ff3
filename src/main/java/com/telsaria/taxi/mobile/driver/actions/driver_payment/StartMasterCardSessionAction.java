/*
 * Starts a MasterCard payment session on the server and attaches the card passed at construction
 * to the returned session, so whoever handles the session receives the card with it.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.MasterCardSession;

public class StartMasterCardSessionAction extends DriverRestAction<MasterCardSession> {

  private CreditCard creditCard;

  public StartMasterCardSessionAction(CreditCard creditCard) {
    this.creditCard = creditCard;
  }

  @Override
  protected MasterCardSession execute(DriverRestManager driverRestManager) throws RestError {
    MasterCardSession session = driverRestManager.getService(DriverPaymentRestService.class).startMasterCardSession();
    // The card is attached on the client only; the start request takes no arguments, so the card
    // is not sent with it.
    session.creditCard = creditCard;
    return session;
  }
}
