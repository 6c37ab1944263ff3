/*
 * Fills DeleteRankIfExistsAction's dbManager from the DbManager producer of the scope. The
 * assignment happens only when the scope is assignable to ChinaAppScope, and the cast to
 * ChinaAppScope_Metacode.MetaScopeImpl is made only after that check. Any other scope leaves the
 * field unchanged. injectStatic does nothing because no static members are injected.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteRankIfExistsAction_Metacode implements Metacode<DeleteRankIfExistsAction>,InjectMetacode<DeleteRankIfExistsAction >{
    public Class<DeleteRankIfExistsAction> getMasterClass() {
        return DeleteRankIfExistsAction.class;
    }

    public void inject(final MetaScope<?> scope, final DeleteRankIfExistsAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
