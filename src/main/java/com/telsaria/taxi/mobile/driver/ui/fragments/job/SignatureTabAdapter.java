/*
 * Supplies ViewPager2 pages for a list of signature methods, one page per entry. A SIGNATURE entry
 * becomes a SignatureTabFragment and any other type a PhotoSignatureTabFragment.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.SignatureMethodType;

import java.util.List;

public class SignatureTabAdapter extends FragmentStateAdapter {

    private final List<SignatureMethod> methods;

    public SignatureTabAdapter(Fragment fm, List<SignatureMethod> methods) {
        super(fm);
        // The list is held by reference, not copied, so page count and content follow later
        // changes to it.
        this.methods = methods;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position ranges from 0 to getItemCount() - 1.
        final SignatureMethod item = methods.get(position);

        Fragment fragment;
        if (item.type == SignatureMethodType.SIGNATURE) {
            ((Logger) MetaHelper.loggerProvider().get()).e("createFragment: TakeSignatureTabFragment");
            // Created without arguments. The page reads job and passenger data from its parent
            // SignatureFragment.
            fragment = new SignatureTabFragment();
        } else {
            ((Logger) MetaHelper.loggerProvider().get()).e("createFragment: TakeParcelPhotoTabFragment");
            fragment = new PhotoSignatureTabFragment();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }
}
