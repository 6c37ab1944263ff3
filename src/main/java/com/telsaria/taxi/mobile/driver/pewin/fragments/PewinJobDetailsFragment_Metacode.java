/*
 * Binds the four actual-data views of PewinJobDetailsFragment by resource id and supplies a
 * producer that creates the fragment for an ExtAppScope. The Activity overload searches the whole
 * window hierarchy. The View overload searches only beneath the view it is given. Binding must
 * happen before the fragment's updatePriceViews runs, or that method meets null fields.
 */
package com.telsaria.taxi.mobile.driver.pewin.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class PewinJobDetailsFragment_Metacode implements FindViewMetacode<PewinJobDetailsFragment>, Metacode<PewinJobDetailsFragment> {
    @Override
    public Class<PewinJobDetailsFragment> getMasterClass() {
        return PewinJobDetailsFragment.class;
    }

    @Override
    public void applyFindViews(PewinJobDetailsFragment master, Activity activity) {
        // Delegates to the View overload, using the activity's decor view as the root of its
        // window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PewinJobDetailsFragment master, View view) {
        // actualDataLayout stays a plain View, while the other three are cast to TextView. A
        // layout that gives one of those ids to another widget type therefore throws
        // ClassCastException, and a missing id leaves the field null.
        master.actualDataLayout = view.findViewById(R.id.pewinJobDetailsFragment_actualDataLayout);
        master.actualDistanceTextView = (TextView) view.findViewById(R.id.pewinJobDetailsFragment_actualDistanceTextView);
        master.actualDistanceMsrTextView = (TextView) view.findViewById(R.id.pewinJobDetailsFragment_actualDistanceMsrTextView);
        master.actualJourneyTimeTextView = (TextView) view.findViewById(R.id.pewinJobDetailsFragment_actualJourneyTimeTextView);
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer {
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends PewinJobDetailsFragment> getEntityClass() {
            return PewinJobDetailsFragment.class;
        }

        @Override
        public PewinJobDetailsFragment getInstance() {
            // Each call creates a new fragment through the no-argument constructor.
            return new PewinJobDetailsFragment();
        }

    }

}
