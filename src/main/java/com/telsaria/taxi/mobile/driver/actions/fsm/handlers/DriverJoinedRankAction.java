/*
 * Handles DRIVER_JOINED_RANK by fetching the rank zone named in the instruction's details from the
 * REST service and making it the driver's current rank in the local database. In one transaction
 * it deletes any existing rank for the driver, saves the fetched zone, points the driver's
 * RANK_ZONE_ID at it and sets the driver status to RANK. Only after that call returns does it send
 * the driver status.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

@InstructionHandler(event = InstructionType.DRIVER_JOINED_RANK)
public class DriverJoinedRankAction extends InstructionAction {
    @Inject
    protected DbManager dbManager;

    @Inject
    protected RestManager rest;

    @Override
    public InstructionResult execute(final Instruction instruction) {
        // details must hold a UUID string; otherwise UUID.fromString throws
        // IllegalArgumentException before any network call.
        UUID rankId = UUID.fromString(instruction.details);
        final RankZone zone;
        try {
            zone = rest.getService(RankZoneRestService.class).get(rankId);
        } catch (RestError e) {
            // A REST failure returns UNHANDLED before anything local has changed.
            return InstructionResult.UNHANDLED;
        }
        // A null zone from the service means there is nothing to join, so the result is USELESS.
        if (zone == null)
            return InstructionResult.USELESS;
        try {
            // The four steps run inside a single callInTransaction call so they are applied
            // together.
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The old rank is removed before the new zone is saved and linked.
                    executeAction(new DeleteRankIfExistsAction(instruction.driverId));
                    executeAction(new SaveRankZoneAction(zone));

                    UpdateBuilder<Driver, UUID> updateBuilder = dbManager.getDao(Driver.class).updateBuilder();
                    // The column is named as a string, so it must match the Driver table's column
                    // name exactly.
                    updateBuilder.updateColumnValue("RANK_ZONE_ID", zone.id).where().idEq(instruction.driverId);
                    updateBuilder.update();

                    executeAction(new UpdateDriverStatusAction(instruction.driverId, DriverStatus.RANK));
                    return null;
                }
            });
        } catch (SQLException e) {
            // A database failure is rethrown unchecked instead of being turned into an instruction
            // result.
            throw new RuntimeException(e);
        }
        // The status is sent outside the transaction, only after the local changes have gone
        // through.
        executeAction(new SendDriverStatusAction(instruction.driverId, false));
        return InstructionResult.HANDLED;
    }
}
