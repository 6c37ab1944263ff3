package com.telsaria.china.ui.base;

import android.os.Handler;
import android.os.Looper;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * Keeps the logic of a view that may come and go (an activity or a fragment). The presenter talks
 * to its views only by view commands on {@link #observable}: a posted command reaches the views
 * attached at that moment, or the next view to attach when none is; a sticky command also reaches
 * every view attached later, for as long as it is alive; a command that is run reaches the views
 * attached at that moment only. Views get their commands on the main thread.
 * <p>
 * The presenter injects itself from the app scope, makes its loggers and subscribes to the bus.
 */
public class Presenter<V> {

    /**
     * What the presenter has its views do.
     */
    public interface ViewCommand<V> {
        void run(V view);
    }

    /**
     * A command that every newly attached view gets while {@link #alive()} answers true.
     */
    public interface StickyViewCommand<V> extends ViewCommand<V> {
        boolean alive();
    }

    protected final CommandObservable<V> observable = CommandObservable.create();

    protected final SubscriptionHandler subscriptionHandler;

    private final Map<V, Subscription> views = new IdentityHashMap<>();

    public Presenter() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    /**
     * @return the commands as the views get them: buffered and delivered on the main thread
     */
    protected Observable<ViewCommand<V>> getObservable() {
        return observable.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts giving the view its commands, first the sticky ones and those posted while no view
     * was attached.
     */
    public void attach(final V view) {
        synchronized (views) {
            Subscription old = views.remove(view);
            if (old != null) {
                old.unsubscribe();
            }
            views.put(view, getObservable().subscribe(new Action1<ViewCommand<V>>() {
                @Override
                public void call(ViewCommand<V> command) {
                    command.run(view);
                }
            }));
        }
    }

    /**
     * Stops giving the view commands.
     */
    public void detach(V view) {
        synchronized (views) {
            Subscription subscription = views.remove(view);
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Ends the presenter: bus subscriptions are dropped, views detached and later commands
     * ignored. Calling it again does nothing more.
     */
    public void finish() {
        subscriptionHandler.unregisterAll();
        synchronized (views) {
            for (Subscription subscription : views.values()) {
                subscription.unsubscribe();
            }
            views.clear();
        }
        observable.complete();
    }

    /**
     * The stream of view commands of one presenter.
     */
    public static class CommandObservable<V> extends Observable<ViewCommand<V>> {

        private final Commands<V> commands;

        protected CommandObservable(Commands<V> commands) {
            super(commands);
            this.commands = commands;
        }

        static <V> CommandObservable<V> create() {
            return new CommandObservable<>(new Commands<V>());
        }

        /**
         * Gives the command to the attached views, or keeps it for the next view to attach.
         */
        public void post(ViewCommand<V> command) {
            commands.post(command);
        }

        /**
         * Gives the command to the attached views; it is dropped when none is attached.
         */
        public void run(ViewCommand<V> command) {
            commands.run(command);
        }

        void complete() {
            commands.complete();
        }
    }

    /**
     * Subscribers and kept commands of a CommandObservable. A command posted while another is
     * being delivered (by an operator of a subscriber's chain, e.g. one that posts again what it
     * had to drop) is kept and delivered once that delivery is over, on the main thread after what
     * the chains have queued, or before the next command if that comes first.
     */
    private static class Commands<V> implements Observable.OnSubscribe<ViewCommand<V>> {

        private final List<Subscriber<? super ViewCommand<V>>> subscribers = new ArrayList<>();
        private final List<ViewCommand<V>> pending = new ArrayList<>();
        private final List<StickyViewCommand<V>> sticky = new ArrayList<>();
        private boolean emitting;
        private boolean completed;
        private boolean flushPosted;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public synchronized void call(final Subscriber<? super ViewCommand<V>> subscriber) {
            if (completed) {
                subscriber.onCompleted();
                return;
            }
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    remove(subscriber);
                }
            }));
            subscribers.add(subscriber);

            emitting = true;
            try {
                for (Iterator<StickyViewCommand<V>> it = sticky.iterator(); it.hasNext(); ) {
                    StickyViewCommand<V> command = it.next();
                    if (command.alive()) {
                        subscriber.onNext(command);
                    } else {
                        it.remove();
                    }
                }
                List<ViewCommand<V>> kept = new ArrayList<>(pending);
                pending.clear();
                for (ViewCommand<V> command : kept) {
                    if (!sticky.contains(command)) {
                        emitTo(command);
                    }
                }
            } finally {
                emitting = false;
            }
            postPending();
        }

        synchronized void post(ViewCommand<V> command) {
            if (completed) {
                return;
            }
            if (command instanceof StickyViewCommand) {
                sticky.add((StickyViewCommand<V>) command);
            }
            if (emitting) {
                pending.add(command);
            } else if (subscribers.isEmpty()) {
                if (!(command instanceof StickyViewCommand)) {
                    pending.add(command);
                }
            } else {
                emit(command);
            }
        }

        synchronized void run(ViewCommand<V> command) {
            if (!completed && !emitting && !subscribers.isEmpty()) {
                emit(command);
            }
        }

        synchronized void complete() {
            if (completed) {
                return;
            }
            completed = true;
            for (Subscriber<? super ViewCommand<V>> subscriber : new ArrayList<>(subscribers)) {
                subscriber.onCompleted();
            }
            subscribers.clear();
            pending.clear();
            sticky.clear();
        }

        private synchronized void remove(Subscriber<? super ViewCommand<V>> subscriber) {
            subscribers.remove(subscriber);
        }

        private void emit(ViewCommand<V> command) {
            emitting = true;
            try {
                List<ViewCommand<V>> kept = new ArrayList<>(pending);
                pending.clear();
                for (ViewCommand<V> keptCommand : kept) {
                    emitTo(keptCommand);
                }
                emitTo(command);
            } finally {
                emitting = false;
            }
            postPending();
        }

        /**
         * Has the commands kept during a delivery delivered after it, unless the next command
         * takes them along first.
         */
        private void postPending() {
            if (!flushPosted && !pending.isEmpty() && !subscribers.isEmpty()) {
                flushPosted = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        flushPending();
                    }
                });
            }
        }

        private synchronized void flushPending() {
            flushPosted = false;
            if (completed || emitting || pending.isEmpty() || subscribers.isEmpty()) {
                return;
            }
            emitting = true;
            try {
                List<ViewCommand<V>> kept = new ArrayList<>(pending);
                pending.clear();
                for (ViewCommand<V> command : kept) {
                    emitTo(command);
                }
            } finally {
                emitting = false;
            }
            postPending();
        }

        private void emitTo(ViewCommand<V> command) {
            for (Subscriber<? super ViewCommand<V>> subscriber : new ArrayList<>(subscribers)) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(command);
                }
            }
        }
    }
}
