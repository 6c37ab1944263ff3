/*
 * Fills the dependencies of an UpdateExtraTemplatesAction from a Jeta MetaScope. getMasterClass
 * ties this helper to its target class, and inject copies the DbManager instance out of the scope
 * into the action's dbManager field. Until inject runs with a matching scope, dbManager keeps
 * whatever value it had before.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateExtraTemplatesAction_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction>, InjectMetacode<com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction.class; }

  @Override
  public void inject(final MetaScope<?> metaScope, final com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction master) {
    // Only a scope assignable to ChinaAppScope offers the DbManager producer. Any other scope
    // leaves dbManager untouched and raises no error.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope);
      master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * There are no static fields to fill, so this does nothing.
   */
  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
