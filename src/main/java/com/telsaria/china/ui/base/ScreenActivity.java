package com.telsaria.china.ui.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.MetaScope;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Activity of a {@link Screen}. The screen outlives the recreation of the activity: its id is
 * retained, and a recreated activity finds it again in the {@link ScreenManager}.
 * <p>
 * Creation goes: the activity is injected from the app scope and its retained fields restored;
 * then, for a new screen, the screen is made ({@link #createScreen()}), injected from the app and
 * its own scope and inited. If init finished the screen, nothing more is done. Otherwise the
 * activity is injected from its activity scope and the screen scope, subscribed to the bus, and
 * {@link #onCreated(Bundle)} is called. Setting the content binds views and clicks. When the
 * activity is destroyed, {@link #onDestroyed()} is called, the screen's dialogs of this activity
 * are dismissed, the screen is ended if the activity is finishing, and the activity scope closed.
 */
public class ScreenActivity extends FragmentActivity {

    UUID screenId;

    Logger logger;

    ScreenManager screenManager;

    private Screen screen;
    private boolean screenFinished;
    private SubscriptionHandler subscriptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }

        screen = screenManager.get(screenId);
        if (screen == null) {
            screen = createScreen();
            screenId = screen.getId();
            screenManager.put(screen);
            screen.activity = this;
            MetaHelper.inject(screen);
            MetaHelper.inject(screen, screen);
            MetaHelper.createLoggers(screen);
            logger.d("screen %s created", screenId);
            screen.init();
        } else {
            screen.activity = this;
        }

        if (screenFinished) {
            logger.d("screen %s finished on init", screenId);
            super.onCreate(savedInstanceState);
            return;
        }

        MetaHelper.inject(this, this);
        MetaHelper.inject(this, screen);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        super.onCreate(savedInstanceState);
        onCreated(savedInstanceState);
        if (!screenFinished) {
            screen.attachActivity(this);
        }
    }

    /**
     * Called in onCreate once the activity is injected; subclasses set their content here.
     */
    protected void onCreated(Bundle savedInstanceState) {
        publish(ActivityLifecycleEvent.Stage.ON_CREATE);
    }

    /**
     * @return a new screen of this activity; by default a plain screen with the activity's intent
     */
    protected Screen createScreen() {
        return new Screen(UUID.nameUUIDFromBytes(getClass().getName().getBytes(StandardCharsets.UTF_8)),
                getClass().getSimpleName(), getIntent());
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Ends the screen and closes the activity.
     */
    public void finishScreen() {
        if (!screenFinished) {
            screenFinished = true;
            screenManager.remove(screen);
            screen.finish();
        }
        finish();
    }

    /**
     * Turns the screen on, shows the activity over the lock screen and keeps the screen on.
     */
    protected void setWakeupAndKeepOnScreenMode() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        MetaHelper.findViews(this);
        MetaHelper.applyOnClicks(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        publish(ActivityLifecycleEvent.Stage.ON_START);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        publish(ActivityLifecycleEvent.Stage.ON_RESTART);
    }

    @Override
    protected void onResume() {
        super.onResume();
        publish(ActivityLifecycleEvent.Stage.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        publish(ActivityLifecycleEvent.Stage.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        publish(ActivityLifecycleEvent.Stage.ON_STOP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MetaHelper.saveRetains(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptionHandler != null) {
            onDestroyed();
        }
        screen.detachActivity(this);
        if (isFinishing() && !screenFinished) {
            finishScreen();
        }
        MetaScope<?> metaScope = MetaHelper.releaseMetaScope(this);
        if (metaScope != null) {
            ((ActivityScope) metaScope.getScope()).close();
        }
    }

    /**
     * Called in onDestroy for an activity that was created through {@link #onCreated(Bundle)};
     * subclasses release what they hold and then call it.
     */
    protected void onDestroyed() {
        publish(ActivityLifecycleEvent.Stage.ON_DESTROY);
        subscriptionHandler.unregisterAll();
    }

    private void publish(ActivityLifecycleEvent.Stage stage) {
        MetaHelper.bus().publish(new ActivityLifecycleEvent(this, stage));
    }
}
