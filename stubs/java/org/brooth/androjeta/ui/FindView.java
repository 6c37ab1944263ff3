// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * View field looked up by the master's FindViewMetacode.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FindView {
}
