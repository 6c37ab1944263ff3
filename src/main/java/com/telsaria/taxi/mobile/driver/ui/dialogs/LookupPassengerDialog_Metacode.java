/*
 * Injects LookupPassengerDialog.actionExecutor from an application scope. When the MetaScope is
 * assignable to ChinaAppScope, the field is set from that scope's ActionExecutor producer;
 * otherwise it is left as it is. No static injection is done.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LookupPassengerDialog_Metacode implements Metacode<LookupPassengerDialog>, InjectMetacode<LookupPassengerDialog> {

    public Class<LookupPassengerDialog> getMasterClass() {
        return LookupPassengerDialog.class;
    }

    public void inject(final MetaScope<?> metaScope, final LookupPassengerDialog lookupPassengerDialog) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            lookupPassengerDialog.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }

}
