/*
 * Lets BaseDialogFragment's eventScope, tag and data fields survive a save and restore cycle by
 * copying them into a Bundle and reading them back under matching keys. It also gives the fragment
 * a logger obtained from a named provider.
 */
package com.telsaria.china.ui.dialogs;

import android.os.Bundle;

import com.telsaria.china.log.Logger;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseDialogFragment_Metacode implements Metacode<BaseDialogFragment>, RetainMetacode<BaseDialogFragment>,
        LogMetacode<BaseDialogFragment>
{
    public Class<BaseDialogFragment> getMasterClass() {
        return BaseDialogFragment.class;
    }

    /**
     * Each key carries the class name as a prefix, and applyRestoreRetains must read exactly these
     * keys, or the restored fields come back empty.
     */
    public void applySaveRetains(BaseDialogFragment master, Bundle out) {
        out.putInt("BaseDialogFragment_eventScope", master.eventScope);
        out.putString("BaseDialogFragment_tag", master.tag);
        out.putParcelable("BaseDialogFragment_data", master.data);
    }

    public void applyRestoreRetains(BaseDialogFragment master, Bundle in) {
        // If a key is missing, Bundle's getters give defaults: eventScope becomes 0, and tag and
        // data become null.
        master.eventScope = in.getInt("BaseDialogFragment_eventScope");
        master.tag = in.getString("BaseDialogFragment_tag");
        master.data = in.getParcelable("BaseDialogFragment_data");
    }

    public void applyLogger(BaseDialogFragment master, NamedLoggerProvider<?> provider) {
        // The provider's result is cast to Logger, so a provider of another logger type fails here
        // with a ClassCastException.
        master.logger = (Logger)provider.get("BaseDialogFragment");
    }
}
