/*
 * Holds lists of cancel reasons, decline reasons and extra templates, plus a text-to-passenger
 * access delay. It is serializable, so it can be passed as one object.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.CancelReason;
import com.telsaria.taxi.mobile.driver.orm.entity.DeclineReason;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;

import java.io.Serializable;
import java.util.List;

public class AdditionalInfo implements Serializable {
    public List<CancelReason> cancelReasons;
    public List<DeclineReason> declineReasons;
    public List<ExtraTemplate> extraTemplates;
    public Integer textToPassengerAccessDelay;
}
