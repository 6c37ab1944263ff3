/*
 * Wires TaximeterFragment into Jeta: a producer that creates the fragment for DriverAppScope,
 * logger naming, presenter injection, the static provider behind TaximeterFragment.newInstance,
 * and lookup of the taximeter views. injectStatic must run before newInstance is called.
 * applyFindViews must run on the inflated layout before updatePriceViews touches the text views.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;

import org.brooth.jeta.Provider;

public class TaximeterFragment_Metacode implements org.brooth.jeta.Metacode<TaximeterFragment>, org.brooth.jeta.log.LogMetacode<TaximeterFragment>, org.brooth.androjeta.ui.FindViewMetacode<TaximeterFragment>, org.brooth.jeta.inject.InjectMetacode<TaximeterFragment>
{


    /**
     * Producer for TaximeterFragment under DriverAppScope. It reports itself as implemented, and
     * each getInstance call creates a new fragment with a plain constructor, never reusing one.
     */
    public static class MetaProducerImpl implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer
    {

        public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;


        public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope scope)
        {
            super();
            this.__scope__ = scope;
        }

        public boolean isImplemented()
        {
            return true;
        }

        public Class<? extends TaximeterFragment> getEntityClass()
        {
            return TaximeterFragment.class;
        }

        public TaximeterFragment getInstance()
        {
            return new TaximeterFragment();
        }

    }


    public Class<TaximeterFragment> getMasterClass()
    {
        return com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment.class;
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                 LOGGER_METHODS                                                     //
// Defined by:                                                                                                        //
// org.brooth.jeta.log.LogMetacode                                                                                    //
//--------------------------------------------------------------------------------------------------------------------//
    public void applyLogger(TaximeterFragment master, org.brooth.jeta.log.NamedLoggerProvider<?> provider)
    {
        // Named "TaximeterFragment". The cast to the app's Logger throws ClassCastException for
        // any other provider result.
        master.logger = (Logger) provider.get("TaximeterFragment");
    }


//--------------------------------------------------------------------------------------------------------------------//
//                                                  INJECTIONS                                                        //
// Defined by:                                                                                                        //
// org.brooth.jeta.inject.InjectMetacode                                                                              //
//--------------------------------------------------------------------------------------------------------------------//
    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final TaximeterFragment master)
    {
        // Only a DriverAppScope yields the presenter, and other scopes leave taximeterPresenter
        // unset, although updateClientPriceView needs it.
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class))
        {
            master.taximeterPresenter = ((com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter) ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer().getInstance());
        }

    }

    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope)
    {
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class))
        {
            // The scope is captured by the provider, so each later get() goes to this scope's
            // TaximeterFragment producer at the time of the call.
            final com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl scopeImpl = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope;
            TaximeterFragment.provider = new Provider<TaximeterFragment>()
            {
                @Override
                public TaximeterFragment get()
                {
                    return scopeImpl.com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }

    }

//--------------------------------------------------------------------------------------------------------------------//
//                                                VIEW_FINDER_METHODS                                                 //
// Defined by:                                                                                                        //
// org.brooth.androjeta.ui.FindViewMetacode                                                                           //
//--------------------------------------------------------------------------------------------------------------------//
    public void applyFindViews(TaximeterFragment master, Activity activity)
    {
        // Searches the activity's whole window through its decor view, using the same ids as the
        // View overload.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(TaximeterFragment master, View view)
    {
        // findViewById returns null when an id is absent under the given view, and each cast
        // throws ClassCastException if the view found has another type. The three text views must
        // be found, or the setText calls in TaximeterFragment.updatePriceViews throw
        // NullPointerException.
        master.actualDistanceMeasurementTextView = ((android.widget.TextView) view.findViewById(R.id.taximeterFragment_actualDistanceMeasurementTextView));
        master.actualDistanceBox = ((android.widget.TableRow) view.findViewById(R.id.taximeterFragment_actualDistanceBox));
        master.actualDistanceTextView = ((android.widget.TextView) view.findViewById(R.id.taximeterFragment_actualDistanceTextView));
        master.actualJourneyTimeTextView = ((android.widget.TextView) view.findViewById(R.id.taximeterFragment_actualJourneyTimeTextView));
        master.actualJourneyTimeBox = ((android.widget.TableRow) view.findViewById(R.id.taximeterFragment_actualJourneyTimeBox));
    }

}
