// Stand-in for the Glide image loader's RequestManager (an image loader no registry serves; it is
// not rebuilt): starts the loads of one fragment and cancels them when it goes.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The loads of one fragment: {@link #load(File)} starts building one.
 */
public final class RequestManager {

    private final Context context;
    private final List<Request> requests = new ArrayList<>();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(this, file);
    }

    Context getContext() {
        return context;
    }

    void add(Request request) {
        requests.add(request);
    }

    void remove(Request request) {
        requests.remove(request);
    }

    /**
     * Cancels every load still running.
     */
    void clear() {
        for (Request request : new ArrayList<>(requests)) {
            request.cancel();
        }
        requests.clear();
    }

    /**
     * One load into one view; cancelled, it puts nothing into the view.
     */
    static final class Request {

        final ImageView view;
        private final RequestManager manager;
        private volatile boolean cancelled;
        private Future<?> future;

        Request(RequestManager manager, ImageView view) {
            this.manager = manager;
            this.view = view;
        }

        void setFuture(Future<?> future) {
            this.future = future;
        }

        boolean isCancelled() {
            return cancelled;
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
            manager.remove(this);
            Glide.untrack(view, this);
        }

        void finish() {
            manager.remove(this);
            Glide.untrack(view, this);
        }
    }
}
