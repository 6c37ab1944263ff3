package com.telsaria.china.gcm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks further GcmMessageType enums for FcmMessageService; the framework's type collector lists
 * them for each service class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GcmMessageTypeEnum {
}
