// Stand-in for the Glide image loader's RequestBuilder (an image loader no registry serves; it is
// not rebuilt): one load's settings, and into(ImageView), which decodes the local file with
// BitmapFactory, scaled down to the view, and shows it.
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;

/**
 * A load being set up. {@link #into(ImageView)} clears the view (it has no placeholder), then
 * decodes the file on a worker thread and shows it on the main thread. The file is decoded at the
 * largest power-of-two reduction that still covers the view (the screen while the view is not laid
 * out) and turned upright by its EXIF orientation. A file that is missing or not an image leaves
 * the view empty. Unless {@link #skipMemoryCache(boolean)}, a bitmap decoded earlier for the same
 * file and size is shown at once.
 */
public final class RequestBuilder<TranscodeType> {

    private static final String TAG = "Glide";

    private final RequestManager manager;
    private final File file;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private boolean skipMemoryCache;

    RequestBuilder(RequestManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (strategy == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public void into(final ImageView view) {
        Glide.checkMainThread();
        if (view == null) {
            throw new NullPointerException("Argument must not be null");
        }
        final RequestManager.Request request = new RequestManager.Request(manager, view);
        Glide.track(view, request);

        final Resources resources = manager.getContext().getResources();
        final int[] size = targetSize(view, resources.getDisplayMetrics());
        final String key = (file == null ? "null" : file.getAbsolutePath()) + "@" + size[0] + "x" + size[1];
        if (!skipMemoryCache) {
            Bitmap cached = Glide.memoryCache.get(key);
            if (cached != null) {
                view.setImageDrawable(new BitmapDrawable(resources, cached));
                request.finish();
                return;
            }
        }
        view.setImageDrawable(null);
        if (file == null) {
            request.finish();
            return;
        }
        manager.add(request);
        request.setFuture(Glide.decodeExecutor.submit(() -> {
            final Bitmap bitmap = request.isCancelled() ? null : decode(file, size[0], size[1]);
            Glide.mainHandler.post(() -> {
                if (request.isCancelled() || !Glide.isCurrent(view, request)) {
                    return;
                }
                request.finish();
                if (bitmap == null) {
                    Log.w(TAG, "Load failed for " + file + " (disk cache " + diskCacheStrategy + ")");
                    return;
                }
                if (!skipMemoryCache) {
                    Glide.memoryCache.put(key, bitmap);
                }
                view.setImageDrawable(new BitmapDrawable(resources, bitmap));
            });
        }));
    }

    /**
     * @return the view's inner size, or the screen's while the view has none yet
     */
    private static int[] targetSize(ImageView view, DisplayMetrics metrics) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (width <= 0 || height <= 0) {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new int[]{Math.max(1, width), Math.max(1, height)};
    }

    /**
     * @return the file's image, reduced to cover width x height and upright, or null when it is not
     * a readable image
     */
    static Bitmap decode(File file, int width, int height) {
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int rotation = exifRotation(file);
        // a quarter turn swaps the sides that must cover the view
        int imageWidth = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int imageHeight = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;
        int sampleSize = 1;
        while (imageWidth / (sampleSize * 2) >= width && imageHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (upright != bitmap) {
            bitmap.recycle();
        }
        return upright;
    }

    private static int exifRotation(File file) {
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
