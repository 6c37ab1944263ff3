/*
 * Abstract base for the driver app's dialog fragments; it adds a driverDelegator field that
 * DriverBaseDialogFragment_Metacode fills from a driver activity scope.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.base;

import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;

@SuppressWarnings("unused")
public abstract class DriverBaseDialogFragment extends BaseDialogFragment {

    protected DriverFragmentDelegator driverDelegator;

}
