// Stand-in for the runtime of the androjeta framework (org.brooth.androjeta), written from its callers in this project.
package org.brooth.androjeta.ui;

import android.app.Activity;
import android.view.View;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Sets the click listeners of a master and of its superclasses, in an activity or a view.
 */
public class OnClickController<M> extends MasterController<M, OnClickMetacode<M>> {

    public OnClickController(Metasitory metasitory, M master) {
        super(metasitory, master, OnClickMetacode.class);
    }

    public void applyOnClicks(Activity activity) {
        for (OnClickMetacode<M> metacode : metacodes)
            metacode.applyOnClicks(master, activity);
    }

    public void applyOnClicks(View view) {
        for (OnClickMetacode<M> metacode : metacodes)
            metacode.applyOnClicks(master, view);
    }
}
