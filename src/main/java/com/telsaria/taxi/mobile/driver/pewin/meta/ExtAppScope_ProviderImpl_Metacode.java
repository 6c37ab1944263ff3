/*
 * Registers ExtAppScope.ProviderImpl as an implementation of ChinaAppScope.Provider with priority
 * 30. Nothing is cached, so every getImplementation call returns a new ProviderImpl.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ExtAppScope_ProviderImpl_Metacode implements Metacode<ExtAppScope.ProviderImpl>, ImplementationMetacode<ChinaAppScope.Provider> {
  @Override
  public Class<ExtAppScope.ProviderImpl> getMasterClass() {
    return ExtAppScope.ProviderImpl.class;
  }

  @Override
  public int getImplementationPriority() {
    return 30;
  }

  @Override
  public Class<ChinaAppScope.Provider> getImplementationOf() {
    return ChinaAppScope.Provider.class;
  }

  @Override
  public ChinaAppScope.Provider getImplementation() {
    return new ExtAppScope.ProviderImpl();
  }
}
