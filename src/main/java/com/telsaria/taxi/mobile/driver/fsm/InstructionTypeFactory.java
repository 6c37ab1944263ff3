/*
 * Finds instruction-type enum constants by name or by id across every enum class collected under
 * InstructionTypeEnum.Implementation. It tries the classes in their collected order and returns
 * the first match, or throws IllegalStateException when no class matches.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.IdEnumUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstructionTypeFactory {
  private static List<Class<?>> types;

  public InstructionTypeEnum getByName(String name) {
    for (Class<?> type : getTypes()) {
      Class<? extends Enum> enumType = type.asSubclass(Enum.class);
      try {
        // valueOf throws IllegalArgumentException when this class has no constant with that name,
        // and catching it moves the search on to the next class.
        return (InstructionTypeEnum) Enum.valueOf(enumType, name);
      } catch (IllegalArgumentException e) {
      }
    }
    throw new IllegalStateException("no InstructionType enum with name " + name);
  }

  public InstructionTypeEnum getById(int id) {
    for (Class<?> type : getTypes()) {
      InstructionTypeEnum rs = (InstructionTypeEnum) IdEnumUtils.getById(type, id);
      if (rs != null) {
        return rs;
      }
    }
    throw new IllegalStateException("no InstructionType enum with id " + id);
  }

  public List<Enum> getAll() {
    List<Enum> all = new ArrayList<Enum>();
    for (Class<?> type : getTypes()) {
      Collections.addAll(all, (Enum[]) type.getEnumConstants());
    }
    return all;
  }

  protected List<Class<?>> getTypes() {
    // The list is collected on first use and then cached in a static field that every instance
    // shares.
    if (types == null) {
      types = MetaHelper.collectTypes(this.getClass(), InstructionTypeEnum.Implementation.class);
    }
    return types;
  }

}
