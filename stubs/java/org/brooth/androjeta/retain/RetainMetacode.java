// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.retain;

import android.os.Bundle;

/**
 * Saves and restores the retained fields declared in the master class.
 */
public interface RetainMetacode<M> {

    void applySaveRetains(M master, Bundle target);

    void applyRestoreRetains(M master, Bundle source);
}
