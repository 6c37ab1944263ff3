/*
 * Sets up AvailableRankZoneListActivity for Jeta: two named loggers and two event bus
 * subscriptions, gathered into one SubscriptionHandler. One subscription forwards voice commands
 * and the other forwards one async task's result.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.services.VoiceControlService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class AvailableRankZoneListActivity_Metacode implements Metacode<AvailableRankZoneListActivity>, LogMetacode<AvailableRankZoneListActivity>, SubscriberMetacode<AvailableRankZoneListActivity> {

  public Class<AvailableRankZoneListActivity> getMasterClass() {
    return AvailableRankZoneListActivity.class;
  }

  public void applyLogger(AvailableRankZoneListActivity master, NamedLoggerProvider<?> provider) {
    // logger uses the class's own name, while daLogger uses the "DriverActivity" name shared with
    // other driver screens.
    master.logger = (Logger) provider.get("AvailableRankZoneListActivity");
    master.daLogger = (Logger) provider.get("DriverActivity");
  }

  public SubscriptionHandler applySubscribers(EventBus bus, final AvailableRankZoneListActivity master) {
    SubscriptionHandler handler = new SubscriptionHandler();
    // Every voice command event is forwarded unfiltered and is registered with 20 rather than the
    // 0 used below. The activity's own handled check then decides what happens.
    handler.add(VoiceControlService.VoiceCommandEvent.class, bus.register(VoiceControlService.VoiceCommandEvent.class, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
      @Override
      public void onEvent(VoiceControlService.VoiceCommandEvent event) {
        master.onVoiceCommandEvent(event);
      }
    }, 20));
    handler.add(EventAsyncTask.AsyncTaskResultEvent.class, bus.register(EventAsyncTask.AsyncTaskResultEvent.class, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
      @Override
      public void onEvent(EventAsyncTask.AsyncTaskResultEvent event) {
        // Only results whose id passes IdsFilter(133) reach the activity, so results from other
        // async tasks on the same bus are dropped here.
        if (!new IdsFilter(133).accepts(null, null, event)) return;
        master.onJoinRankZoneAsyncTaskResultEvent(event);
      }
    }, 0));
    return handler;
  }
}
