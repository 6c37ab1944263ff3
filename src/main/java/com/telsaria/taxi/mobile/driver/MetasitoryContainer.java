/*
 * Builds a lookup table from application classes to Context records. Each record holds the class
 * itself, a Provider that makes that class's companion _Metacode object, and the annotation types
 * recorded for it. The one method, get(), fills a new IdentityHashMap on every call, so nothing is
 * shared or cached between calls and each caller owns the map it receives. Each anonymous Provider
 * builds a fresh metacode object whenever its own get() runs. A nested class's metacode type joins
 * the outer and inner names with an underscore, so DriverBidListFragment.ViewHolder pairs with
 * DriverBidListFragment_ViewHolder_Metacode.
 */
package com.telsaria.taxi.mobile.driver;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.jeta.Provider;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;

/**
 * The class keeps no fields, so every instance returns an equal table and any instance can serve;
 * all of its content lives in the put calls inside get().
 */
public class MetasitoryContainer implements MapMetasitoryContainer {

    /**
     * get() performs 392 put calls and then returns the map. Each call allocates 392 Context
     * objects and 392 anonymous Provider objects anew, so a caller that looks up classes often
     * should keep one returned map rather than call get() again.
     */
    @Override
    public Map<Class<?>, Context> get() {
        // IdentityHashMap matches keys with == instead of equals(); Class does not override
        // equals, so a lookup finds the same entries either way. The map keeps no insertion order,
        // so the order of the puts below has no effect on lookups or iteration. A repeated key
        // would silently replace the earlier Context.
        Map<Class<?>, Context> map = new IdentityHashMap<Class<?>, Context>();
        // Every put repeats one pattern: the map key and the Context's first argument are the same
        // Class, and the Provider's type argument is that class's _Metacode type. Changing one of
        // the three without the other two breaks the pairing. This first entry records Retain, Log
        // and FindView.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoSignatureTabFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoSignatureTabFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoSignatureTabFragment_Metacode>() {
                    // Runs each time the Context asks for the metacode and returns a new
                    // PhotoSignatureTabFragment_Metacode on every call; no instance is kept, so
                    // two calls never return the same object.
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoSignatureTabFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoSignatureTabFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Keyed by the nested class DriverBidListFragment.ViewHolder; its metacode type flattens
        // the nesting into one name. The outer DriverBidListFragment has its own entry further
        // down with a different array, and a lookup with the outer class never returns this one,
        // because keys match by exact Class. Only FindView is recorded here.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment.ViewHolder.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment.ViewHolder.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment_ViewHolder_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment_ViewHolder_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment_ViewHolder_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.ui.FindView.class }) );
        // Log and FindView, the same pair as the first entry without Retain.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Adds Subscribe to the Log and FindView pair of the entry above; Inject is not among the
        // three.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // One of two entries that record Retain and nothing else; the other, for
        // SplitPaymentReminderDialogFragment, follows directly.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoBrowserFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoBrowserFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoBrowserFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoBrowserFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoBrowserFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class }) );
        // Same single-annotation array as PhotoBrowserFragment's entry; the two entries differ
        // only in the class and its metacode type.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class }) );
        // Retain plus Log, a step between the Retain-only entries above and the Subscribe and Log
        // entries that follow.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.NavigatorDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.NavigatorDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.NavigatorDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.NavigatorDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.NavigatorDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class }) );
        // Subscribe and Log; AvailableRankZoneListActivity's entry repeats this exact
        // two-annotation array next.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Matches ChatActivity's array. AvailableRankZoneListFragment, a different class, has its
        // own entry later with Inject added to the same pair.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.zones.AvailableRankZoneListActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.zones.AvailableRankZoneListActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.zones.AvailableRankZoneListActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.zones.AvailableRankZoneListActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.zones.AvailableRankZoneListActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // One of two entries whose array is NotNull alone; the later entries that record NotNull
        // pair it with Inject. NotNull is referenced through the validate.alias package.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.price.SetPaidAmountAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.validate.alias.NotNull.class }) );
        // Same NotNull-only array as SetPaidAmountAction's entry just above.
        map.put(com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.bids.ReceiveDriverBidAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.validate.alias.NotNull.class }) );
        // Starts a run of nine consecutive entries that each record Log and nothing else, ending
        // with UpdatePassengerPosition.
        map.put(com.telsaria.taxi.mobile.driver.ui.views.ScaleableImageView.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.views.ScaleableImageView.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.views.ScaleableImageView_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.views.ScaleableImageView_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.views.ScaleableImageView_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Second of the nine Log-only entries. JobPhotosFragment is a separate key with its own
        // six-annotation entry, and nothing recorded there applies to this class.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosAdapter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosAdapter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosAdapter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosAdapter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosAdapter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Keyed by the nested CustomPeriodDialogFragment inside JobHistoryListFragment, with the
        // two names joined by an underscore in the metacode type. The outer fragment's entry, with
        // six annotations, appears later and is a separate key. Only Log is recorded for the
        // nested class.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment.CustomPeriodDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment.CustomPeriodDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_CustomPeriodDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_CustomPeriodDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_CustomPeriodDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Fourth Log-only entry in the run.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsAdapter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsAdapter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsAdapter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsAdapter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsAdapter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Log-only; from here to UpdatePassengerPosition the action classes record Log alone,
        // while most actions further down record Inject.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLogoutAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLogoutAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLogoutAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLogoutAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLogoutAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Log-only, the same array as the action entry above.
        map.put(com.telsaria.taxi.mobile.driver.actions.stability.ConfirmPushesReceivingAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.stability.ConfirmPushesReceivingAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.stability.ConfirmPushesReceivingAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.stability.ConfirmPushesReceivingAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.stability.ConfirmPushesReceivingAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Log-only. Other handler classes from the same package appear much later, with
        // Inject-based arrays.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Log-only. RestorePickupStopAndWaitStateAction, a separate class from the same package,
        // has a later entry with Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // Last of the nine Log-only entries; the next entries switch to Implementation.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        // First of four consecutive entries whose array is Implementation alone, each keyed by a
        // class nested in a scope type. The metacode name joins the scope and nested class names,
        // as in DriverActivityScope_Provider_Metacode.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverActivityScope.Provider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverActivityScope.Provider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Provider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Provider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Provider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.util.Implementation.class }) );
        // The nested class here is ProviderImpl, not Provider as in the three sibling entries, so
        // its metacode is DriverAppScope_ProviderImpl_Metacode. Renaming either part means
        // changing the key, the Context class and the Provider type together.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.ProviderImpl.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.ProviderImpl.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppScope_ProviderImpl_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppScope_ProviderImpl_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppScope_ProviderImpl_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.util.Implementation.class }) );
        // Implementation-only like its neighbours. SessionScope itself has a separate entry with
        // Subject and Scope, and this nested Provider is a distinct key.
        map.put(com.telsaria.taxi.mobile.driver.meta.SessionScope.Provider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.SessionScope.Provider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.SessionScope_Provider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.SessionScope_Provider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.SessionScope_Provider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.util.Implementation.class }) );
        // Last of the four Implementation entries; DriverScreenScope's own entry, recording Scope,
        // appears near the end of the map.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.Provider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.Provider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Provider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Provider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Provider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.util.Implementation.class }) );
        // The one entry in the map whose array holds Module.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverModule.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverModule.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverModule_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverModule_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverModule_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Module.class }) );
        // First entry that carries six annotations: Inject, Retain, Subscribe, Log, FindView and
        // Producer. Eight entries in the map share exactly this set.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Four of those six; Retain and Subscribe are absent.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Five of the six; only Subscribe is missing, whereas DeviceIdLoginFragment's entry above
        // also lacks Retain.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain and FindView only. Neither Log nor Producer appears, unlike the two login
        // fragment entries above.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.login.QuickLoginFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.login.QuickLoginFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.login.QuickLoginFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.login.QuickLoginFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.login.QuickLoginFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.androjeta.ui.FindView.class }) );
        // The full six without Producer; BaseChatFragment's entry next has the identical array.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Same five-annotation array as BaseLoginFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.chat.BaseChatFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.chat.BaseChatFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.chat.BaseChatFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.chat.BaseChatFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.chat.BaseChatFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Second entry with the full six-annotation set.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Full six again, matching StatusBarFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and FindView; DriverBidListFragment, RankServiceQueuesFragment and several
        // activities below record the same three.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureTabFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureTabFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureTabFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureTabFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureTabFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Full six-annotation set.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Full six again; JobDetailsFragment and EditJobDetailsFragment carry identical arrays.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log, FindView and Producer; Retain and Subscribe are absent.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Outer class of the ViewHolder entry near the top. This entry records Inject, Log and
        // FindView, while the nested ViewHolder's records only FindView, and each is found only
        // through its own Class.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.bids.DriverBidListFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Five annotations: the full six without Retain.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Full six. Its nested CustomPeriodDialogFragment has a separate Log-only entry above.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and FindView, the same as SignatureTabFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.zones.RankServiceQueuesFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.zones.RankServiceQueuesFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.zones.RankServiceQueuesFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.zones.RankServiceQueuesFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.zones.RankServiceQueuesFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Same five as AlertViewFragment's entry: Inject, Subscribe, Log, FindView and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log, FindView and Producer, matching TaximeterFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and FindView.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Same three as CreditCardsBrowserActivity just above.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.NewCreditCardActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.NewCreditCardActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.NewCreditCardActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.NewCreditCardActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.NewCreditCardActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Inject, FindView and Producer with no Log, unlike the activities on either side.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Full six-annotation set.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.MainActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.MainActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.MainActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.MainActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.MainActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and FindView.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Inject, Subscribe, Log, FindView and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe, Log and FindView, without Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Log, FindView and Producer with no Inject; JobPhotosActivity's entry next has the same
        // three.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Same three as TaximeterActivity's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe, Log and FindView, like BaseJobDetailsActivity's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.EditStopActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Full six.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log, FindView and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Five annotations, without Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Subscribe, Log, FindView and Producer; Inject is absent here, though the neighbouring
        // job activity entries list it.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Same five as SignatureActivity's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Five annotations, without Retain.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Five annotations, without Subscribe.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe, Log and FindView.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Inject, Log, FindView and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe and FindView; Log is absent.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.bids.BidDetailsActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.bids.BidDetailsActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.bids.BidDetailsActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.bids.BidDetailsActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.bids.BidDetailsActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.androjeta.ui.FindView.class }) );
        // Inject, Log and FindView.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // The one entry in the map that records OnClick, alongside Inject, Retain, Log, FindView
        // and Producer. It lacks Subscribe, so its six annotations differ from the common
        // six-annotation set.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.androjeta.ui.OnClick.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe, Log and FindView.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneListActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneListActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneListActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneListActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneListActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class }) );
        // Inject, Retain, Subscribe and Log with no FindView; FindView does not appear again in
        // any array after this point.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Identical to NotificationFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.PassengerChatNotifyFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.PassengerChatNotifyFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.PassengerChatNotifyFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.PassengerChatNotifyFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.PassengerChatNotifyFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Retain, Subscribe, Log and Producer; ChatNotifyFragment's entry repeats this
        // exact array.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same five as CountdownTimerFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe and Producer, without Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.inject.Producer.class }) );
        // Five annotations: Inject, Retain, Subscribe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same five as RelateToAreaFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe and Log, like NotificationFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.EmergencyButtonFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.EmergencyButtonFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.EmergencyButtonFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.EmergencyButtonFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.EmergencyButtonFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Retain and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.TaximeterWidgetFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.TaximeterWidgetFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.TaximeterWidgetFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.TaximeterWidgetFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.TaximeterWidgetFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Retain and Producer; EditExtraDialog and DeclineJobDialogFragment below use the
        // same three.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe, Log and Producer. The two loyalty-card dialogs nested in
        // PaymentFragment have separate Inject-only entries near the end.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Same four as SearchAddressMapFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.ChooseStopFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Keyed by FinishJobConfirmDialog nested inside JobFinisherFragment, so the metacode type
        // is JobFinisherFragment_FinishJobConfirmDialog_Metacode. The array is Inject, Retain, Log
        // and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.FinishJobConfirmDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.FinishJobConfirmDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_FinishJobConfirmDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_FinishJobConfirmDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_FinishJobConfirmDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // The outer JobFinisherFragment adds Subscribe to the nested dialog's four, giving five;
        // the two entries stay independent keys.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same five as JobFinisherFragment's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain, Log and Producer, the same as the nested FinishJobConfirmDialog entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Retain and Producer, like EditExtraDialog's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.inject.Producer.class }) );
        // One of two entries that record Subject; the other is SessionScope's, two entries below.
        // The array here is Inject, Retain, Subscribe, Subject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.observer.Subject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Retain and Producer only.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.inject.Producer.class }) );
        // Subject and Scope. SessionScope.Provider, nested in this class, is a separate key near
        // the top with Implementation.
        map.put(com.telsaria.taxi.mobile.driver.meta.SessionScope.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.SessionScope.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.observer.Subject.class, org.brooth.jeta.inject.Scope.class }) );
        // First of four consecutive entries that record Observe; this one pairs it with Inject
        // only.
        map.put(com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.observer.Observe.class }) );
        // Inject, Observe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.DriverStatePresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.observer.Observe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Adds Subscribe to the previous entry's four, giving five.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.observer.Observe.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Observe, Log and Producer, the last of the four Observe entries.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.observer.Observe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Log, the set most of the service entries below also use.
        map.put(com.telsaria.taxi.mobile.driver.app.DriverApp.class,
            new Context(com.telsaria.taxi.mobile.driver.app.DriverApp.class,
                new Provider<com.telsaria.taxi.mobile.driver.app.DriverApp_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.app.DriverApp_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.app.DriverApp_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.app.SessionManager.class,
            new Context(com.telsaria.taxi.mobile.driver.app.SessionManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.app.SessionManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.app.SessionManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.app.SessionManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.rest.DriverRestManager.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.DriverRestManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.DriverRestManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.DriverRestManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.DriverRestManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.utils.StopsController.class,
            new Context(com.telsaria.taxi.mobile.driver.utils.StopsController.class,
                new Provider<com.telsaria.taxi.mobile.driver.utils.StopsController_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.utils.StopsController_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.utils.StopsController_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four as StopsController's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Subscribe only.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.chat.ChatFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.chat.ChatFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.chat.ChatFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.chat.ChatFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.chat.ChatFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.TakePhotoFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.TakePhotoFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.TakePhotoFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.TakePhotoFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.TakePhotoFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.UpdateFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.UpdateFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.UpdateFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.UpdateFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.UpdateFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log; AvailableRankZoneListActivity's entry near the top has
        // Subscribe and Log without Inject.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.zones.AvailableRankZoneListFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.zones.AvailableRankZoneListFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.zones.AvailableRankZoneListFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.zones.AvailableRankZoneListFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.zones.AvailableRankZoneListFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Subscribe, Log and Producer, with no Inject, unlike the presenter entries that follow.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe, Log and Producer; most presenter entries through
        // RankWorkflowPresenter repeat this set.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four-annotation presenter set.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.ElectricChargersPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.PassengerPositionPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Producer, without Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Log, without Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobTimerPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobTimerPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobTimerPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobTimerPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobTimerPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Back to the four-annotation presenter set.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverRefreshBidsPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.bids.DriverBidsStatusPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Same four; the last of the presenter run.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // First of ten consecutive service entries ending with StabilityIssueService. Each records
        // Inject, Subscribe and Log, except RelateToAreaService, which adds Producer.
        map.put(com.telsaria.taxi.mobile.driver.services.InstructionsService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.InstructionsService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.InstructionsService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.InstructionsService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.InstructionsService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.ChatService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.ChatService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.ChatService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.ChatService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.ChatService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // The one service in the run that adds Producer.
        map.put(com.telsaria.taxi.mobile.driver.services.RelateToAreaService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.RelateToAreaService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.RelateToAreaService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.RelateToAreaService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.RelateToAreaService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.UpdatesService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.UpdatesService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.UpdatesService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.UpdatesService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.UpdatesService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.TaximeterService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.TaximeterService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.TaximeterService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.TaximeterService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.TaximeterService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.MainService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.MainService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.MainService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.MainService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.MainService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.RemoteControlService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.RemoteControlService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.RemoteControlService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.RemoteControlService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.RemoteControlService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.RankPositionService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.RankPositionService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.RankPositionService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.RankPositionService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.RankPositionService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.NotificationService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.NotificationService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.NotificationService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.NotificationService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.NotificationService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Subscribe and Log.
        map.put(com.telsaria.taxi.mobile.driver.services.PassengerChatService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.PassengerChatService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.PassengerChatService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.PassengerChatService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.PassengerChatService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Last of the ten service entries.
        map.put(com.telsaria.taxi.mobile.driver.services.StabilityIssueService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.StabilityIssueService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.StabilityIssueService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.StabilityIssueService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.StabilityIssueService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class }) );
        // Inject, NotNull and Log. The nine entries after it drop Log and keep Inject with
        // NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver.DeleteDriverRankZoneAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class, org.brooth.jeta.log.Log.class }) );
        // Inject and NotNull, first of nine consecutive entries with this pair.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.SendJoinRankServiceQueueRequestAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.SendJoinRankServiceQueueRequestAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.SendJoinRankServiceQueueRequestAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.SendJoinRankServiceQueueRequestAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.SendJoinRankServiceQueueRequestAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.GetRankZoneAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.GetRankZoneAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.GetRankZoneAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.GetRankZoneAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.GetRankZoneAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.JoinRankZoneAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.JoinRankZoneAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.JoinRankZoneAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.JoinRankZoneAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.JoinRankZoneAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.LeaveRankServiceQueueAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.LeaveRankServiceQueueAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.LeaveRankServiceQueueAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.LeaveRankServiceQueueAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.LeaveRankServiceQueueAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.signature.UploadSignaturesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.signature.UploadSignaturesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.signature.UploadSignaturesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.signature.UploadSignaturesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.signature.UploadSignaturesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull. The other handlers from this package record Log, Inject or Producer,
        // but not NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtDropOffAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtDropOffAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtDropOffAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtDropOffAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtDropOffAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.account.UploadVoucherAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.account.UploadVoucherAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.account.UploadVoucherAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.account.UploadVoucherAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.account.UploadVoucherAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Inject and NotNull. SetPaidAmountAction, from the same package, records NotNull without
        // Inject.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.price.SetJobAsPaidAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // Last of the nine Inject and NotNull entries. ReceiveDriverBidAction, from the same
        // package, records NotNull alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.bids.PlaceDriverBidAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.bids.PlaceDriverBidAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.bids.PlaceDriverBidAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.bids.PlaceDriverBidAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.bids.PlaceDriverBidAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.validate.alias.NotNull.class }) );
        // First of three entries that record TypeCollector; this one pairs it with Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory.class,
            new Context(com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory.class,
                new Provider<com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.collector.TypeCollector.class, org.brooth.jeta.inject.Producer.class }) );
        // TypeCollector with Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.fsm.InstructionManager.class,
            new Context(com.telsaria.taxi.mobile.driver.fsm.InstructionManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.fsm.InstructionManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.fsm.InstructionManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.fsm.InstructionManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.collector.TypeCollector.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Third TypeCollector entry: Inject, TypeCollector and Producer.
        map.put(com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.collector.TypeCollector.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler.class,
            new Context(com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler.class,
                new Provider<com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer, first of nine consecutive entries with this set, ending with
        // JobPhotosPresenter.
        map.put(com.telsaria.taxi.mobile.driver.ui.DriverAlertManager.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.DriverAlertManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.DriverAlertManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.DriverAlertManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.DriverAlertManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Last of the nine Inject, Log and Producer entries.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.MeterPriceDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.MeterPriceDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.MeterPriceDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.MeterPriceDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.MeterPriceDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.EnterPasswordDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.EnterPasswordDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.EnterPasswordDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.EnterPasswordDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.EnterPasswordDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Log and Producer with no Inject; ViewJobActivity's entry next has the same pair.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.PaymentScreen.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.PaymentScreen.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.PaymentScreen_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.PaymentScreen_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.PaymentScreen_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log. DriverBidListFragment, a separate key, records FindView as well.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.bids.DriverBidListActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log. RankServiceQueuesActivity, a separate key, has the OnClick entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesScreen.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesScreen.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesScreen_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesScreen_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesScreen_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.orm.DriverProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.DriverProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.DriverProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.DriverProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.DriverProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.orm.DriverDbManager.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.DriverDbManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.DriverDbManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.DriverDbManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.DriverDbManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginBaseAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginBaseAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginBaseAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginBaseAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginBaseAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.login.LogoutAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.login.LogoutAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.login.LogoutAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.login.LogoutAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.login.LogoutAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.login.ReloginAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.login.ReloginAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.login.ReloginAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.login.ReloginAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.login.ReloginAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.login.LoginAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.login.LoginAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.login.LoginAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.login.LoginAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.login.LoginAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Log and Producer with no Inject.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log, first of eight consecutive entries with this pair, ending at the token
        // update action.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.DeleteOldChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.DeleteOldChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.DeleteOldChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.DeleteOldChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.DeleteOldChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.stability.SaveDeviceStateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.stability.SaveDeviceStateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.stability.SaveDeviceStateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.stability.SaveDeviceStateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.stability.SaveDeviceStateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.SendExceptionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.SendExceptionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.SendExceptionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.SendExceptionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.SendExceptionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.update.DownloadUpdateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.update.DownloadUpdateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.update.DownloadUpdateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.update.DownloadUpdateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.update.DownloadUpdateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.update.UpdatePreloadMetaAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.update.UpdatePreloadMetaAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.update.UpdatePreloadMetaAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.update.UpdatePreloadMetaAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.update.UpdatePreloadMetaAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.SyncRankPositionsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.SyncRankPositionsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.SyncRankPositionsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.SyncRankPositionsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.SyncRankPositionsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log, the last of the eight.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.UpdateFcmTokenAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.UpdateFcmTokenAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.UpdateFcmTokenAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.UpdateFcmTokenAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.UpdateFcmTokenAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.PassengerOnBoardAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.PassengerOnBoardAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.PassengerOnBoardAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.PassengerOnBoardAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.PassengerOnBoardAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankServiceQueueAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankServiceQueueAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankServiceQueueAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankServiceQueueAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankServiceQueueAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankServiceQueueAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankServiceQueueAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankServiceQueueAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankServiceQueueAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankServiceQueueAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.FinishJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.FinishJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.FinishJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.FinishJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.FinishJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.JobSeenAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.JobSeenAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.JobSeenAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.JobSeenAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.JobSeenAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.ResumeJourneyAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.ResumeJourneyAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.ResumeJourneyAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.ResumeJourneyAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.ResumeJourneyAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer. PerformInstructionPresenter, a separate key, records Observe
        // and Subscribe as well.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log, first of five consecutive stop-package entries with this pair.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByStringAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByStringAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByStringAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByStringAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByStringAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Log and Producer with no Inject.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.attachment.DeletePhotoAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.attachment.DeletePhotoAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.attachment.DeletePhotoAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.attachment.DeletePhotoAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.attachment.DeletePhotoAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.attachment.LoadPhotosAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.attachment.LoadPhotosAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.attachment.LoadPhotosAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.attachment.LoadPhotosAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.attachment.LoadPhotosAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CheckEtaAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CheckEtaAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CheckEtaAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CheckEtaAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CheckEtaAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject and Log.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Inject, Log and Producer.
        map.put(com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer.class,
            new Context(com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer.class,
                new Provider<com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Log; the last entry in the map that records Log.
        map.put(com.telsaria.taxi.mobile.driver.services.DriverNetworkStatusService.class,
            new Context(com.telsaria.taxi.mobile.driver.services.DriverNetworkStatusService.class,
                new Provider<com.telsaria.taxi.mobile.driver.services.DriverNetworkStatusService_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.services.DriverNetworkStatusService_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.services.DriverNetworkStatusService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // Scope alone, first of three such entries; SessionScope's entry also records Scope but
        // adds Subject.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverActivityScope.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverActivityScope.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Scope.class }) );
        // Scope alone. The nested DriverAppScope.ProviderImpl is a separate key with
        // Implementation.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Scope.class }) );
        // Scope alone, the last of the three.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Scope.class }) );
        // Starts a span of 155 entries, ending with GetPrebooksHeatZonesAction, in which every
        // array is Inject alone or Inject with Producer.
        map.put(com.telsaria.taxi.mobile.driver.app.DriverExceptionHandler.class,
            new Context(com.telsaria.taxi.mobile.driver.app.DriverExceptionHandler.class,
                new Provider<com.telsaria.taxi.mobile.driver.app.DriverExceptionHandler_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.app.DriverExceptionHandler_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.app.DriverExceptionHandler_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.app.Availability.class,
            new Context(com.telsaria.taxi.mobile.driver.app.Availability.class,
                new Provider<com.telsaria.taxi.mobile.driver.app.Availability_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.app.Availability_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.app.Availability_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.DriverJsonManagerConverter.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.DriverJsonManagerConverter.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.DriverJsonManagerConverter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.DriverJsonManagerConverter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.DriverJsonManagerConverter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.DriverRequestInterceptor.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.DriverRequestInterceptor.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.DriverRequestInterceptor_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.DriverRequestInterceptor_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.DriverRequestInterceptor_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Keyed by the nested Builder inside DeviceIdentifier, so the metacode type is
        // DeviceIdentifier_Builder_Metacode; Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier.Builder.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier.Builder.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier_Builder_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier_Builder_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier_Builder_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.DriverOkHttpRestClientProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.DriverOkHttpRestClientProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.DriverOkHttpRestClientProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.DriverOkHttpRestClientProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.DriverOkHttpRestClientProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.utils.RestHelper.class,
            new Context(com.telsaria.taxi.mobile.driver.utils.RestHelper.class,
                new Provider<com.telsaria.taxi.mobile.driver.utils.RestHelper_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.utils.RestHelper_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.utils.RestHelper_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.utils.PriceUtils.class,
            new Context(com.telsaria.taxi.mobile.driver.utils.PriceUtils.class,
                new Provider<com.telsaria.taxi.mobile.driver.utils.PriceUtils_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.utils.PriceUtils_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.utils.PriceUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.utils.PaymentUtils.class,
            new Context(com.telsaria.taxi.mobile.driver.utils.PaymentUtils.class,
                new Provider<com.telsaria.taxi.mobile.driver.utils.PaymentUtils_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.utils.PaymentUtils_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.utils.PaymentUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Producer. DriverFragmentDelegator, a separate key, records Producer only.
        map.put(com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosScreen.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosScreen.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosScreen_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosScreen_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosScreen_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone. The fragment subclasses above record broader arrays under their own keys.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Keyed by EditLoyaltyCardDialog nested in PaymentFragment, so the metacode type is
        // PaymentFragment_EditLoyaltyCardDialog_Metacode. Only Inject, while the outer fragment's
        // entry lists five annotations.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.EditLoyaltyCardDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.EditLoyaltyCardDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_EditLoyaltyCardDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_EditLoyaltyCardDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_EditLoyaltyCardDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Second nested dialog inside PaymentFragment; same Inject-only array and the same
        // underscore-joined naming as EditLoyaltyCardDialog's entry.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.RefillLoyaltyCardDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.RefillLoyaltyCardDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_RefillLoyaltyCardDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_RefillLoyaltyCardDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_RefillLoyaltyCardDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.base.DriverActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.base.DriverActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.base.DriverActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.base.DriverActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.base.DriverActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.LookupPassengerDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.LookupPassengerDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.LookupPassengerDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.LookupPassengerDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.LookupPassengerDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.UpdateMileageDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.UpdateMileageDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.UpdateMileageDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.UpdateMileageDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.UpdateMileageDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.AsDirectedTimeDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.AsDirectedTimeDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.AsDirectedTimeDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.AsDirectedTimeDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.AsDirectedTimeDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemovePassengerDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemovePassengerDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemovePassengerDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemovePassengerDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemovePassengerDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemoveExtrasDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemoveExtrasDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemoveExtrasDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemoveExtrasDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.RemoveExtrasDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.StopWaitingTimeDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.StopWaitingTimeDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.StopWaitingTimeDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.StopWaitingTimeDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.StopWaitingTimeDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.base.DriverBaseDialogFragment.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.base.DriverBaseDialogFragment.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.base.DriverBaseDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.base.DriverBaseDialogFragment_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.base.DriverBaseDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.dialogs.ReportListDialog.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.dialogs.ReportListDialog.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.dialogs.ReportListDialog_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.dialogs.ReportListDialog_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.dialogs.ReportListDialog_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.base.DriverActionBarActivity.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.base.DriverActionBarActivity.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.base.DriverActionBarActivity_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.base.DriverActionBarActivity_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.base.DriverActionBarActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone. ConfirmJobActivity and ConfirmJobPresenter are separate keys with larger
        // arrays.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobScreen.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobScreen.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobScreen_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobScreen_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobScreen_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone. NewJobNotificationActivity and NewJobNotificationPresenter are separate
        // keys.
        map.put(com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationScreen.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationScreen.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationScreen_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationScreen_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationScreen_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.DriverDbAction.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.DriverDbAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.DriverDbAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.DriverDbAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.DriverDbAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.InstructionTypePersister.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.InstructionTypePersister.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.InstructionTypePersister_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.InstructionTypePersister_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.InstructionTypePersister_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.json.JobTypeDeserializer.class,
            new Context(com.telsaria.taxi.mobile.driver.json.JobTypeDeserializer.class,
                new Provider<com.telsaria.taxi.mobile.driver.json.JobTypeDeserializer_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.json.JobTypeDeserializer_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.json.JobTypeDeserializer_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.json.InstructionTypeAdapter.class,
            new Context(com.telsaria.taxi.mobile.driver.json.InstructionTypeAdapter.class,
                new Provider<com.telsaria.taxi.mobile.driver.json.InstructionTypeAdapter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.json.InstructionTypeAdapter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.json.InstructionTypeAdapter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.pos.UpdateSumupTokenAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.pos.UpdateSumupTokenAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.pos.UpdateSumupTokenAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.pos.UpdateSumupTokenAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.pos.UpdateSumupTokenAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTokenAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTokenAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTokenAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTokenAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.pos.GetSumupTokenAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, first of five consecutive entries from the remote package.
        map.put(com.telsaria.taxi.mobile.driver.actions.remote.ReceiveRemoteCommandsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.remote.ReceiveRemoteCommandsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.remote.ReceiveRemoteCommandsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.remote.ReceiveRemoteCommandsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.remote.ReceiveRemoteCommandsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.remote.SelectTableAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.remote.SelectTableAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.remote.SelectTableAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.remote.SelectTableAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.remote.SelectTableAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.remote.ExecuteSqlAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.remote.ExecuteSqlAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.remote.ExecuteSqlAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.remote.ExecuteSqlAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.remote.ExecuteSqlAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.remote.DeleteInstructionsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.remote.DeleteInstructionsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.remote.DeleteInstructionsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.remote.DeleteInstructionsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.remote.DeleteInstructionsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, the last remote-package entry.
        map.put(com.telsaria.taxi.mobile.driver.actions.remote.SendRemoteControlResponsesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.remote.SendRemoteControlResponsesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.remote.SendRemoteControlResponsesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.remote.SendRemoteControlResponsesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.remote.SendRemoteControlResponsesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone. SendDriverNetworkStatusAction, from the same package, records Log and
        // Producer as well.
        map.put(com.telsaria.taxi.mobile.driver.actions.dns.GetDriverNetworkStatusesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.dns.GetDriverNetworkStatusesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.dns.GetDriverNetworkStatusesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.dns.GetDriverNetworkStatusesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.dns.GetDriverNetworkStatusesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadLastChatMessageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadLastChatMessageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadLastChatMessageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadLastChatMessageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.LoadLastChatMessageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.MarkAsReadChatMessageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.GetUnreadChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.GetUnreadChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.GetUnreadChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.GetUnreadChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.GetUnreadChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.SaveChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.SaveChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.SaveChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.SaveChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.SaveChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, first of the passenger-package entries that run to
        // GetPassengerChatSyncTimeAction.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncPassengerChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncPassengerChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncPassengerChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncPassengerChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncPassengerChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SavePassengerChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SavePassengerChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.SavePassengerChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.SavePassengerChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.SavePassengerChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SendPassengerChatMessageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SendPassengerChatMessageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.SendPassengerChatMessageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.SendPassengerChatMessageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.SendPassengerChatMessageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.UpdatePassengerChatSyncTimesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.UpdatePassengerChatSyncTimesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.UpdatePassengerChatSyncTimesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.UpdatePassengerChatSyncTimesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.UpdatePassengerChatSyncTimesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer, the one passenger-package entry with Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.passenger.GetPassengerChatSyncTimeAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.passenger.GetPassengerChatSyncTimeAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.passenger.GetPassengerChatSyncTimeAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.passenger.GetPassengerChatSyncTimeAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.passenger.GetPassengerChatSyncTimeAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.stability.GetStabilityIssuesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.stability.GetStabilityIssuesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.stability.GetStabilityIssuesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.stability.GetStabilityIssuesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.stability.GetStabilityIssuesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver.UpdateLeftMileageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver.UpdateLeftMileageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver.UpdateLeftMileageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver.UpdateLeftMileageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver.UpdateLeftMileageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver.GetDriverCallsignAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver.GetDriverCallsignAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver.GetDriverCallsignAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver.GetDriverCallsignAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver.GetDriverCallsignAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.GetDriverRankAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.ReceiveAvailableRanksAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.ReceiveAvailableRanksAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.ReceiveAvailableRanksAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.ReceiveAvailableRanksAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.ReceiveAvailableRanksAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer; GetDirectionDataAction's entry next has the same pair.
        map.put(com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone. UploadSignaturesAction, from the same package, records NotNull as well.
        map.put(com.telsaria.taxi.mobile.driver.actions.signature.SetSignatureSkippedAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.signature.SetSignatureSkippedAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.signature.SetSignatureSkippedAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.signature.SetSignatureSkippedAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.signature.SetSignatureSkippedAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.ReceiveInstructionsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.ReceiveInstructionsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.ReceiveInstructionsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.ReceiveInstructionsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.ReceiveInstructionsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, first of the handler-package entries that run to DropIn10Action.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackOnWayStateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackOnWayStateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackOnWayStateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackOnWayStateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackOnWayStateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverNotTakeJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverNotTakeJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverNotTakeJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverNotTakeJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverNotTakeJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoingHomeAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoingHomeAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoingHomeAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoingHomeAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoingHomeAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.LeaveRankAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.LeaveRankAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.LeaveRankAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.LeaveRankAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.LeaveRankAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoChargingAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoChargingAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoChargingAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoChargingAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoChargingAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer; DriverAtPickupAction and DeclineJobAction follow with the same
        // pair.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverCirclingAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverCirclingAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverCirclingAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverCirclingAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverCirclingAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeviceReassignedAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeviceReassignedAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeviceReassignedAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeviceReassignedAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeviceReassignedAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackPobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackPobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackPobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackPobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackPobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverTakesJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverTakesJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverTakesJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverTakesJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverTakesJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.OnBreakAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.OnBreakAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.OnBreakAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.OnBreakAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.OnBreakAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn5Action.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn5Action.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn5Action_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn5Action_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn5Action_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverStopAndWaitAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverStopAndWaitAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverStopAndWaitAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverStopAndWaitAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverStopAndWaitAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdateDeviceInfoAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdateDeviceInfoAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdateDeviceInfoAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdateDeviceInfoAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdateDeviceInfoAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone. AcceptJobActivity and AcceptJobsPresenter are separate keys with larger
        // arrays.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AcceptJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AcceptJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AcceptJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AcceptJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AcceptJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.CancelOnArrivalAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.CancelOnArrivalAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.CancelOnArrivalAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.CancelOnArrivalAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.CancelOnArrivalAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, the last handler-package entry.
        map.put(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn10Action.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn10Action.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn10Action_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn10Action_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn10Action_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, first of four entries from the templates package.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.templates.GetDeclineReasonsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.templates.GetDeclineReasonsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.templates.GetDeclineReasonsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.templates.GetDeclineReasonsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.templates.GetDeclineReasonsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateDeclineReasonsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateDeclineReasonsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateDeclineReasonsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateDeclineReasonsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateDeclineReasonsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.templates.GetCancelReasonsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.templates.GetCancelReasonsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.templates.GetCancelReasonsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.templates.GetCancelReasonsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.templates.GetCancelReasonsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateCancelReasonsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateCancelReasonsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateCancelReasonsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateCancelReasonsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.templates.UpdateCancelReasonsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.SaveStopAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopsInAreaAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopsInAreaAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopsInAreaAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopsInAreaAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopsInAreaAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.UpdateStopAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.UpdateStopAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.UpdateStopAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.UpdateStopAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.UpdateStopAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.ChangeStopsOrderAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.ChangeStopsOrderAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.ChangeStopsOrderAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.ChangeStopsOrderAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.ChangeStopsOrderAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.stop.DeleteJobStopAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.stop.DeleteJobStopAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.stop.DeleteJobStopAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.stop.DeleteJobStopAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.stop.DeleteJobStopAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.attachment.UploadPhotoAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.attachment.UploadPhotoAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.attachment.UploadPhotoAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.attachment.UploadPhotoAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.attachment.UploadPhotoAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.attachment.RollbackUploadPhotoAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.attachment.RollbackUploadPhotoAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.attachment.RollbackUploadPhotoAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.attachment.RollbackUploadPhotoAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.attachment.RollbackUploadPhotoAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.RemoveMeetingBoardLogoAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.RemoveMeetingBoardLogoAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.RemoveMeetingBoardLogoAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.RemoveMeetingBoardLogoAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.RemoveMeetingBoardLogoAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.DeleteDriverOffersAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.DeleteDriverOffersAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.DeleteDriverOffersAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.DeleteDriverOffersAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.DeleteDriverOffersAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer. GetExtraTemplateAction, a distinct key without the plural, records
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.extra.SaveExtraAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.extra.SaveExtraAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.extra.SaveExtraAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.extra.SaveExtraAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.extra.SaveExtraAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.extra.RemoveExtraAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.extra.RemoveExtraAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.extra.RemoveExtraAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.extra.RemoveExtraAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.extra.RemoveExtraAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.UpdateJobActualsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.UpdateJobActualsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.UpdateJobActualsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.UpdateJobActualsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.UpdateJobActualsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.RequestLineJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.RequestLineJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.RequestLineJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.RequestLineJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.RequestLineJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.SetWorkingHoursAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.SetWorkingHoursAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.SetWorkingHoursAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.SetWorkingHoursAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.SetWorkingHoursAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.account.RemovePassengerAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.account.RemovePassengerAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.account.RemovePassengerAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.account.RemovePassengerAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.account.RemovePassengerAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.account.ReceiveAccountPassengersAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.SaveExecutionHistoryAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.SaveExecutionHistoryAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.SaveExecutionHistoryAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.SaveExecutionHistoryAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.SaveExecutionHistoryAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.GetJobStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.GetJobStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.GetJobStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.GetJobStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.GetJobStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.SetStopWaitingTimeAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.SetStopWaitingTimeAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.SetStopWaitingTimeAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.SetStopWaitingTimeAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.SetStopWaitingTimeAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasJobsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasJobsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasJobsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasJobsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasJobsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasOfferAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasOfferAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasOfferAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasOfferAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasOfferAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.SendJobStatusAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.SendJobStatusAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.SendJobStatusAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.SendJobStatusAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.SendJobStatusAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, first of four entries from the execution package.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.execution.GetExecutionHistoryAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.execution.GetExecutionHistoryAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.execution.GetExecutionHistoryAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.execution.GetExecutionHistoryAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.execution.GetExecutionHistoryAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.execution.GetPrevExecutionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.execution.GetPrevExecutionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.execution.GetPrevExecutionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.execution.GetPrevExecutionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.execution.GetPrevExecutionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastExecutionAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject and Producer.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.price.SetManualPriceAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.price.UpdateJobPriceAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.price.UpdateJobPriceAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.price.UpdateJobPriceAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.price.UpdateJobPriceAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.price.UpdateJobPriceAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.price.SetMeterPriceAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.price.SetPaymentTypeAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.price.SetPaymentTypeAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.price.SetPaymentTypeAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.price.SetPaymentTypeAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.price.SetPaymentTypeAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.ReceiveTaximeterDataAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.ReceiveTaximeterDataAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.ReceiveTaximeterDataAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.ReceiveTaximeterDataAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.ReceiveTaximeterDataAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.job.SetNoteAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.job.SetNoteAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.job.SetNoteAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.job.SetNoteAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.job.SetNoteAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone.
        map.put(com.telsaria.taxi.mobile.driver.actions.DriverRestAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.DriverRestAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.DriverRestAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.DriverRestAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.DriverRestAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Inject alone, closing the 155-entry span.
        map.put(com.telsaria.taxi.mobile.driver.actions.zones.GetPrebooksHeatZonesAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.zones.GetPrebooksHeatZonesAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.zones.GetPrebooksHeatZonesAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.zones.GetPrebooksHeatZonesAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.zones.GetPrebooksHeatZonesAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        // Starts the closing run of 32 entries whose array is Producer alone; it continues to the
        // last put.
        map.put(com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager.class,
            new Context(com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo.class,
            new Context(com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo.class,
                new Provider<com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType.class,
            new Context(com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType.class,
                new Provider<com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils.class,
            new Context(com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils.class,
                new Provider<com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.utils.AndroidUtils.class,
            new Context(com.telsaria.taxi.mobile.driver.utils.AndroidUtils.class,
                new Provider<com.telsaria.taxi.mobile.driver.utils.AndroidUtils_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.utils.AndroidUtils_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.utils.AndroidUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator.class,
            new Context(com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator.class,
                new Provider<com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.JobProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.JobProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.JobProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.JobProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.JobProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone, first of twelve consecutive entries from the entity package.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Job.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Job.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Job_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Job_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Job_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Signature.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Signature.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Signature_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Signature_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Signature_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Address.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Address.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Address_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Address_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Address_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Passenger.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Passenger.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Passenger_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Passenger_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Passenger_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Price.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Price.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Price_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Price_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Price_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Stop.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Stop.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Stop_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Stop_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Stop_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.Driver.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.Driver.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.Driver_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.Driver_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.Driver_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone, the last of the entity-package entries.
        map.put(com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate.class,
            new Context(com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate.class,
                new Provider<com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.json.DriverJsonManager.class,
            new Context(com.telsaria.taxi.mobile.driver.json.DriverJsonManager.class,
                new Provider<com.telsaria.taxi.mobile.driver.json.DriverJsonManager_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.json.DriverJsonManager_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.json.DriverJsonManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Keyed by LoggerProvider nested in DriverAppProviders, so the metacode type is
        // DriverAppProviders_LoggerProvider_Metacode. It starts six consecutive nested-provider
        // entries with Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.LoggerProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.LoggerProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_LoggerProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_LoggerProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_LoggerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Nested RestManagerProvider; same naming pattern and Producer-only array.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.RestManagerProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.RestManagerProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_RestManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_RestManagerProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_RestManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Nested ClientProvider, Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.ClientProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.ClientProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_ClientProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_ClientProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_ClientProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Nested ConverterProvider, Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.ConverterProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.ConverterProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_ConverterProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_ConverterProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_ConverterProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Nested RequestInterceptorProvider, Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.RequestInterceptorProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.RequestInterceptorProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_RequestInterceptorProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_RequestInterceptorProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_RequestInterceptorProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Last of the six nested providers inside DriverAppProviders, Producer alone.
        map.put(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.DriverSharedPreferencesProvider.class,
            new Context(com.telsaria.taxi.mobile.driver.meta.DriverAppProviders.DriverSharedPreferencesProvider.class,
                new Provider<com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_DriverSharedPreferencesProvider_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_DriverSharedPreferencesProvider_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.meta.DriverAppProviders_DriverSharedPreferencesProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Final put, Producer alone. The other chat controller actions record Inject or Log, so
        // this one stands apart from its package neighbours.
        map.put(com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction.class,
            new Context(com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction.class,
                new Provider<com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction_Metacode>() {
                    @Override
                    public com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction_Metacode get() {
                        return new com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        // Returns the map as built, without wrapping it. A caller can add or remove entries in its
        // own copy, and the next get() call rebuilds the full table regardless.
        return map;
    }
}
