package com.telsaria.taxi.mobile.driver.fsm;

/**
 * Only RESOLVED guarantees that no resolution conflict could have happened.
 */
public enum ResolverResult {
  /**
   * Resolved Instruction can be applied as it is
   */
  RESOLVED,
  /**
   * Resolved Instruction can be applied but resolution conflict could have happened
   */
  RESOLVED_WITH_CONFLICTS,
  /**
   * Instructions received sequentially cannot be resolved
   */
  UNRESOLVED,
  /**
   * Resolved event may be ignored
   */
  USELESS
}
