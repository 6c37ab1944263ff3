/*
 * Connects a SignatureActivity instance to its loggers, views, event bus, saved-state bundle and
 * injected dependencies, writing straight into the activity's fields, which is passed in as
 * master. Logger names, view ids and bundle keys are fixed here, so renaming a field, layout id or
 * key on one side must be matched on the other. Saving and restoring must use the same two keys,
 * and inject fills only the fields whose scope the given MetaScope is assignable to.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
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

public class SignatureActivity_Metacode
        implements Metacode<SignatureActivity>, LogMetacode<SignatureActivity>, FindViewMetacode<SignatureActivity>, SubscriberMetacode<SignatureActivity>, RetainMetacode<SignatureActivity>, InjectMetacode<SignatureActivity> {

    @Override
    public Class<SignatureActivity> getMasterClass() {
        return SignatureActivity.class;
    }

    @Override
    public void applyLogger(SignatureActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("SignatureActivity");
        // The activity gets a second logger under the "DriverActivity" name in addition to its
        // own.
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    @Override
    public void applyFindViews(SignatureActivity master, Activity rootView) {
        // Delegates to the window's decor view so lookups cover the whole window; views are only
        // found after the content view has been set, otherwise findViewById returns null.
        applyFindViews(master, rootView.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SignatureActivity master, View rootView) {
        master.buttonsLayout = (LinearLayout) rootView.findViewById(R.id.signatureActivity_buttonsLayout);
        master.cancelButton = (Button) rootView.findViewById(R.id.signatureActivity_cancelButton);
        master.continueButton = (Button) rootView.findViewById(R.id.signatureActivity_continueButton);
        master.takeVoucherButton = (Button) rootView.findViewById(R.id.signatureActivity_takeVoucherButton);
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus eventBus, final SignatureActivity master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        // The registration is recorded in the handler keyed by event class so the caller can later
        // unregister it; each CompleteEvent is forwarded to master.onCompleteEvent.
        subscriptionHandler.add(SignatureFragment.CompleteEvent.class,
                eventBus.register(SignatureFragment.CompleteEvent.class, new EventObserver<SignatureFragment.CompleteEvent>() {
                    @Override
                    public void onEvent(SignatureFragment.CompleteEvent event) {
                        master.onCompleteEvent(event);
                    }
                }, 0));
        return subscriptionHandler;
    }

    @Override
    public void applySaveRetains(SignatureActivity master, Bundle bundle) {
        // UUIDs are Serializable; a null id is stored as null and comes back as null, as does a
        // key missing from the bundle.
        bundle.putSerializable("SignatureActivity_jobId", master.jobId);
        bundle.putSerializable("SignatureActivity_passengerId", master.passengerId);
    }

    @Override
    public void applyRestoreRetains(SignatureActivity master, Bundle bundle) {
        master.jobId = (UUID) bundle.getSerializable("SignatureActivity_jobId");
        master.passengerId = (UUID) bundle.getSerializable("SignatureActivity_passengerId");
    }

    @Override
    public void inject(final MetaScope<?> scope, final SignatureActivity master) {
        // The two checks are independent, so a scope assignable to both fills both fields. The
        // casts rely on isAssignable having matched the corresponding scope type.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.jobs = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There are no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
