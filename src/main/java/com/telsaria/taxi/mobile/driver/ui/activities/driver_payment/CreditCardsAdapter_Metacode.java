/*
 * Ties this metacode to CreditCardsAdapter and, in applyLogger, assigns the adapter's logger field
 * the provider's logger named "CreditCardsAdapter", cast to Logger, which throws
 * ClassCastException if the provider returns another type.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CreditCardsAdapter_Metacode implements Metacode<CreditCardsAdapter>, LogMetacode<CreditCardsAdapter> {
    @Override
    public Class<CreditCardsAdapter> getMasterClass() {
        return CreditCardsAdapter.class;
    }

    @Override
    public void applyLogger(CreditCardsAdapter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("CreditCardsAdapter");
    }
}
