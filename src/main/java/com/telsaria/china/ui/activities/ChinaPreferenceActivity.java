package com.telsaria.china.ui.activities;

import android.content.Context;
import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.MetaScope;

/**
 * Base settings activity. It is injected (app and activity scope) as soon as it has its context,
 * so a subclass can read injected fields before calling super.onCreate (to pick its theme);
 * onCreate then restores the retained fields, subscribes to the bus and runs
 * {@link #initViews()}. Lifecycle steps go to the {@link #delegator}; when the activity is
 * destroyed its subscriptions are dropped and its scope closed.
 */
public class ChinaPreferenceActivity extends android.preference.PreferenceActivity {

    Logger logger;

    protected ChinaActivityDelegator delegator;

    private SubscriptionHandler subscriptionHandler;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegator.onCreate(savedInstanceState);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        initViews();
    }

    /**
     * Sets the preferences and the views up.
     */
    protected void initViews() {
        logger.v("initViews()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegator.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegator.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegator.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegator.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegator.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegator.onDestroy();
        subscriptionHandler.unregisterAll();
        MetaScope<?> metaScope = MetaHelper.releaseMetaScope(this);
        if (metaScope != null) {
            ((ActivityScope) metaScope.getScope()).close();
        }
    }
}
