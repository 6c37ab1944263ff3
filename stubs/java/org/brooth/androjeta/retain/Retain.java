// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.retain;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field saved to and restored from the instance-state bundle by the master's RetainMetacode.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Retain {
}
