// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.collector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose metacode lists the types carrying given annotations.
 */
@Retention(RetentionPolicy.CLASS)
public @interface TypeCollector {
}
