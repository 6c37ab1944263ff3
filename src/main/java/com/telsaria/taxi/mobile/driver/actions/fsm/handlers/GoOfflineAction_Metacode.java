/*
 * Gives a GoOfflineAction its logger through Jeta. Only LogMetacode is implemented, since nothing
 * else is injected.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class GoOfflineAction_Metacode implements Metacode<GoOfflineAction>,
		LogMetacode<GoOfflineAction> {

		@Override
		public Class<GoOfflineAction> getMasterClass() {
				return GoOfflineAction.class;
		}

		@Override
		public void applyLogger(final GoOfflineAction master, final NamedLoggerProvider<?> factory) {
				// The logger name is the class's simple name, so its warnings appear under
				// GoOfflineAction.
				master.logger = (Logger) factory.get("GoOfflineAction");
		}
}
