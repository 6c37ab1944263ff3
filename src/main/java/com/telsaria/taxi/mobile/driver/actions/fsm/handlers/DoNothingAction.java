package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

/**
 * These instruction types need no local change. They are acknowledged as HANDLED without touching
 * the database or preferences.
 */
@InstructionHandler(event = {InstructionType.DRIVER_BANNED, InstructionType.DRIVER_LOGGED_OFF, InstructionType.DRIVER_JOIN_RANK_FAILED, InstructionType.DRIVER_JOIN_RANK_SERVICE_QUEUE_FAILED, InstructionType.BID_REJECTED})
public class DoNothingAction extends InstructionAction {

	@Override
	public InstructionResult execute(Instruction instruction) {
		return InstructionResult.HANDLED;
	}
}
