// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a module that binds producers to scopes.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Module {
}
