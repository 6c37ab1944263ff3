/*
 * Stores a service's name, code and type in the SERVICES table and exposes the name through
 * HasName.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.HasName;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.ServiceType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = Service.TABLE_NAME)
public class Service extends UuidEntity implements HasName {

    public static final String TABLE_NAME = "SERVICES";

    public static final String NAME_COLUMN = "SERVICE_NAME";
    public static final String CODE_COLUMN = "CODE";
    public static final String TYPE_COLUMN = "TYPE";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = CODE_COLUMN)
    public String code;

    @DatabaseField(columnName = TYPE_COLUMN)
    public ServiceType type;

    /**
     * This field and the two below it have no DatabaseField, so they are not stored in SERVICES
     * and are kept only on the in-memory object.
     */
    public Integer numberOfRegularBags;

    public Integer numberOfLargeBags;

    public Integer passengerCount;

    @Override
    public String getName() {
        return name;
    }

}
