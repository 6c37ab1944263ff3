/*
 * Connects BaseEditJobDetailsActivity to the Jeta framework. It gives the activity its named
 * logger, finds its three buttons in the window's view tree, and subscribes its handlers for
 * finish, voice and dialog events on an event bus. It also saves and restores the voucher account
 * list in a Bundle, and injects services from whichever scopes the given MetaScope matches. Each
 * method writes straight into the activity's fields or calls its package-visible handlers, which
 * is why those members are not private.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * Implements six metacode interfaces. Each one lets the framework apply one concern to a given
 * activity instance.
 */
public class BaseEditJobDetailsActivity_Metacode
        implements Metacode<BaseEditJobDetailsActivity>,
        LogMetacode<BaseEditJobDetailsActivity>,
        FindViewMetacode<BaseEditJobDetailsActivity>,
        SubscriberMetacode<BaseEditJobDetailsActivity>,
        RetainMetacode<BaseEditJobDetailsActivity>,
        InjectMetacode<BaseEditJobDetailsActivity> {

    @Override
    public Class<BaseEditJobDetailsActivity> getMasterClass() {
        return BaseEditJobDetailsActivity.class;
    }

    @Override
    public void applyLogger(BaseEditJobDetailsActivity master,
                            NamedLoggerProvider<?> provider) {
        // The logger is fetched under the base class name, so subclasses log under that name too.
        master.logger = (Logger) provider.get("BaseEditJobDetailsActivity");
    }

    @Override
    public void applyFindViews(BaseEditJobDetailsActivity master,
                               Activity activity) {
        // Searches the whole window from its decor view, so the buttons can sit anywhere in the
        // subclass layout. An id that is not found leaves its field null, and updateViews checks
        // for that.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseEditJobDetailsActivity master,
                               View view) {
        master.editButton = (Button) view.findViewById(
                R.id.baseEditJobDetailsActivity_editButton);
        master.stopAndWaitButton = (Button) view.findViewById(
                R.id.baseEditJobDetailsActivity_stopAndWaitButton);
        master.noteButton = (Button) view.findViewById(
                R.id.baseEditJobDetailsActivity_noteButton);
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus,
                                                final BaseEditJobDetailsActivity master) {
        // Collects the three bus registrations, keyed by event class, and returns them to the
        // caller.
        SubscriptionHandler handler = new SubscriptionHandler();
        Class<JobFinisherFragment.JobFinishConfirmedEvent> type1 =
                JobFinisherFragment.JobFinishConfirmedEvent.class;
        handler.add(JobFinisherFragment.JobFinishConfirmedEvent.class,
                bus.register(type1,
                        new EventObserver<JobFinisherFragment.JobFinishConfirmedEvent>() {
                            @Override
                            public void onEvent(JobFinisherFragment.JobFinishConfirmedEvent event) {
                                master.onJobFinishedEvent(event);
                            }
                        }, 0));
        Class<VoiceControlService.VoiceCommandEvent> type2 =
                VoiceControlService.VoiceCommandEvent.class;
        handler.add(VoiceControlService.VoiceCommandEvent.class,
                bus.register(type2,
                        new EventObserver<VoiceControlService.VoiceCommandEvent>() {
                            @Override
                            public void onEvent(VoiceControlService.VoiceCommandEvent event) {
                                master.onVoiceCommandEvent(event);
                            }
                        }, 30));
        Class<BaseDialogFragment.DialogEvent> type3 =
                BaseDialogFragment.DialogEvent.class;
        handler.add(BaseDialogFragment.DialogEvent.class,
                bus.register(type3,
                        new EventObserver<BaseDialogFragment.DialogEvent>() {
                            @Override
                            public void onEvent(BaseDialogFragment.DialogEvent event) {
                                // Dialog events whose topic is not the retry dialog's are dropped
                                // here. Only the event is given to the filter, and both other
                                // arguments are null.
                                if (!new TopicsFilter("TRY_AGAIN_VOUCHER_REQUIRED_ACCOUNTS")
                                        .accepts(null, null, event)) return;
                                master.onDialogEvent(event);
                            }
                        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(BaseEditJobDetailsActivity master,
                                 Bundle b) {
        // Stored under a key qualified by the class name. A null list is stored as null.
        b.putSerializable(
                "BaseEditJobDetailsActivity_voucherRequiredAccounts",
                master.voucherRequiredAccounts
        );
    }

    @Override
    public void applyRestoreRetains(BaseEditJobDetailsActivity master,
                                    Bundle b) {
        // An unchecked cast of whatever the key holds. A missing key gives null, so onCreate would
        // then start a new load for a line job.
        master.voucherRequiredAccounts =
                (ArrayList<Account>)
                        b.getSerializable(
                                "BaseEditJobDetailsActivity_voucherRequiredAccounts"
                        );
    }

    @Override
    public void inject(final MetaScope<?> scope,
                       final BaseEditJobDetailsActivity master) {
        // Each block runs only if the scope can be assigned to that scope type. Fields from scopes
        // that do not match keep their current values, and a scope matching several types fills
        // all their fields.
        if (scope.isAssignable(ActivityScope.class)) {
            master.dialogManager =
                    ((ActivityScope_Metacode.MetaScopeImpl) scope)
                            .com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer()
                            .getInstance();
        }
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor =
                    ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                            .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                            .getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.alertManager =
                    ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                            .com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer()
                            .getInstance();
            master.availability =
                    ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                            .com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer()
                            .getInstance();
            master.drivers =
                    ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                            .com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer()
                            .getInstance();
        }
    }

    /**
     * The activity has no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> s) {
    }
}
