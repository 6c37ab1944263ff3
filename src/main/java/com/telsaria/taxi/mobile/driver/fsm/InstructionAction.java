/*
 * Base class for the handlers of an instruction. The instruction is set with setEvent before the
 * executor calls execute, which passes it to the subclass.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.china.actions.Action;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;

public abstract class InstructionAction extends Action<InstructionResult> {
    protected Instruction event;

    @Override
    public InstructionResult execute() {
        // Passes the field through, so a null is forwarded unchanged if setEvent was never called.
        return execute(event);
    }

    protected abstract InstructionResult execute(Instruction instruction);

    public Instruction getEvent() {
        return event;
    }

    public void setEvent(Instruction event) {
        this.event = event;
    }
}
