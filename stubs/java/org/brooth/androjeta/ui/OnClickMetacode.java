// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

/**
 * Sets the click listeners of the on-click methods declared in the master class.
 */
public interface OnClickMetacode<M> {

    void applyOnClicks(M master, Activity target);

    void applyOnClicks(M master, View target);
}
