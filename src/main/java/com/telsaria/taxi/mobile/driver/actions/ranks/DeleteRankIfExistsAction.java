/*
 * Removes a driver's rank zone link when one exists and can then set a new driver status. It finds
 * the zone with GetDriverRankAction and returns false if there is none. Otherwise it passes the
 * driver id and the found zone's id to DeleteDriverRankZoneAction, then runs
 * UpdateDriverStatusAction when a status was given, and returns true.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;

import java.util.UUID;

import javax.annotation.Nullable;

public class DeleteRankIfExistsAction extends Action<Boolean> {
    /**
     * Leaves status null, so execute deletes the link but never changes the driver status.
     */
    public DeleteRankIfExistsAction(UUID driverId) {
        this.driverId = driverId;
    }

    /**
     * statusAfterDelete is applied only after a link was actually deleted; passing null behaves
     * like the one-argument constructor.
     */
    public DeleteRankIfExistsAction(UUID driverId, @Nullable DriverStatus statusAfterDelete) {
        this.driverId = driverId;
        this.status = statusAfterDelete;
    }

    protected UUID driverId;
    protected DriverStatus status;
    protected DbManager dbManager;

    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(driverId);
        RankZone rankZone = executeAction(new GetDriverRankAction(driverId));
        // A missing rank ends the action before anything changes, so the requested status is not
        // applied either.
        if (rankZone == null) {
            return false;
        }

        executeAction(new DeleteDriverRankZoneAction(driverId, rankZone.id));

        if (status != null) {
            executeAction(new UpdateDriverStatusAction(driverId, status));
        }

        return true;
    }
}
