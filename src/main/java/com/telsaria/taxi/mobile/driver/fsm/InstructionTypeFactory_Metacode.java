/*
 * Tells the Jeta type collector which enum classes carry InstructionTypeEnum.Implementation, and
 * supplies InstructionTypeFactory instances for DriverAppScope.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.collector.TypeCollectorMetacode;

public class InstructionTypeFactory_Metacode implements Metacode<InstructionTypeFactory>, TypeCollectorMetacode {

  public Class<InstructionTypeFactory> getMasterClass() {
    return InstructionTypeFactory.class;
  }

  @SuppressWarnings({"unchecked"})
  public List<Class<?>> getTypeCollection(Class<? extends Annotation> annotationClass) {
    // Only this annotation yields a list: a new one-element list holding InstructionType, built on
    // each call. Any other annotation yields null.
    if (annotationClass == InstructionTypeEnum.Implementation.class) {
      List res = new ArrayList<Class<?>>(1);
      res.add(com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType.class);
      return res;
    }
    return null;
  }

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer {

    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope scope) {
      __scope__ = scope;
    }

    public Class<? extends InstructionTypeFactory> getEntityClass() {
      return InstructionTypeFactory.class;
    }

    /**
     * Each call makes a new factory, but the collected types sit in a static field, so the type
     * list is still built once and shared by all factories.
     */
    public InstructionTypeFactory getInstance() {
      return new InstructionTypeFactory();
    }

    public boolean isImplemented() {
      return true;
    }

  }

}
