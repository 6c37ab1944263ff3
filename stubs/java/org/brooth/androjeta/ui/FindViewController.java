// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Looks up the view fields of a master and of its superclasses, in an activity or a view.
 */
public class FindViewController<M> extends MasterController<M, FindViewMetacode<M>> {

    public FindViewController(Metasitory metasitory, M master) {
        super(metasitory, master, FindViewMetacode.class);
    }

    public void findViews(Activity activity) {
        for (FindViewMetacode<M> metacode : metacodes)
            metacode.applyFindViews(master, activity);
    }

    public void findViews(View view) {
        for (FindViewMetacode<M> metacode : metacodes)
            metacode.applyFindViews(master, view);
    }
}
