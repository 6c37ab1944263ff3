package com.telsaria.china.meta;

import com.telsaria.china.orm.DbManager;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_DbManagerScheme_Metacode implements Metacode<ChinaAppProviders.DbManagerScheme> {

    @Override
    public Class<ChinaAppProviders.DbManagerScheme> getMasterClass() {
        return ChinaAppProviders.DbManagerScheme.class;
    }

    /**
     * A scheme only: the base library has no DbManager, so an application scope must replace this
     * producer with its own.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends DbManager> getEntityClass() {
            return DbManager.class;
        }

        @Override
        public boolean isImplemented() {
            return false;
        }

        @Override
        public DbManager getInstance() {
            throw new UnsupportedOperationException("DbManager is not implemented: the application scope must produce it");
        }
    }
}
