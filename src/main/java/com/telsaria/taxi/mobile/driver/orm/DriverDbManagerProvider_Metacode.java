/*
 * Wires DriverDbManagerProvider into the driver app scope and hands out one shared DbManager.
 * inject gives the provider a factory that forwards each name and version to the scope's
 * DriverDbManager producer, so each factory call yields a new manager. MetaProducerImpl builds a
 * DriverDbManagerProvider on the first getInstance call, keeps the DbManager it creates and
 * returns that same object afterwards.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverDbManagerProvider_Metacode implements Metacode<DriverDbManagerProvider>, InjectMetacode<DriverDbManagerProvider> {
    @Override
    public Class<DriverDbManagerProvider> getMasterClass() {
        return DriverDbManagerProvider.class;
    }

    @Override
    public void inject(MetaScope<?> context, DriverDbManagerProvider master) {
        if (context.isAssignable(DriverAppScope.class)) {
            // Kept in a final local so the anonymous factory can reach the scope later, on every
            // get call.
            final DriverAppScope_Metacode.MetaScopeImpl _appScope_ = (DriverAppScope_Metacode.MetaScopeImpl) context;
            // For other scopes this branch is skipped and factory stays null.
            master.factory = new DriverDbManagerProvider.MetaFactory() {
                @Override
                public DriverDbManager get(String name, int version) {
                    return _appScope_.com_telsaria_taxi_mobile_driver_orm_DriverDbManager_DriverAppScope_MetaProducer()
                            .getInstance(name, version);
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> context) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {
        public DriverAppScope __scope__;
        /**
         * Volatile so that, with the double-checked lock in getInstance, other threads see a fully
         * built manager.
         */
        private volatile DbManager instance;

        public MetaProducerImpl(DriverAppScope context) {
            this.__scope__ = context;
        }

        @Override
        public Class<? extends DbManager> getEntityClass() {
            return DbManager.class;
        }

        public DbManager getInstance() {
            if (instance == null) {
                // Locks on this producer; the second null check stops two threads that both saw
                // null from each creating a manager.
                synchronized (MetaProducerImpl.this) {
                    if (instance == null) {
                        instance = new DriverDbManagerProvider().create();
                    }

                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
