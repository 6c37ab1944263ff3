/*
 * Base fragment that adds a driver delegator, filled by injection from a driver activity scope.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.base;

import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;

public class DriverFragment extends ChinaFragment {

    protected DriverFragmentDelegator driverDelegator;
}
