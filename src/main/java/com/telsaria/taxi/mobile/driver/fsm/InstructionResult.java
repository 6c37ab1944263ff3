package com.telsaria.taxi.mobile.driver.fsm;

/**
 * Only HANDLED asks for an owner state change. USELESS and USELESS_BUT_EFFECTS both leave the
 * owner's state unchanged.
 */
public enum InstructionResult {
  /**
   * Instruction executed successfully and owner's state should be changed.
   */
  HANDLED,
  /**
   * Instruction is unknown or can't be executed in current state of the owner.
   */
  UNHANDLED,
  /**
   * Instruction executed successfully but owner's state will not be affected.
   */
  USELESS,
  /**
   * Instruction executed successfully and some other non-owner's data may be affected.
   */
  USELESS_BUT_EFFECTS,
  /**
   * Instruction execution failed
   */
  FAILED
}
