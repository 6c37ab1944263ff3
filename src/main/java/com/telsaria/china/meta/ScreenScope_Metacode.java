package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Scope metadata of ScreenScope. The base library binds no type to a screen; application scopes
 * extend MetaScopeImpl with their presenters.
 */
public class ScreenScope_Metacode implements Metacode<ScreenScope>, MetaScopeMetacode<ScreenScope> {

    @Override
    public Class<ScreenScope> getMasterClass() {
        return ScreenScope.class;
    }

    @Override
    public MetaScope<ScreenScope> getMetaScope(ScreenScope scope) {
        return new MetaScopeImpl<>(scope);
    }

    public static class MetaScopeImpl<S extends ScreenScope> implements MetaScope<S> {

        private final S scope;

        public MetaScopeImpl(S scope) {
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        /**
         * Only ScreenScope itself matches; subclass scopes add their own class.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == ScreenScope.class;
        }

        /**
         * No type is produced at this level.
         */
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            return null;
        }
    }
}
