/*
 * Fills a SignatureFragment's fields from outside the class. applyLogger sets its named logger,
 * applyFindViews binds seventeen view fields from the signatureFragment layout IDs,
 * applySubscribers routes three dialog topics to onDialogEvent, and the retain pair carries
 * signaturePassengerId across a Bundle. inject and injectStatic pull JobProvider, Availability,
 * entity factories and a static fragment provider from a DriverAppScope, and do nothing for any
 * other scope. The nested producer lets that scope create fragment instances.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.widgets.LockableScrollView;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

@SuppressWarnings("ALL")
public class SignatureFragment_Metacode implements Metacode<SignatureFragment>, LogMetacode<SignatureFragment>,
        FindViewMetacode<SignatureFragment>, SubscriberMetacode<SignatureFragment>, RetainMetacode<SignatureFragment>, InjectMetacode<SignatureFragment> {

    /**
     * Producer the DriverAppScope uses for SignatureFragment. The scope given to the constructor
     * is stored in __scope__, and getInstance does not consult it.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends SignatureFragment> getEntityClass() {
            return SignatureFragment.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        /**
         * Returns a new fragment from the no-argument constructor on each call, with nothing
         * cached, so two calls give two distinct instances.
         */
        @Override
        public SignatureFragment getInstance() {
            return new SignatureFragment();
        }

    }

    @Override
    public Class<SignatureFragment> getMasterClass() {
        return SignatureFragment.class;
    }

    @Override
    public void applyLogger(SignatureFragment master, NamedLoggerProvider<?> provider) {
        // The cast assumes the provider returns a Logger for this name; any other type throws
        // ClassCastException here.
        master.logger = (Logger) provider.get("SignatureFragment");
    }

    @Override
    public void applyFindViews(SignatureFragment master, Activity activity) {
        // Searches the whole window's decor view, not just the fragment's own view, so IDs from
        // other layouts in the window are reachable too.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SignatureFragment master, View view) {
        // A lookup yields null when the ID is absent from the tree, leaving that field null. A
        // view of another class throws ClassCastException on assignment.
        master.scrollView = view.findViewById(R.id.signatureFragment_scrollView);
        master.accountBox = view.findViewById(R.id.signatureFragment_accountBox);
        master.contactTextView = view.findViewById(R.id.signatureFragment_contactTextView);
        master.paymentTypeView = view.findViewById(R.id.signatureFragment_paymentTypeView);
        master.tabLayout = view.findViewById(R.id.signatureFragment_tabLayout);
        master.viewPager = view.findViewById(R.id.signatureFragment_viewPager);
        master.stopContactPhoneNumberEditText = view.findViewById(R.id.signatureFragment_stopContactPhoneNumberEditText);
        master.stopsContainer = view.findViewById(R.id.signatureFragment_stopsContainer);
        master.voucherPhotoImageView = view.findViewById(R.id.signatureFragment_voucherPhotoImageView);
        master.stopContactEditText = view.findViewById(R.id.signatureFragment_stopContactEditText);
        master.signatureLayout = view.findViewById(R.id.signatureFragment_signatureLayout);
        master.jobNumberTextView = view.findViewById(R.id.signatureFragment_jobNumberTextView);
        master.accountTextView = view.findViewById(R.id.signatureFragment_accountTextView);
        master.stopContactLayout = view.findViewById(R.id.signatureFragment_stopContactLayout);
        master.contactBox = view.findViewById(R.id.signatureFragment_contactBox);
        master.onlyOneMethodRequiredTitle = view.findViewById(R.id.signatureFragment_onlyOneMethodRequiredTitle);
        master.voucherLayout = view.findViewById(R.id.signatureFragment_voucherLayout);

    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final SignatureFragment master) {
        // Collects the single registration under the DialogEvent class and hands it back to the
        // caller.
        SubscriptionHandler handler = new SubscriptionHandler();
        // The observer is registered with 0 as the final register argument.
        handler.add(BaseDialogFragment.DialogEvent.class, bus.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // A new filter is built for each event. Only the three listed topics pass, so a
                // DialogEvent with topic "NO_CAMERA_PERMISSION" is dropped here before reaching
                // the fragment.
                if (!new TopicsFilter("SKIP_SIGNATURE_CONFIRM", "UPLOAD_SIGNATURE_FAILED_CONFIRM", "UPLOAD_VOUCHER_FAILED_CONFIRM").accepts(null, null, event)) return;
                master.onDialogEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(SignatureFragment master, Bundle saveTo) {
        // UUID is Serializable, so it goes into the Bundle as-is. A null id is stored as null.
        saveTo.putSerializable("SignatureFragment_signaturePassengerId", master.signaturePassengerId);

    }

    @Override
    public void applyRestoreRetains(SignatureFragment master, Bundle from) {
        // A missing key makes getSerializable return null, which clears the field.
        master.signaturePassengerId = (UUID) from.getSerializable("SignatureFragment_signaturePassengerId");

    }

    @Override
    public void inject(final MetaScope<?> __scope__, final SignatureFragment master) {
        // Only a DriverAppScope injects. For any other scope, jobs, availability and factory keep
        // whatever values they had.
        if (__scope__.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl $scope = (DriverAppScope_Metacode.MetaScopeImpl) __scope__;
            master.jobs = $scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.availability = $scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // The factory asks the scope's producers on every call rather than once. Each
            // getPassenger or getMeetingBoard call therefore returns whatever that producer's
            // getInstance gives at that moment.
            master.factory = new SignatureFragment.MetaFactory() {
                @Override
                public Passenger getPassenger() {
                    return $scope.com_telsaria_taxi_mobile_driver_orm_entity_Passenger_DriverAppScope_MetaProducer().getInstance();
                }

                @Override
                public MeetingBoard getMeetingBoard() {
                    return $scope.com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_DriverAppScope_MetaProducer().getInstance();
                }

            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        if (__scope__.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl $scope = (DriverAppScope_Metacode.MetaScopeImpl) __scope__;
            // The provider is a static field shared by all SignatureFragment instances, and the
            // last injectStatic call replaces it. Its get asks the scope's producer on each call.
            SignatureFragment.provider = new Provider<SignatureFragment>() {
                @Override
                public SignatureFragment get() {
                    return $scope.com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_DriverAppScope_MetaProducer().getInstance();
                }

            };
        }
    }

}
