/*
 * Base for resolver actions: callers set the event and the instruction, then execute() passes both
 * to the subclass's two-argument execute, which returns a ResolverResult.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.china.actions.Action;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;

public abstract class ResolverAction extends Action<ResolverResult> {

  /**
   * Either field is null if its setter was not called before execute.
   */
  protected Instruction event;
  protected Instruction instruction;

  @Override
  public ResolverResult execute() {
    return execute(event, instruction);
  }

  protected abstract ResolverResult execute(Instruction event, Instruction instruction);

  public Instruction getEvent() {
    return event;
  }

  public void setEvent(Instruction event) {
    this.event = event;
  }

  public Instruction getInstruction() {
    return instruction;
  }

  public void setInstruction(Instruction instruction) {
    this.instruction = instruction;
  }
}
