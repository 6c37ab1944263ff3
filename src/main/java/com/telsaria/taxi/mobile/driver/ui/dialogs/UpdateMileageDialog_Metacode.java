/*
 * Injects the uiUtils and prefs fields of an UpdateMileageDialog from a dependency scope. Both
 * come from the scope's producers and are set only when the scope is assignable to ChinaAppScope;
 * any other scope leaves them unchanged. createDialog reads both fields, so injection must happen
 * before it runs. injectStatic has nothing to inject.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateMileageDialog_Metacode implements Metacode<UpdateMileageDialog>, InjectMetacode<UpdateMileageDialog>
{
	@Override
	public Class<UpdateMileageDialog> getMasterClass()
	{
		return UpdateMileageDialog.class;
	}

	@Override
	public void inject(MetaScope<?> scope, UpdateMileageDialog master)
	{
		if (scope.isAssignable(ChinaAppScope.class))
		{
			ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.uiUtils = chinaAppScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = chinaAppScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope)
	{
	}
}
