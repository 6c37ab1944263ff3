package com.telsaria.china.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.DialogManager;

import org.brooth.jeta.eventbus.SubscriptionHandler;

/**
 * Base of the library's and the app's fragments. In {@link #onCreate(Bundle)} the fragment is
 * injected from the app scope and its activity's scope (which gives {@link #delegator} and
 * {@link #dialogManager}), gets its loggers, sets up ({@link #initRetains()}) and restores its
 * retained state, subscribes to the bus and binds its services. Once the activity is created its
 * views are bound ({@link #initViews()}) and shown ({@link #updateViews()}). In
 * {@link #onDestroy()} it unsubscribes and unbinds.
 */
public class ChinaFragment extends Fragment {

    protected ChinaFragmentDelegator delegator;
    protected DialogManager dialogManager;
    protected SubscriptionHandler subscriptionHandler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable updateViewsTask = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && viewsInitialized) {
                updateViews();
            }
        }
    };

    /**
     * The loggers come with the instance: an activity may ask a fragment it has just added, and
     * that is not created yet, to update its views.
     */
    public ChinaFragment() {
        MetaHelper.createLoggers(this);
    }

    private boolean retainsInitialized;
    private boolean viewsInitialized;
    private Context servicesContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaHelper.inject(this);
        MetaHelper.inject(this, requireActivity());
        MetaHelper.createLoggers(this);

        initRetains();
        // set here too: an override of initRetains need not call super
        retainsInitialized = true;
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        bindServices(requireContext().getApplicationContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        viewsInitialized = true;
        updateViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (retainsInitialized) {
            MetaHelper.saveRetains(this, outState);
        }
    }

    @Override
    public void onDestroyView() {
        viewsInitialized = false;
        mainHandler.removeCallbacks(updateViewsTask);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptionHandler.unregisterAll();
        if (servicesContext != null) {
            unbindServices(servicesContext);
        }
    }

    /**
     * Sets up the retained state before it is restored, so restored values replace the ones set
     * here. Overrides call super first.
     */
    protected void initRetains() {
        retainsInitialized = true;
    }

    /**
     * Binds the view fields to the fragment's views, or, for a fragment without a view of its own,
     * to its activity's screen. Overrides call super first and then set the views up.
     */
    protected void initViews() {
        View view = getView();
        MetaHelper.findViews(this, view != null ? view : requireActivity().getWindow().getDecorView());
    }

    /**
     * Shows the current state in the views. The base drops an update that
     * {@link #updateViewsOnUiThread()} queued and this call makes needless.
     */
    protected void updateViews() {
        mainHandler.removeCallbacks(updateViewsTask);
    }

    /**
     * Runs {@link #updateViews()} on the main thread, from any thread, once the views are set up.
     * Several calls before it runs give one update.
     */
    protected void updateViewsOnUiThread() {
        updateViewsOnUiThread(0);
    }

    /**
     * Like {@link #updateViewsOnUiThread()}, delay ms from now; it replaces an update still
     * waiting.
     */
    protected void updateViewsOnUiThread(long delay) {
        mainHandler.removeCallbacks(updateViewsTask);
        mainHandler.postDelayed(updateViewsTask, delay);
    }

    /**
     * Binds the services the fragment uses, with the application context, which
     * {@link #unbindServices(Context)} gets back in {@link #onDestroy()}.
     */
    protected void bindServices(Context context) {
        servicesContext = context;
    }

    /**
     * Unbinds what {@link #bindServices(Context)} bound.
     */
    protected void unbindServices(Context context) {
        servicesContext = null;
    }
}
