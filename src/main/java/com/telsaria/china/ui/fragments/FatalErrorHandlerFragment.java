package com.telsaria.china.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.telsaria.china.R;
import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

/**
 * Headless fragment of the start screen that looks out for start-up failures: a fatal error
 * within the given time after the screen was created is written to the preferences, and the next
 * time the screen starts it offers the repair screen (soft data clearing) instead of failing the
 * same way again.
 */
public class FatalErrorHandlerFragment extends Fragment {

    protected SharedPreferences prefs;
    protected Logger logger;

    protected SubscriptionHandler subscriptionHandler;

    /**
     * Uptime at which this fragment was created.
     */
    protected long createdTime;

    /**
     * @param timeout how long after the screen's start, in ms, a fatal error counts as a
     *                start-up failure
     */
    public static FatalErrorHandlerFragment newInstance(long timeout) {
        Bundle args = new Bundle();
        args.putLong("TIMEOUT", timeout);
        FatalErrorHandlerFragment fragment = new FatalErrorHandlerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        createdTime = SystemClock.elapsedRealtime();

        String failure = prefs.getString("STARTUP_FATAL_ERROR", null);
        if (failure != null) {
            logger.w("the last start failed: %s", failure);
            prefs.edit().remove("STARTUP_FATAL_ERROR").apply();
            ((ActivityScope_Metacode.MetaScopeImpl<?>) MetaHelper.metaScope(requireActivity()))
                    .com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer()
                    .getInstance()
                    .startRepairActivity(true, getString(R.string.fatalErrorHandlerFragment_repairMsg));
        }
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptionHandler.unregisterAll();
    }

    /**
     * Comes on the crashing thread while the process still lives, so the failure is written
     * synchronously.
     */
    void onFatalErrorEvent(ChinaExceptionHandler.FatalErrorEvent event) {
        long sinceStart = SystemClock.elapsedRealtime() - createdTime;
        if (sinceStart <= requireArguments().getLong("TIMEOUT")) {
            logger.e("fatal error %d ms after start", event.getThrowable(), sinceStart);
            prefs.edit().putString("STARTUP_FATAL_ERROR", String.valueOf(event.getThrowable())).commit();
        }
    }
}
