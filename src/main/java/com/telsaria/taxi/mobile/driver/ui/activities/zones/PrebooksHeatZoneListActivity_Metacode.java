/*
 * Wires a PrebooksHeatZoneListActivity's loggers, bids button, voice-command subscription and
 * session objects from outside the class, by writing straight into its fields. The framework calls
 * applyLogger, applyFindViews, applySubscribers and inject with the activity as master. Each
 * method only assigns fields or registers observers and holds no state of its own. applyFindViews
 * must run after the activity's layout is set, or the button lookup finds nothing.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

@SuppressWarnings({"unchecked", "DefaultFileTemplate"})
public class PrebooksHeatZoneListActivity_Metacode implements
    Metacode<PrebooksHeatZoneListActivity>,
    LogMetacode<PrebooksHeatZoneListActivity>,
    FindViewMetacode<PrebooksHeatZoneListActivity>,
    SubscriberMetacode<PrebooksHeatZoneListActivity>,
    InjectMetacode<PrebooksHeatZoneListActivity>
{

  @Override
  public Class<PrebooksHeatZoneListActivity> getMasterClass() {
    return PrebooksHeatZoneListActivity.class;
  }

  @Override
  public void applyLogger(PrebooksHeatZoneListActivity master, NamedLoggerProvider<?> provider) {
    // Two loggers are filled: one under the activity's own name and a shared "DriverActivity" one,
    // so both kinds of log lines come from the same instance.
    master.logger = (Logger) provider.get("PrebooksHeatZoneListActivity");
    master.daLogger = (Logger) provider.get("DriverActivity");
  }

  @Override
  public void applyFindViews(PrebooksHeatZoneListActivity master, Activity activity) {
    // Searching from the window's decor view covers the whole content hierarchy, so the activity
    // overload just delegates to the view overload.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(PrebooksHeatZoneListActivity master, View view) {
    // findViewById returns null when the id is not in the inflated layout, which leaves bidsButton
    // null.
    master.bidsButton = (Button) view.findViewById(R.id.prebooksHeatZoneListActivity_bidsButton);
  }

  @Override
  public SubscriptionHandler applySubscribers(EventBus eventBus, final PrebooksHeatZoneListActivity master) {
    SubscriptionHandler handler = new SubscriptionHandler();
    // The registration is kept in the handler under its event class so the caller can later
    // unregister it, and 20 is passed to the bus as the observer's priority.
    handler.add(VoiceControlService.VoiceCommandEvent.class, eventBus.register(VoiceControlService.VoiceCommandEvent.class, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
      public void onEvent(VoiceControlService.VoiceCommandEvent event) {
        // Events are forwarded unchanged to the activity's handler method, which must be
        // accessible from this package.
        master.onVoiceCommandEvent(event);
      }
    }, 20));
    return handler;
  }

  @Override
  public void inject(final MetaScope<?> scope, final PrebooksHeatZoneListActivity master) {
    // Each field is set only when the scope can be assigned to the matching scope type, so an
    // outer scope leaves bidsStatusPresenter untouched.
    if (scope.isAssignable(SessionScope.class)) {
      master.bidsStatusPresenter = ((SessionScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_presenters_bids_DriverBidsStatusPresenter_SessionScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(DriverAppScope.class)) {
      master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }

}
