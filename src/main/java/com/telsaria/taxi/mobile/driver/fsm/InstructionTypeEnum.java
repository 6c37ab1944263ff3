/*
 * Instruction-type enums with integer ids; Implementation tags concrete enums for collection.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.china.IdEnum;

public interface InstructionTypeEnum extends IdEnum<Integer> {
  @interface Implementation {
  }
}
