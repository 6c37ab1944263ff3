// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a scope class, whose metacode is a MetaScopeMetacode.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Scope {
}
