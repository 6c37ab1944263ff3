// Stand-in for the maps SDK's SupportMapFragment (the maps SDK is a renderer no registry serves; it
// is not rebuilt): an androidx Fragment whose view is a plain FrameLayout and whose GoogleMap
// keeps what the code puts on it. No map is drawn.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map. Each view it makes has its own {@link GoogleMap}; the map goes with
 * the view. {@link #getMapAsync} hands the map to the callback on the main thread: at once posted
 * when the view exists, else once the next view is made.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            deliver(callback);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.onDestroy();
            map = null;
        }
        super.onDestroyView();
    }

    /**
     * Hands the map to the callback on the main thread once there is one.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        if (map != null) {
            deliver(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(() -> {
            if (map == readyMap) {
                callback.onMapReady(readyMap);
            } else if (map == null) {
                // the view went before the callback ran: the next view's map goes to it
                pendingCallbacks.add(callback);
            } else {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * The map's view: an empty frame that passes its touches to the map.
     */
    private static final class MapView extends FrameLayout {

        GoogleMap map;

        MapView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return map != null && map.onTouchEvent(event);
        }
    }
}
