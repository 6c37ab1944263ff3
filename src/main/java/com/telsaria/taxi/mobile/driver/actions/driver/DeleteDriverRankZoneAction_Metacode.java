/*
 * Prepares a DeleteDriverRankZoneAction: names its logger, checks that driverId is set, and fills
 * dbManager from a ChinaAppScope. Each method writes straight into the action's fields.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.ValidatorMetacode;

public class DeleteDriverRankZoneAction_Metacode implements Metacode<DeleteDriverRankZoneAction>,LogMetacode<DeleteDriverRankZoneAction>,ValidatorMetacode<DeleteDriverRankZoneAction>,InjectMetacode<DeleteDriverRankZoneAction>
{
	public Class<DeleteDriverRankZoneAction> getMasterClass() {
		return DeleteDriverRankZoneAction.class;
	}

	public void applyLogger(DeleteDriverRankZoneAction master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger)provider.get("DeleteDriverRankZoneAction");
	}

	/**
	 * Returns one message per failed rule, so an empty list means valid; zoneId is not checked
	 * because a null zone is looked up at run time.
	 */
	public List<String> applyValidation(final DeleteDriverRankZoneAction master) {
		List<String> list = new ArrayList<String>();
		NotNull nn = new NotNull();
		if (!nn.validate(master, master.driverId, "driverId"))
			list.add(nn.describeError());
		return list;
	}

	public void inject(final MetaScope<?> scope, final DeleteDriverRankZoneAction master) {
		// Any other scope leaves dbManager as it was, and execute needs it for every query.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * No static fields to fill, so this does nothing.
	 */
	public void injectStatic(final MetaScope<?> __scope) {
	}

}
