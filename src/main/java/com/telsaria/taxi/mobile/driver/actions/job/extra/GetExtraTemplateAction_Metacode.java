/*
 * Provides Jeta injection for GetExtraTemplateAction, whose execute needs a DbManager. inject
 * assigns one from the ChinaAppScope producer; the public id field is left as the constructor set
 * it.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetExtraTemplateAction_Metacode
        implements
       Metacode<GetExtraTemplateAction>,
       InjectMetacode<GetExtraTemplateAction>
{
    public GetExtraTemplateAction_Metacode() {
    }

    @Override
    public Class<GetExtraTemplateAction> getMasterClass() {
        return GetExtraTemplateAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final GetExtraTemplateAction master) {
        // The isAssignable test comes before the cast, so other scope types cause no
        // ClassCastException and simply leave dbManager as it was.
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.dbManager
                    = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                            com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
