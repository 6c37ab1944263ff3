/*
 * Returns a job id with the resulting drop-off Stop and Price for a line-job drop-off update.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.UUID;

public class UpdateLineJobDropoffResponse {

    public UUID jobId;

    public Stop dropoff;

    public Price price;
}
