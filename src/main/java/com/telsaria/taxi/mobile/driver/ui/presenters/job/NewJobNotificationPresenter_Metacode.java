/*
 * Jeta metacode for NewJobNotificationPresenter; its MetaProducerImpl lazily creates one presenter
 * per producer, using double-checked locking on a volatile field.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.jeta.Metacode;

public class NewJobNotificationPresenter_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter> {
    @Override public Class<com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter.class;
    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_MetaProducer {
        /**
         * Volatile so that the unsynchronized null check sees a fully constructed presenter.
         */
        private volatile com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter instance;

        public DriverScreenScope __scope__;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override public Class<? extends com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter> getEntityClass() {
            return com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter.class;
        }

        /**
         * This overload reaches the one-argument constructor, whose NewJobTimerPresenter
         * superclass throws IllegalStateException, so usable presenters come only from the
         * two-argument overload.
         */
        @Override public com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        /**
         * The ids are used only when no instance exists yet; a later call for another job still
         * returns the first presenter, with the first driverId and jobId.
         */
        @Override public com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter getInstance(java.util.UUID driverId, java.util.UUID jobId) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter(__scope__, driverId, jobId);
                    }
                }
            }
            return instance;
        }

        @Override public boolean isImplemented() {
            return true;
        }

    }
}
