/*
 * Gives PassengerChatActivity its two named loggers and provides a producer that implements a
 * nested interface of DriverAppScope_Metacode. The producer reports PassengerChatActivity as its
 * entity class, builds a new instance on every getInstance call and always says it is implemented.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.chat;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PassengerChatActivity_Metacode implements Metacode<PassengerChatActivity>, LogMetacode<PassengerChatActivity> {
	    @Override
	public Class<PassengerChatActivity> getMasterClass() {
	return PassengerChatActivity.class;
}

    public void applyLogger(PassengerChatActivity master, NamedLoggerProvider<?> provider) {
        // The DriverActivity logger goes to daLogger, which onBackPressed uses; either cast throws
        // ClassCastException if the provider returns another type.
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("PassengerChatActivity");
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer {


	                @Override
	        public Class<? extends PassengerChatActivity> getEntityClass() {
	            return PassengerChatActivity.class;
	        }

	        @Override
	        public PassengerChatActivity getInstance() {
	            // A fresh object per call; no instance is cached.
	            return new PassengerChatActivity();
	        }

	        @Override
	        public boolean isImplemented() {
	            return true;
	        }

	        public DriverAppScope __scope__;

	        public MetaProducerImpl(DriverAppScope __scope__) { this.__scope__ = __scope__; }
	    }

}
