/*
 * Binds a SignatureTabFragment's logger named "SignatureTabFragment", its clearButton, signBox and
 * footerTextView views, and a TimeProvider taken only from a ChinaAppScope.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings("ALL")
public class SignatureTabFragment_Metacode implements Metacode<SignatureTabFragment>, LogMetacode<SignatureTabFragment>,
        FindViewMetacode<SignatureTabFragment>, InjectMetacode<SignatureTabFragment> {

    @Override
    public Class<SignatureTabFragment> getMasterClass() {
        return SignatureTabFragment.class;
    }

    @Override
    public void applyLogger(SignatureTabFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("SignatureTabFragment");
    }

    @Override
    public void applyFindViews(SignatureTabFragment master, Activity activity) {
        // Searches the whole window's decor view rather than the fragment's own view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SignatureTabFragment master, View view) {
        // An ID absent from the tree leaves its field null. SignatureTabFragment.initViews then
        // fails when it uses signBox or clearButton.
        master.clearButton = view.findViewById(R.id.signatureTabFragment_clearButton);
        master.signBox = view.findViewById(R.id.signatureTabFragment_signBox);
        master.footerTextView = view.findViewById(R.id.signatureTabFragment_footerTextView);

    }

    @Override
    public void inject(final MetaScope<?> __scope__, final SignatureTabFragment master) {
        // Any other scope leaves timeProvider unset, and updateFooterView would then throw at
        // timeProvider.getDate().
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl $scope = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            master.timeProvider = $scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * SignatureTabFragment has no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

}
