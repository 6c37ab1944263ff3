/*
 * Binds MeetingBoardActivity's logger, its name and logo views, and its event bus subscription for
 * the meta framework. applySubscribers registers one observer for
 * NotificationFragment.NotificationAlertEvent, which forwards each event to the activity's
 * onNotificationAlertEvent. It returns that registration in a SubscriptionHandler keyed by the
 * event class.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class MeetingBoardActivity_Metacode implements Metacode<MeetingBoardActivity>, LogMetacode<MeetingBoardActivity>, FindViewMetacode<MeetingBoardActivity>, SubscriberMetacode<MeetingBoardActivity> {
  @Override
  public Class<MeetingBoardActivity> getMasterClass() {
    return MeetingBoardActivity.class;
  }

  @Override
  public void applyLogger(MeetingBoardActivity master, NamedLoggerProvider<?> __provider__) {
    master.logger = (Logger) __provider__.get("MeetingBoardActivity");
  }

  @Override
  public void applyFindViews(MeetingBoardActivity master, Activity activity) {
    // Searching the window's decor view finds the two views wherever they sit in the activity
    // layout.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(MeetingBoardActivity master, View view) {
    master.nameTextView = (TextView) view.findViewById(R.id.meetingBoardActivity_nameTextView);
    master.logoImageView = (ImageView) view.findViewById(R.id.meetingBoardActivity_logoImageView);
  }

  @Override
  public SubscriptionHandler applySubscribers(EventBus __eventbus__, final MeetingBoardActivity master) {
    SubscriptionHandler __handler__ = new SubscriptionHandler();
    // The anonymous observer keeps a reference to master, so events reach this activity for as
    // long as the registration held by the handler stays in place. The value 100 is passed to
    // register unchanged.
    __handler__.add(NotificationFragment.NotificationAlertEvent.class, __eventbus__.register(NotificationFragment.NotificationAlertEvent.class, new EventObserver<NotificationFragment.NotificationAlertEvent>() {
          @Override
          public void onEvent(NotificationFragment.NotificationAlertEvent event) {
            master.onNotificationAlertEvent(event);
          }
        }
        , 100));
    return __handler__;
  }
}
