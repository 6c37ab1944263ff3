/*
 * Runs the SyncJobAction flow for one job, with the meter price forced to a given amount. It does
 * this by overriding two steps of that flow: reading the volatile price and persisting the price
 * result.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;

import java.sql.SQLException;
import java.util.UUID;

public class SetMeterPriceAction extends SyncJobAction {

  protected DbManager dbManager;
  protected JobProvider jobs;

  protected double amount;

  public SetMeterPriceAction(UUID jobId, double amount) {
    super(jobId, true, true, true);
    this.amount = amount;
  }

  @Override
  protected Price getVolatilePrice(UUID priceId) throws SQLException {
    // A null price from the superclass is passed back as it is. Otherwise the amount is written
    // into it before it is returned.
    Price price = super.getVolatilePrice(priceId);
    if (price != null)
    price.meterPrice = amount;
    return price;
  }

  @Override
  protected void persistPriceResult(Job job, Job result) throws SQLException {
    // The amount is set on the local job's price before the superclass stores the result, so the
    // stored value carries it.
    job.price.meterPrice = amount;
    super.persistPriceResult(job, result);
  }
}
