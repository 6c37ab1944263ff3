/*
 * Fills the application field of CheckUpdateIsPreloaded from the app-wide scope.
 */
package com.telsaria.taxi.mobile.driver.actions.update;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckUpdateIsPreloaded_Metacode implements Metacode<CheckUpdateIsPreloaded>, InjectMetacode<CheckUpdateIsPreloaded>
{

  public Class<CheckUpdateIsPreloaded> getMasterClass()
  {
    return CheckUpdateIsPreloaded.class;
  }

  public void inject(
    final MetaScope<?> metaScope, final CheckUpdateIsPreloaded masterInstance)
  {
    // The field is set only when the scope is assignable to ChinaAppScope; any other scope leaves
    // application unchanged.
    if (metaScope.isAssignable(ChinaAppScope.class))
    {
      ChinaAppScope_Metacode.MetaScopeImpl<?> localMetaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
      /* inject channel 'android.app.Application' */
      masterInstance.application =
        localMetaScope.android_app_Application_ChinaAppScope_MetaProducer()
          .getInstance();
    }
  }

  /**
   * No static fields are injected, so this does nothing.
   */
  public void injectStatic(
    final MetaScope<?> metaScope)
  {

  }

}
