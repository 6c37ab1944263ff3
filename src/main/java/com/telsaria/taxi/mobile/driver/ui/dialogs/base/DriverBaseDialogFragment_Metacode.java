/*
 * Jeta injection code for DriverBaseDialogFragment. Its only work is in inject, which sets
 * driverDelegator from the scope's producer when the given scope is a DriverActivityScope. Static
 * injection does nothing.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.base;

import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unused")
public class DriverBaseDialogFragment_Metacode implements Metacode<DriverBaseDialogFragment>,
        InjectMetacode<DriverBaseDialogFragment> {
    @Override
    public Class<DriverBaseDialogFragment> getMasterClass() {
        return DriverBaseDialogFragment.class;
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    @Override
    public void inject(MetaScope<?> metaScope, DriverBaseDialogFragment driverBaseDialogFragment) {

        // Any other scope leaves driverDelegator as it was, which is null on a fresh fragment.
        // This check is what makes the cast to DriverActivityScope_Metacode.MetaScopeImpl below
        // valid.
        if (metaScope.isAssignable(DriverActivityScope.class)) {
            driverBaseDialogFragment.driverDelegator = ((DriverActivityScope_Metacode.MetaScopeImpl)metaScope)
                    .com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer()
                    .getInstance();
        }
    }
}
