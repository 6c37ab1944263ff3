/*
 * Marks an InstructionAction class as a handler for the listed instruction types.
 * InstructionManager runs higher priority values first.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InstructionHandler {
    InstructionType[] event();
    int priority() default 0;
}
