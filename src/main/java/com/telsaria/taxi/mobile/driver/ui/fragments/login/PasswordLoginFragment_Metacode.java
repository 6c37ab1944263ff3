/*
 * Sets up a PasswordLoginFragment for the Jeta framework. It fills the loggers by name, binds four
 * views by id, injects the action executor from the app scope, and saves passwordHash to a Bundle
 * and restores it from one. The View overload of applyFindViews does the lookups, and the Activity
 * overload passes it the window's decor view. MetaProducerImpl creates a bare fragment for the
 * driver scope; it keeps the scope but does not read it in getInstance.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PasswordLoginFragment_Metacode
    implements Metacode<PasswordLoginFragment>,
        LogMetacode<PasswordLoginFragment>,
        FindViewMetacode<PasswordLoginFragment>,
        RetainMetacode<PasswordLoginFragment>,
        InjectMetacode<PasswordLoginFragment>
{

    @Override
    public Class<PasswordLoginFragment> getMasterClass() {
        return PasswordLoginFragment.class;
    }

    @Override
    public void applyLogger(PasswordLoginFragment master, NamedLoggerProvider<?> provider) {
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("PasswordLoginFragment");
    }

    @Override
    public void applyFindViews(PasswordLoginFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PasswordLoginFragment master, View view) {
        // The fragment's initViews calls methods on all four fields, so each id must exist in the
        // layout; a missing id leaves its field null.
        master.loginButton = (Button) view.findViewById(R.id.passwordLoginFragment_loginButton);
        master.backButton = (Button) view.findViewById(R.id.passwordLoginFragment_backButton);
        master.passwordEditText = (EditText) view.findViewById(R.id.passwordLoginFragment_passwordEditText);
        master.loginEditText = (EditText) view.findViewById(R.id.passwordLoginFragment_loginEditText);
    }

    @Override
    public void applySaveRetains(PasswordLoginFragment master, Bundle outState) {
        // The current hash, which may be null, is saved under a key specific to this fragment, so
        // after a recreate the hash stays matched to the stub still shown in the field.
        outState.putString("PasswordLoginFragment_passwordHash", master.passwordHash);
    }

    @Override
    public void applyRestoreRetains(PasswordLoginFragment master, Bundle savedState) {
        // If the key is absent, getString returns null, and the next login then hashes whatever
        // text the field holds.
        master.passwordHash = savedState.getString("PasswordLoginFragment_passwordHash");
    }

    @Override
    public void inject(final MetaScope<?> scope, final PasswordLoginFragment master) {
        // Only a scope assignable to ChinaAppScope supplies the executor; the cast relies on this
        // check.
        if (scope.isAssignable(ChinaAppScope.class))
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        /* Stub! Invocation [injectStatic] ignored */
    }

    // <editor-fold desc="Producers">

    // <editor-fold desc="com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer">
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer
    {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PasswordLoginFragment> getEntityClass() {
            return PasswordLoginFragment.class;
        }

        @Override
        public PasswordLoginFragment getInstance() {
            // Each call returns a new fragment with no fields set; none of the logger, view,
            // retain or inject steps are applied here.
            final PasswordLoginFragment __instance__ = new PasswordLoginFragment();
            return __instance__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
    // </editor-fold>

    // </editor-fold>
}
