/*
 * Supplies the jeta hooks for UploadVoucherAction: null validation of its three annotated fields
 * and injection of dbManager. applyValidation runs one NotNull check per field and collects the
 * description of each failure, so an empty list means every check passed. inject sets dbManager
 * only for scopes assignable to ChinaAppScope.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class UploadVoucherAction_Metacode implements Metacode<UploadVoucherAction>, ValidatorMetacode<UploadVoucherAction>,
        InjectMetacode<UploadVoucherAction> {

    @Override public Class<UploadVoucherAction> getMasterClass() { return UploadVoucherAction.class; }

    @Override public List<String> applyValidation(final UploadVoucherAction master) {

        // The checks run in the order voucher, jobId, accountId, and each runs regardless of
        // earlier failures. With all three null, the list holds three messages in that order.
        List<String> errors = new ArrayList<>();
        NotNull voucherValidator = new NotNull();
        if (!voucherValidator.validate(master, master.voucher, "voucher")) {
            errors.add(voucherValidator.describeError()); }

        NotNull jobIdValidator = new NotNull();
        if (!jobIdValidator.validate(master, master.jobId, "jobId")) {
            errors.add(jobIdValidator.describeError()); }

        NotNull accountIdValidator = new NotNull();
        if (!accountIdValidator.validate(master, master.accountId, "accountId")) {
            errors.add(accountIdValidator.describeError()); }

        return errors;
    }

    @Override public void inject(final MetaScope<?> scope, final UploadVoucherAction master) {
            if (scope.isAssignable(ChinaAppScope.class)) { master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance(); }
        }

    @Override public void injectStatic(final MetaScope<?> scope) { }
}
