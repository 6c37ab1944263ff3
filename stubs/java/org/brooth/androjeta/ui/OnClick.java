// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Method the master's OnClickMetacode sets as a view's click listener.
 */
@Retention(RetentionPolicy.CLASS)
public @interface OnClick {
}
