package com.telsaria.china.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for Action: the executor its subclasses run nested actions with.
 */
public class Action_Metacode implements Metacode<Action>, InjectMetacode<Action> {

    @Override
    public Class<Action> getMasterClass() {
        return Action.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final Action master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope)
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
