/*
 * Wraps an ExtActivityScope in a MetaScope for the Jeta injector. The wrapper takes all producer
 * lookup from the DriverActivityScope wrapper. It only widens the assignability check so that
 * ExtActivityScope itself is accepted.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ExtActivityScope_Metacode implements MetaScopeMetacode<ExtActivityScope>, Metacode<ExtActivityScope> {

    @Override
    public Class<ExtActivityScope> getMasterClass() {
        return ExtActivityScope.class;
    }

    @Override
    public MetaScope<ExtActivityScope> getMetaScope(ExtActivityScope scope) {
        return new MetaScopeImpl<ExtActivityScope>(scope);
    }

    public static class MetaScopeImpl<S extends ExtActivityScope> extends DriverActivityScope_Metacode.MetaScopeImpl<S> {

        /**
         * Keeping the field typed as S lets getScope return the subclass type without a cast.
         */
        private final S scope;

        public MetaScopeImpl(S scope) {
            super(scope);
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        @Override
        public boolean isAssignable(Class scopeClass) {
            // An exact match on ExtActivityScope is accepted; otherwise the parent's check
            // decides. Subclasses of ExtActivityScope do not pass the first test.
            return scopeClass == ExtActivityScope.class || super.isAssignable(scopeClass);
        }

        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            return super.getMetaProducer(entityClass);
        }
    }
}
