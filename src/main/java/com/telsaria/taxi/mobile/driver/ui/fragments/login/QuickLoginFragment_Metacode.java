/*
 * Fills in QuickLoginFragment's fields from outside the class. It looks up the fragment's six
 * views by id and copies password, driverCallsigns and vehicleCallsign into and out of a Bundle
 * under fixed keys. It also takes the fragment's ActionExecutor from the application scope.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class QuickLoginFragment_Metacode implements Metacode<QuickLoginFragment>, FindViewMetacode<QuickLoginFragment>, RetainMetacode<QuickLoginFragment>, InjectMetacode<QuickLoginFragment> {

    @Override
    public Class<QuickLoginFragment> getMasterClass() {
        return QuickLoginFragment.class;
    }

    @Override
    public void applyFindViews(QuickLoginFragment master, Activity activity) {
        // Uses the window's decor view as the root for the same id lookups.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(QuickLoginFragment master, View view) {
        master.addDriverButton = (Button) view.findViewById(R.id.quickLoginFragment_addDriverButton);
        master.backButton = (Button) view.findViewById(R.id.quickLoginFragment_backButton);
        master.driversRecyclerView = (RecyclerView) view.findViewById(R.id.quickLoginFragment_driversRecyclerView);
        master.vehicleEditText = (EditText) view.findViewById(R.id.quickLoginFragment_vehicleEditText);
        master.passwordEditText = (EditText) view.findViewById(R.id.quickLoginFragment_passwordEditText);
        master.loginButton = (Button) view.findViewById(R.id.quickLoginFragment_loginButton);
    }

    @Override
    public void applySaveRetains(QuickLoginFragment master, Bundle bundle) {
        // Keys must match those in applyRestoreRetains; the callsign list, null entries included,
        // is stored as a Serializable ArrayList.
        bundle.putString("QuickLoginFragment_password", master.password);
        bundle.putSerializable("QuickLoginFragment_driverCallsigns", master.driverCallsigns);
        bundle.putString("QuickLoginFragment_vehicleCallsign", master.vehicleCallsign);
    }

    @Override
    public void applyRestoreRetains(QuickLoginFragment master, Bundle bundle) {
        master.password = bundle.getString("QuickLoginFragment_password");
        // A missing key gives null, so initRetains recreates the list with one empty row and
        // doLoginAsyncTask rebuilds the password.
        master.driverCallsigns = (ArrayList) bundle.getSerializable("QuickLoginFragment_driverCallsigns");
        master.vehicleCallsign = bundle.getString("QuickLoginFragment_vehicleCallsign");
    }

    @Override
    public void inject(final MetaScope<?> scope, final QuickLoginFragment master) {
        // Injects only when the scope is assignable to ChinaAppScope; otherwise actionExecutor is
        // left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
