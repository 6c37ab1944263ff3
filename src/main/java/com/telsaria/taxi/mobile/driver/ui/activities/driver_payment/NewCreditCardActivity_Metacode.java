/*
 * Binds a NewCreditCardActivity's fields in three separate steps: it gives the activity a named
 * logger, looks up nineteen views by id in a view tree, and fills three dependency fields from a
 * MetaScope. The Activity overload of applyFindViews passes the window's decor view to the View
 * overload, so lookups only find views once the activity's layout has been set. Injection checks
 * each scope type on its own, so a single scope can fill one, several or none of the dependency
 * fields.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class NewCreditCardActivity_Metacode implements Metacode<NewCreditCardActivity>, LogMetacode<NewCreditCardActivity>, FindViewMetacode<NewCreditCardActivity>, InjectMetacode<NewCreditCardActivity> {
  public NewCreditCardActivity_Metacode() {
  }

  public Class<NewCreditCardActivity> getMasterClass() {
    return NewCreditCardActivity.class;
  }

  /**
   * The logger is requested under the fixed name "NewCreditCardActivity". The cast assumes the
   * provider hands back this Logger type, and throws ClassCastException otherwise.
   */
  public void applyLogger(NewCreditCardActivity master, NamedLoggerProvider<?> provider) {
    master.logger = (Logger)provider.get("NewCreditCardActivity");
  }

  public void applyFindViews(NewCreditCardActivity master, Activity activity) {
    // Goes through the decor view so that every view in the activity's window can be reached by
    // id.
    this.applyFindViews(master, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup is cast to the field's widget type, so a layout element of another type throws
   * ClassCastException here. An id missing from the layout leaves its field null. Four fields
   * (cardLayoutBgBottomView, cardLayoutBg, cardLayout, scanCardButton) are kept as plain View and
   * are not cast.
   */
  public void applyFindViews(NewCreditCardActivity master, View view) {
    master.driverNameTextView = (TextView)view.findViewById(R.id.newCreditCardActivity_driverNameTextView);
    master.cardHolderEditText = (EditText)view.findViewById(R.id.newCreditCardActivity_cardHolderEditText);
    master.saveButton = (TextView)view.findViewById(R.id.newCreditCardActivity_saveButton);
    master.notesTextView = (TextView)view.findViewById(R.id.newCreditCardActivity_notesTextView);
    master.progressBar = (ProgressBar)view.findViewById(R.id.newCreditCardActivity_progressBar);
    master.cvcEditText = (EditText)view.findViewById(R.id.newCreditCardActivity_cvcEditText);
    master.backButton = (TextView)view.findViewById(R.id.newCreditCardActivity_backButton);
    master.cardLayoutBgBottomView = view.findViewById(R.id.newCreditCardActivity_cardLayoutBgBottomView);
    master.saveCardCheckBox = (CheckBox)view.findViewById(R.id.newCreditCardActivity_saveCardCheckBox);
    master.cardLayoutBg = view.findViewById(R.id.newCreditCardActivity_cardLayoutBg);
    master.expiredMonthEditText = (EditText)view.findViewById(R.id.newCreditCardActivity_expiredMonthEditText);
    master.cardTypeImageView = (ImageView)view.findViewById(R.id.newCreditCardActivity_cardTypeImageView);
    master.cardLayout = view.findViewById(R.id.newCreditCardActivity_cardLayout);
    master.messageTextView = (TextView)view.findViewById(R.id.newCreditCardActivity_messageTextView);
    master.cardNumberEditText = (EditText)view.findViewById(R.id.newCreditCardActivity_cardNumberEditText);
    master.payButton = (TextView)view.findViewById(R.id.newCreditCardActivity_payButton);
    master.expiredYearEditText = (EditText)view.findViewById(R.id.newCreditCardActivity_expiredYearEditText);
    master.cvcTitleTextView = (TextView)view.findViewById(R.id.newCreditCardActivity_cvcTitleTextView);
    master.scanCardButton = view.findViewById(R.id.newCreditCardActivity_scanCardButton);
  }

  /**
   * Each of the three checks runs on its own, and a failed check leaves that field as it was. The
   * cast to that scope's MetaScopeImpl relies on isAssignable being true for exactly that
   * implementation.
   */
  public void inject(MetaScope<?> scope, final NewCreditCardActivity master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      // uiUtils comes from the ChinaAppScope producer's getInstance; whether that is shared or new
      // each time depends on the producer.
      master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
    }

    if (scope.isAssignable(DriverAppScope.class)) {
      master.stripeManager = ((DriverAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer().getInstance();
    }

    if (scope.isAssignable(DriverScreenScope.class)) {
      // presenter needs a DriverScreenScope; a scope that only matches the app-level types leaves
      // it unset.
      master.presenter = ((DriverScreenScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_DriverScreenScope_MetaProducer().getInstance();
    }

  }

  /**
   * No static members of the activity take injected values, so this does nothing.
   */
  public void injectStatic(MetaScope<?> scope) {
  }
}
