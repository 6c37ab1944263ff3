/*
 * Wires the card browser screen's dependencies for the annotation framework it implements.
 * applyLogger gives it a logger named after the class, applyFindViews looks up its seven views by
 * layout id, and inject takes uiUtils from an app scope and the presenter from a screen scope,
 * each only when the given scope is assignable to that scope type.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CreditCardsBrowserActivity_Metacode implements Metacode<CreditCardsBrowserActivity>, LogMetacode<CreditCardsBrowserActivity>, FindViewMetacode<CreditCardsBrowserActivity>, InjectMetacode<CreditCardsBrowserActivity> {

    public Class<CreditCardsBrowserActivity> getMasterClass() {
        return CreditCardsBrowserActivity.class;
    }

    public void applyLogger(CreditCardsBrowserActivity master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("CreditCardsBrowserActivity");
    }

    public void applyFindViews(CreditCardsBrowserActivity master, Activity activity) {
        // Looks the views up under the window's decor view, so the layout must already be set.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(CreditCardsBrowserActivity master, View view) {
        master.progressBar = (ProgressBar) view.findViewById(R.id.creditCardsBrowserActivity_progressBar);
        master.driverNameTextView = (TextView) view.findViewById(R.id.creditCardsBrowserActivity_driverNameTextView);
        master.creditCardsRecyclerView = (RecyclerView) view.findViewById(R.id.creditCardsBrowserActivity_creditCardsRecyclerView);
        master.payButton = (TextView) view.findViewById(R.id.creditCardsBrowserActivity_payButton);
        master.backButton = (TextView) view.findViewById(R.id.creditCardsBrowserActivity_backButton);
        master.messageTextView = (TextView) view.findViewById(R.id.creditCardsBrowserActivity_messageTextView);
        master.addCreditCardButton = view.findViewById(R.id.creditCardsBrowserActivity_addCreditCardButton);
    }

    /**
     * A field whose scope does not match keeps its previous value; the presenter comes from the
     * screen scope's producer.
     */
    public void inject(final MetaScope<?> scope, final CreditCardsBrowserActivity master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverScreenScope.class)) {
            master.presenter = ((DriverScreenScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_DriverScreenScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) { }
}
