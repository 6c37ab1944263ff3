/*
 * Lets the ORM store instruction types as name strings and read them back through an injected
 * InstructionTypeFactory. Reading takes the column as a string, then sqlArgToJava asks the factory
 * for the matching type; makeConfigObject maps every name from factory.getAll to its enum value.
 * getSingleton hands out one shared instance.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseEnumType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class InstructionTypePersister extends BaseEnumType {

    private static volatile InstructionTypePersister instance;

    public static InstructionTypePersister getSingleton() {
        if (instance == null) {
            synchronized (InstructionTypePersister.class) {
                if (instance == null) {
                    // MetaHelper.inject also runs inside the constructor, so the singleton goes
                    // through injection twice.
                    instance = new InstructionTypePersister();
                    MetaHelper.inject(instance);
                }
            }
        }

        return instance;
    }

    protected InstructionTypeFactory factory;

    public InstructionTypePersister() {
        // Columns are stored as strings, and the empty class array registers no Java classes for
        // automatic association.
        super(SqlType.STRING, new Class[0]);
        MetaHelper.inject(this);
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String s) {
        // Default values given as strings are refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults databaseResults, int i) throws SQLException {
        return databaseResults.getString(i);
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object o, int i) throws SQLException {
        // The cast requires the value read by resultToSqlArg to be a String.
        return factory.getByName((String) o);
    }

    @Override
    public Object makeConfigObject(FieldType fieldType) throws SQLException {
        // Keys come from e.name(); if two values share a name, the later one wins.
        Map enumMap = new HashMap();
        for (Enum e : factory.getAll()) {
            enumMap.put(e.name(), e);
        }
        return enumMap;
    }
}
