// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class the scope metacode produces.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Producer {
}
