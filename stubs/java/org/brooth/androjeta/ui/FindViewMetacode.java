// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

/**
 * Looks up the view fields declared in the master class.
 */
public interface FindViewMetacode<M> {

    void applyFindViews(M master, Activity target);

    void applyFindViews(M master, View target);
}
