/*
 * Supplies UploadSignaturesAction with validation and injection. applyValidation reports jobId and
 * passengerId when they are null. inject sets dbManager from a ChinaAppScope's DbManager producer.
 */
package com.telsaria.taxi.mobile.driver.actions.signature;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class UploadSignaturesAction_Metacode implements Metacode<UploadSignaturesAction>, ValidatorMetacode<UploadSignaturesAction>, InjectMetacode<UploadSignaturesAction> {

    public java.lang.Class<UploadSignaturesAction> getMasterClass() {
        return UploadSignaturesAction.class;
    }

    /**
     * Builds one error description per null field, so an empty list means both IDs are set; a null
     * passengerId alone yields a one-element list.
     */
    public java.util.List<String> applyValidation(final UploadSignaturesAction master) {
        java.util.List<String> _errors_ = new ArrayList<String>();
        NotNull _v0_ = new NotNull();
        if (!_v0_.validate(master, master.jobId, "jobId")) _errors_.add(_v0_.describeError());
        NotNull _v1_ = new NotNull();
        if (!_v1_.validate(master, master.passengerId, "passengerId")) _errors_.add(_v1_.describeError());
        return _errors_;
    }

    public void inject(final MetaScope<?> scope, final UploadSignaturesAction master) {
        // For any other scope, dbManager is left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing is injected statically.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }
}
