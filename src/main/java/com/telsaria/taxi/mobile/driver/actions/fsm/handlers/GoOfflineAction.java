/*
 * Handles a DRIVER_OFFLINE instruction. If the driver still has jobs, it logs a warning and stops;
 * otherwise it stores the OFFLINE status and then runs a logout. The job check is run twice: a hit
 * on the first returns FAILED, and a hit on the second returns USELESS.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasJobsAction;
import com.telsaria.taxi.mobile.driver.actions.login.LogoutAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionHandler(event = InstructionType.DRIVER_OFFLINE)
public class GoOfflineAction extends InstructionAction {
    protected Logger logger;

    @Override
    protected InstructionResult execute(Instruction event) {
        Boolean hasJobs = executeAction(new CheckDriverHasJobsAction(event.driverId));
        // A driver with jobs is not taken offline, and both status and login are left unchanged.
        if (hasJobs) {
            logger.w("driver has jobs, can't logoff");
            return InstructionResult.FAILED;
        }

        // The check is repeated, and a hit at this point is reported as USELESS rather than
        // FAILED.
        hasJobs = executeAction(new CheckDriverHasJobsAction(event.driverId));
        if (hasJobs) {
            logger.w("driver has jobs, can't logoff");
            return InstructionResult.USELESS;
        }

        // OFFLINE is stored before LogoutAction runs, and false is its only argument.
        executeAction(new UpdateDriverStatusAction(event.driverId, DriverStatus.OFFLINE));
        executeAction(new LogoutAction(false));
        return InstructionResult.HANDLED;
    }
}
