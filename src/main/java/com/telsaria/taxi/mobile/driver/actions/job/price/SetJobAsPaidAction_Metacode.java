/*
 * Connects SetJobAsPaidAction to Jeta's validation and injection. applyValidation collects an
 * error message when jobId is null, and inject fills dbManager from a ChinaAppScope.
 * getMasterClass names the target class. The action's execute needs both: it looks up the job's
 * price by jobId and writes through dbManager.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class SetJobAsPaidAction_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction>, ValidatorMetacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction>, InjectMetacode<com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction.class; }

  @Override
  public List<String> applyValidation(final com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction master) {
    // Returns an empty list when jobId is set, and one NotNull message when it is null. An empty
    // list means the action passed validation.
    List<String> errors = new ArrayList<String>();
    NotNull notNull = new NotNull();
    if (!notNull.validate(master, master.jobId, "jobId")) {
      errors.add(notNull.describeError());
    }
    return errors;
  }

  @Override
  public void inject(final MetaScope<?> metaScope, final com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction master) {
    // A scope not assignable to ChinaAppScope leaves dbManager as it was.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
      master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
