/*
 * Maps a row of the PRICES table with one extra nullable column, SHOW_SIGNATURE_SCREEN, and copies
 * that flag along with the base fields when a price is applied.
 */
package com.telsaria.taxi.mobile.driver.pewin.entity;

import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PRICES")
public class PewinPrice extends Price {

    public static final String SHOW_SIGNATURE_SCREEN_TYPE  = "SHOW_SIGNATURE_SCREEN";

    @DatabaseField(
            canBeNull = true,
            columnName = SHOW_SIGNATURE_SCREEN_TYPE
    )
    public Boolean showSignatureScreen;

    @Override
    public void apply(Price price) {
        super.apply(price);
        // The cast expects the applied price to be a PewinPrice; any other Price subtype throws
        // ClassCastException.
        this.showSignatureScreen = ((PewinPrice) price).showSignatureScreen;
    }
}
