/*
 * Connects AcceptJobActivity's fields and handler method to runtime services. It assigns the two
 * named loggers, looks up the five views by resource id, subscribes onHandledInstructionEvent to
 * the event bus, saves and restores jobId in the instance state bundle, and injects the presenter,
 * session manager and driver provider from whichever scope is passed in. Each method writes
 * straight into the activity's protected fields, which this class reaches because it sits in the
 * same package. MetaProducerImpl lets the app scope create new activity instances.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AcceptJobActivity_Metacode implements Metacode<AcceptJobActivity>, LogMetacode<AcceptJobActivity>, FindViewMetacode<AcceptJobActivity>, SubscriberMetacode<AcceptJobActivity>, RetainMetacode<AcceptJobActivity>, InjectMetacode<AcceptJobActivity> {
    @Override
    public Class<AcceptJobActivity> getMasterClass() {
        return AcceptJobActivity.class;
    }

    @Override
    public void applyLogger(final AcceptJobActivity master, final NamedLoggerProvider<?> provider) {
        // daLogger is looked up under the DriverActivity name rather than under the class name
        // used for logger.
        master.logger = (Logger) provider.get("AcceptJobActivity");
        master.daLogger = (Logger) provider.get("DriverActivity");
    }

    @Override
    public void applyFindViews(final AcceptJobActivity master, final Activity activity) {
        // The Activity form searches from the window's decor view, so every view in the content
        // layout can be found.
        applyFindViews( master, activity.getWindow().getDecorView() );
    }

    /**
     * Each lookup is cast to the field's declared type; if the layout lacks an id, findViewById
     * gives null and the field stays null.
     */
    @Override
    public void applyFindViews(final AcceptJobActivity master, final View view) {
        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#declineButton */
        master.declineButton = (android.widget.Button)view.findViewById(com.telsaria.taxi.mobile.driver.R.id.acceptJobActivity_declineButton);

        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#progressBar */
        master.progressBar = (android.widget.ProgressBar)view.findViewById(com.telsaria.taxi.mobile.driver.R.id.acceptJobActivity_progressBar);

        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#progressBox */
        master.progressBox = (android.view.View)view.findViewById(com.telsaria.taxi.mobile.driver.R.id.acceptJobActivity_progressBox);

        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#progressTextView */
        master.progressTextView = (android.widget.TextView)view.findViewById(com.telsaria.taxi.mobile.driver.R.id.acceptJobActivity_progressTextView);

        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#acceptButton */
        master.acceptButton = (android.widget.Button)view.findViewById(com.telsaria.taxi.mobile.driver.R.id.acceptJobActivity_acceptButton);
    }

    /**
     * Only HandledInstructionEvent is subscribed; each event is passed unchanged to
     * master.onHandledInstructionEvent, and the registration is collected in the returned handler.
     */
    @Override
    public org.brooth.jeta.eventbus.SubscriptionHandler applySubscribers(
            final org.brooth.jeta.eventbus.EventBus bus,
            final AcceptJobActivity master)
    {
        org.brooth.jeta.eventbus.SubscriptionHandler handler = new org.brooth.jeta.eventbus.SubscriptionHandler();
        /* AcceptJobActivity#onHandledInstructionEvent(HandledInstructionEvent) */
        handler.add( InstructionManager.HandledInstructionEvent.class, bus.register(
                InstructionManager.HandledInstructionEvent.class, new org.brooth.jeta.observer.EventObserver<InstructionManager.HandledInstructionEvent>(){
                    @Override
                    public void onEvent(final InstructionManager.HandledInstructionEvent event) {
                        master.onHandledInstructionEvent( event );
                    }
                }, -50 ) );
        return handler;
    }

    /**
     * Saves jobId under AcceptJobActivity_jobId, which the restore method must read back with the
     * same key; a null id is stored as null.
     */
    @Override
    public void applySaveRetains(final AcceptJobActivity master, final android.os.Bundle savedState) {
        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#jobId */
        savedState.putSerializable( "AcceptJobActivity_jobId", master.jobId);
    }

    /**
     * A non-null id restored here makes initViews skip the intent extra.
     */
    @Override
    public void applyRestoreRetains(final AcceptJobActivity master, final android.os.Bundle savedState) {
        /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#jobId */
        master.jobId = (java.util.UUID)savedState.getSerializable( "AcceptJobActivity_jobId" );
    }

    /**
     * Each scope check stands alone: a session scope supplies only the presenter, an app scope
     * only sessionManager and drivers, and a scope assignable to both supplies all three. Fields
     * whose scope does not match keep their previous value.
     */
    @Override
    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final AcceptJobActivity master) {
        if( scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.SessionScope.class) ) {
            /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#presenter */
            master.presenter = ((com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_SessionScope_MetaProducer().getInstance();
        }
        if( scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class) ) {
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>
                    ms = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>)scope;

            /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#sessionManager */
            master.sessionManager = ms.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();

            /* com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity#drivers */
            master.drivers = ms.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The activity has no static fields to inject, so nothing happens here.
     */
    @Override
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }

    /**
     * Producer for the app scope; each getInstance call builds a new activity object, and
     * isImplemented always reports true.
     */
    public static class MetaProducerImpl
            implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer
    {
        public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;

        /**
         * Keeps the scope this producer was created for.
         */
        public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends AcceptJobActivity> getEntityClass() {
            return AcceptJobActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public AcceptJobActivity getInstance() {
            return new AcceptJobActivity();
        }
    }
}
