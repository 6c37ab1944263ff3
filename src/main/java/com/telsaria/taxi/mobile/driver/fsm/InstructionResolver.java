/*
 * A class annotation, readable at runtime, that lists the event types and the instruction types a
 * resolver applies to; both arrays must be given.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InstructionResolver {
  InstructionType[] event();
  InstructionType[] instruction();
}
