// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an implementation of an interface, chosen by priority by ImplementationController.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Implementation {
}
