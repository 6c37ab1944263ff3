// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Observer method registered on an observable by the ObserverMetacode.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Observe {
}
