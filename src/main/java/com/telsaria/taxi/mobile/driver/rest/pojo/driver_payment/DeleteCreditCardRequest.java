/*
 * Identifies a card only by its UUID, the same type as ShortCreditCard.id.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import java.util.UUID;

public class DeleteCreditCardRequest {

    public UUID id;

}
