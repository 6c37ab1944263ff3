package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.MetaScope;

/**
 * Base activity with the build hooks. The activity is injected (app and activity scope) before
 * its subclass's onCreate body; onCreate then runs {@link #initRetains()}, restores the retained
 * fields over them, and runs {@link #initFragments(FragmentManager)}, {@link #initViews()} and
 * subscribes to the bus; {@link #updateViews()} runs first in onPostCreate, once the fragments
 * are up. Lifecycle steps go to the {@link #delegator}; when the activity is destroyed its
 * subscriptions are dropped and its scope closed.
 */
public class ChinaFragmentActivity extends FragmentActivity {

    Logger logger;

    protected ChinaActivityDelegator delegator;

    protected SubscriptionHandler subscriptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
        super.onCreate(savedInstanceState);
        initRetains();
        delegator.onCreate(savedInstanceState);
        initFragments(getSupportFragmentManager());
        initViews();
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    /**
     * The first {@link #updateViews()}: by now the fragments added in initFragments are created
     * and have their views, and updateViews calls on them.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateViews();
    }

    /**
     * Sets the retained fields up for a new start; restored values then replace them.
     */
    protected void initRetains() {
        logger.v("initRetains()");
    }

    /**
     * Adds the activity's fragments.
     */
    protected void initFragments(FragmentManager fragmentManager) {
        logger.v("initFragments(%d fragments)", fragmentManager.getFragments().size());
    }

    /**
     * Sets the content and the views up.
     */
    protected void initViews() {
        logger.v("initViews()");
    }

    /**
     * Shows the current state in the views.
     */
    protected void updateViews() {
        logger.v("updateViews()");
    }

    /**
     * Runs {@link #updateViews()} on the main thread, unless the activity is finishing by then.
     */
    protected void updateViewsOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    updateViews();
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegator.setContentView(layoutResID, null, null);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegator.setContentView(0, view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegator.setContentView(0, view, params);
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
