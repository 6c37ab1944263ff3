package com.telsaria.china.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.MetaScope;

/**
 * Plain base activity. Before its subclass's onCreate body goes on it is injected (app and
 * activity scope), has its loggers, retained fields and bus subscriptions; setting its content
 * binds its views and clicks. Each lifecycle step is published on the bus; when the activity is
 * destroyed its subscriptions are dropped and its scope closed.
 */
public class ChinaActivity extends FragmentActivity {

    private SubscriptionHandler subscriptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        publish(ActivityLifecycleEvent.Stage.ON_CREATE);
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
        publish(ActivityLifecycleEvent.Stage.ON_DESTROY);
        subscriptionHandler.unregisterAll();
        MetaScope<?> metaScope = MetaHelper.releaseMetaScope(this);
        if (metaScope != null) {
            ((ActivityScope) metaScope.getScope()).close();
        }
    }

    private void publish(ActivityLifecycleEvent.Stage stage) {
        MetaHelper.bus().publish(new ActivityLifecycleEvent(this, stage));
    }
}
