// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Observable field set by the ObservableMetacode.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Subject {
}
