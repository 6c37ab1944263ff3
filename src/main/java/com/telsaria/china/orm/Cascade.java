package com.telsaria.china.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a foreign field whose object DbManager's cascade operations load, store and delete
 * together with the owning entity. create and delete say whether storing and deleting the owner
 * also store or delete the object; loading always follows it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Cascade {

    boolean create() default true;

    boolean delete() default true;
}
