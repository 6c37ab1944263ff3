/*
 * Fills the prefs field of CheckUpdatesAction from the app-wide scope's shared preferences
 * producer.
 */
package com.telsaria.taxi.mobile.driver.actions.update;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckUpdatesAction_Metacode implements Metacode<CheckUpdatesAction>, InjectMetacode<CheckUpdatesAction>
{

  public Class<CheckUpdatesAction> getMasterClass()
  {
    return CheckUpdatesAction.class;
  }

  public void inject(
    final MetaScope<?> metaScope, final CheckUpdatesAction masterInstance)
  {
    // Only a scope assignable to ChinaAppScope sets prefs; any other scope leaves the field
    // unchanged, so the action must be injected from an app-level scope before execute reads
    // preferences.
    if (metaScope.isAssignable(ChinaAppScope.class))
    {
      ChinaAppScope_Metacode.MetaScopeImpl<?> localMetaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
      /* inject channel 'android.content.SharedPreferences' */
      masterInstance.prefs =
        localMetaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer()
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
