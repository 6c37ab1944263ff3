/*
 * Builds the lookup table that the Jeta metasitory uses to find the metacode class belonging to
 * each annotated class in this module. Each entry maps a master class to a Context that holds the
 * class, a Provider that makes a new instance of its metacode, and the annotation types that the
 * class carries. Those annotations are Implementation for the scope providers, Module for the
 * module, Scope for the two scopes, and Producer or FindView for actions, fragments and the price
 * entity. Nothing is cached, so every call to get() builds the whole table again.
 */
package com.telsaria.taxi.mobile.driver.pewin;

import com.telsaria.taxi.mobile.driver.pewin.actions.job.PewinSyncJobAction;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.PewinSyncJobAction_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.stop.PewinCommitNewStopAction;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.stop.PewinCommitNewStopAction_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.entity.PewinPrice;
import com.telsaria.taxi.mobile.driver.pewin.entity.PewinPrice_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobDetailsFragment_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobFinisherFragment;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobFinisherFragment_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtActivityScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtActivityScope_Provider_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_ProviderImpl_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtModule;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtModule_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.util.Implementation;

public class MetasitoryContainer implements MapMetasitoryContainer {
    @Override
    public Map<Class<?>, Context> get() {
        // Class objects are unique per class loader, so comparing keys by reference is enough here
        // and avoids calling equals and hashCode on each lookup.
        Map<Class<?>, Context> map = new IdentityHashMap<Class<?>, Context>();
        // Nested provider classes are keyed by their own Class object, so ExtAppScope.ProviderImpl
        // and ExtAppScope are two separate entries.
        map.put(ExtAppScope.ProviderImpl.class, new Context(ExtAppScope.ProviderImpl.class, new Provider<ExtAppScope_ProviderImpl_Metacode>() {
            @Override
            public ExtAppScope_ProviderImpl_Metacode get() {
                // The Provider makes a new metacode object on every get() call and does not keep
                // one shared instance.
                return new ExtAppScope_ProviderImpl_Metacode();
            }
        }, new Class[]{Implementation.class}));
        map.put(ExtActivityScope.Provider.class, new Context(ExtActivityScope.Provider.class, new Provider<ExtActivityScope_Provider_Metacode>() {
            @Override
            public ExtActivityScope_Provider_Metacode get() {
                return new ExtActivityScope_Provider_Metacode();
            }
        }, new Class[]{Implementation.class}));
        // ExtModule is the only entry tagged with Jeta's Module annotation, which is why that
        // annotation is written out with its full package name.
        map.put(ExtModule.class, new Context(ExtModule.class, new Provider<ExtModule_Metacode>() {
            @Override
            public ExtModule_Metacode get() {
                return new ExtModule_Metacode();
            }
        }, new Class[]{org.brooth.jeta.inject.Module.class}));
        // This is the only entry with two annotation types, because the fragment uses both view
        // lookup and producer injection.
        map.put(PewinJobDetailsFragment.class, new Context(PewinJobDetailsFragment.class, new Provider<PewinJobDetailsFragment_Metacode>() {
            @Override
            public PewinJobDetailsFragment_Metacode get() {
                return new PewinJobDetailsFragment_Metacode();
            }
        }, new Class[]{FindView.class, Producer.class}));
        // Both scope classes are tagged Scope, so a lookup by the Scope annotation returns these
        // two entries.
        map.put(ExtAppScope.class, new Context(ExtAppScope.class, new Provider<ExtAppScope_Metacode>() {
            @Override
            public ExtAppScope_Metacode get() {
                return new ExtAppScope_Metacode();
            }
        }, new Class[]{Scope.class}));
        map.put(ExtActivityScope.class, new Context(ExtActivityScope.class, new Provider<ExtActivityScope_Metacode>() {
            @Override
            public ExtActivityScope_Metacode get() {
                return new ExtActivityScope_Metacode();
            }
        }, new Class[]{Scope.class}));
        // The two action classes, the job finisher fragment and the price entity are tagged
        // Producer, which lets instances of them be created through their metacode's producer.
        map.put(PewinCommitNewStopAction.class, new Context(PewinCommitNewStopAction.class, new Provider<PewinCommitNewStopAction_Metacode>() {
            @Override
            public PewinCommitNewStopAction_Metacode get() {
                return new PewinCommitNewStopAction_Metacode();
            }
        }, new Class[]{Producer.class}));
        map.put(PewinSyncJobAction.class, new Context(PewinSyncJobAction.class, new Provider<PewinSyncJobAction_Metacode>() {
            @Override
            public PewinSyncJobAction_Metacode get() {
                return new PewinSyncJobAction_Metacode();
            }
        }, new Class[]{Producer.class}));
        map.put(PewinJobFinisherFragment.class, new Context(PewinJobFinisherFragment.class, new Provider<PewinJobFinisherFragment_Metacode>() {
            @Override
            public PewinJobFinisherFragment_Metacode get() {
                return new PewinJobFinisherFragment_Metacode();
            }
        }, new Class[]{Producer.class}));
        map.put(PewinPrice.class, new Context(PewinPrice.class, new Provider<PewinPrice_Metacode>() {
            @Override
            public PewinPrice_Metacode get() {
                return new PewinPrice_Metacode();
            }
        }, new Class[]{Producer.class}));
        // Each call returns a new mutable map, so changes a caller makes to it do not affect later
        // calls.
        return map;
    }
}
