// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.validate.alias;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Records, in the metasitory, that a class has fields validated by
 * {@link org.brooth.jeta.validate.NotNull}.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
