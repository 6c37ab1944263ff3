/*
 * Maps an access token to a SUMUP_TOKEN row with ORMLite, together with its affiliate key, its
 * expiry time and the driver it belongs to. The constants give queries the exact column names the
 * annotations use.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = SumupToken.TABLE_NAME)
public class SumupToken extends UuidEntity {
    public static final String TABLE_NAME = "SUMUP_TOKEN";
    public static final String TOKEN_COLUNM = "TOKEN";
    public static final String AFFILIATE_KEY_COLUMN = "AFFILIATE_KEY";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String EXPIRE_DATE_COLUN = "EXPIRE_DATE";

    @DatabaseField(columnName = AFFILIATE_KEY_COLUMN)
    public String affiliateKey;

    @DatabaseField(columnName = TOKEN_COLUNM)
    public String token;

    /**
     * DATE_LONG stores the expiry as epoch milliseconds in the column named by EXPIRE_DATE_COLUN.
     */
    @DatabaseField(columnName = EXPIRE_DATE_COLUN, dataType = DataType.DATE_LONG)
    public Date expiredDate;

    /**
     * foreign = true keeps only the driver's id in DRIVER_ID. canBeNull is not set, so ORMLite's
     * default leaves the column nullable and a token row can exist with no driver.
     */
    @Cascade
    @DatabaseField(columnName = DRIVER_ID_COLUMN, foreign = true)
    public Driver driver;
}
