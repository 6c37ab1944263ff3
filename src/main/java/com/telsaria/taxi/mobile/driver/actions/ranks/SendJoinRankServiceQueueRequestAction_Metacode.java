/*
 * Supplies validation and injection for SendJoinRankServiceQueueRequestAction. applyValidation
 * returns an empty list when queueId is set and one NotNull description when it is null. inject
 * fills timeProvider from the TimeProvider producer only when the scope is assignable to
 * ChinaAppScope, and otherwise leaves it as it was. injectStatic has no static members to set.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class SendJoinRankServiceQueueRequestAction_Metacode implements Metacode<SendJoinRankServiceQueueRequestAction>,ValidatorMetacode<SendJoinRankServiceQueueRequestAction> ,InjectMetacode<SendJoinRankServiceQueueRequestAction >{
    public Class<SendJoinRankServiceQueueRequestAction> getMasterClass() {
        return SendJoinRankServiceQueueRequestAction.class;
    }

    public List<String> applyValidation(final SendJoinRankServiceQueueRequestAction master) {
        List<String> errors = new ArrayList<String>();
        NotNull vld;

        vld = new NotNull();
        // describeError is read from the same NotNull right after it fails, so the single possible
        // entry names the queueId check.
        if (!vld.validate(master, master.queueId, "queueId")) errors.add(vld.describeError());

        return errors;
    }

    public void inject(final MetaScope<?> scope, final SendJoinRankServiceQueueRequestAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // This is the action's only injected dependency; it supplies the date placed in every
            // join request.
            master.timeProvider = (((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance());
        }
    }
    public void injectStatic(final MetaScope<?> scope) {

    }
}
