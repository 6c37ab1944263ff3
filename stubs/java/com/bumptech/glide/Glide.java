// Stand-in for the Glide image loader (an image loader no registry serves; it is not rebuilt):
// decodes local image files with BitmapFactory off the main thread and puts them into ImageViews,
// with a memory cache of decoded bitmaps. Nothing is fetched from the network.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point: {@code Glide.with(fragment).load(file).into(imageView)}. Loads made through a
 * fragment's request manager end with the fragment: when it is destroyed they are cancelled.
 * A new load into an ImageView cancels the one still running for it.
 */
public final class Glide {

    private static final Map<Fragment, RequestManager> managers = new WeakHashMap<>();
    private static final Map<ImageView, RequestManager.Request> requestsByView = new WeakHashMap<>();

    private static final AtomicInteger threadCount = new AtomicInteger();
    static final ExecutorService decodeExecutor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-source-thread-" + threadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Decoded bitmaps by what was loaded and the size it was decoded for; an eighth of the heap.
     */
    static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Glide() {
    }

    /**
     * @return the request manager of the fragment, whose loads end when the fragment is destroyed
     */
    public static RequestManager with(Fragment fragment) {
        if (fragment.getContext() == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
        }
        checkMainThread();
        RequestManager manager = managers.get(fragment);
        if (manager == null) {
            final RequestManager created = new RequestManager(fragment.requireContext().getApplicationContext());
            managers.put(fragment, created);
            fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    created.clear();
                    managers.remove(fragment);
                }
            });
            manager = created;
        }
        return manager;
    }

    /**
     * Makes the request the current one of its view, cancelling the one it replaces.
     */
    static void track(ImageView view, RequestManager.Request request) {
        RequestManager.Request previous = requestsByView.put(view, request);
        if (previous != null && previous != request) {
            previous.cancel();
        }
    }

    static boolean isCurrent(ImageView view, RequestManager.Request request) {
        return requestsByView.get(view) == request;
    }

    static void untrack(ImageView view, RequestManager.Request request) {
        if (requestsByView.get(view) == request) {
            requestsByView.remove(view);
        }
    }

    static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
