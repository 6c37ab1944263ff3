// Stand-in for the stfalcon full-screen image viewer: a full-screen dialog that pages through the given images.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Shows images one at a time in a full-screen dialog, a page per image; the caller's
 * {@link ImageLoader} puts each image into its ImageView. An optional overlay view lies on top.
 */
public class StfalconImageViewer<T> {

    /** Loads one image into the view that shows it. */
    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    /** Told the position of the image that became current. */
    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    /** Told when the viewer is gone: closed, dismissed, or left with the back key. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Dialog dialog;

    private StfalconImageViewer(Builder<T> b) {
        dialog = new Dialog(b.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(b.context);
        root.setBackgroundColor(b.backgroundColor);
        ViewPager2 pager = new ViewPager2(b.context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (b.swipeToDismiss) {
                    GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(@NonNull MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float vx, float vy) {
                            if (Math.abs(vy) <= Math.abs(vx)) {
                                return false;
                            }
                            close();
                            return true;
                        }
                    });
                    imageView.setOnTouchListener((v, e) -> detector.onTouchEvent(e));
                }
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                b.imageLoader.loadImage((ImageView) holder.itemView, b.images.get(position));
            }

            @Override
            public int getItemCount() {
                return b.images.size();
            }
        });
        pager.setCurrentItem(b.startPosition, false);
        if (b.imageChangeListener != null) {
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    b.imageChangeListener.onImageChange(position);
                }
            });
        }
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.overlayView != null) {
            root.addView(b.overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dialog.setContentView(root);
        if (b.dismissListener != null) {
            dialog.setOnDismissListener(d -> b.dismissListener.onDismiss());
        }
    }

    /** Shows the viewer, with the window's open animation when {@code animate}. */
    public void show(boolean animate) {
        dialog.getWindow().setWindowAnimations(animate ? android.R.style.Animation_Dialog : 0);
        dialog.show();
    }

    /** Closes the viewer with the window's close animation. */
    public void close() {
        dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        dialog.dismiss();
    }

    /** Removes the viewer at once, without animation. */
    public void dismiss() {
        dialog.getWindow().setWindowAnimations(0);
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private int backgroundColor = Color.BLACK;
        private View overlayView;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;
        private boolean swipeToDismiss = true;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> withBackgroundColorResource(int colorRes) {
            backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder<T> withOverlayView(View view) {
            overlayView = view;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            imageChangeListener = listener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            swipeToDismiss = allow;
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }
    }
}
