/*
 * Looks up a driver's status and, unless it is OFFLINE, queues it as a DRIVER_STATUS instruction
 * through PerformInstructionAction, telling the presenter first when the driver is ONLINE. The
 * status comes from a fresh GetDriverStatusAction made by metaFactory.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.actions.Action;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter;

import java.util.UUID;

public class SendDriverStatusAction extends Action<Boolean> {

    protected InstructionNotifyPresenter instructionNotifyPresenter;

    protected SessionManager sessionManager;

    protected PerformInstructionAction performInstructionAction;

    protected MetaFactory metaFactory;

    /**
     * Creates a GetDriverStatusAction for a given driver; the injector implements it over the
     * DriverAppScope producer.
     */
    interface MetaFactory {
        GetDriverStatusAction getDriverStatusAction(UUID driverId);
    }

    private UUID driverId;

    private boolean skipOnlineNotice = false;

    public SendDriverStatusAction(UUID driverId, boolean skipOnlineNotice) {
        this.driverId = driverId;
        this.skipOnlineNotice = skipOnlineNotice;
        // Needs sessionManager already set; the session scope it returns fills
        // instructionNotifyPresenter.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    @Override
    public Boolean execute() {
        DriverStatus status = executeAction(metaFactory.getDriverStatusAction(driverId));
        // OFFLINE returns false and queues nothing; a null status is not OFFLINE, so it is still
        // queued.
        if (status == DriverStatus.OFFLINE) {
            return false;
        }
        if (status == DriverStatus.ONLINE && !skipOnlineNotice) {
            instructionNotifyPresenter.onDriverOnline();
        }
        performInstructionAction.addInstruction(driverId, null, InstructionType.DRIVER_STATUS, status);
        return true;
    }
}
