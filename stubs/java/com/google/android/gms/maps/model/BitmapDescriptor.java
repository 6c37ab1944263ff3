// Stand-in for the maps SDK's BitmapDescriptor (the maps SDK is a renderer no registry serves):
// names a marker image, a drawable resource or a bitmap.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A marker image: a drawable resource or a bitmap. Its size places the marker's touch area.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /**
     * @return the image's width and height in pixels, 0 x 0 when it has none
     */
    public int[] getSize(Context context) {
        if (bitmap != null) {
            return new int[]{bitmap.getWidth(), bitmap.getHeight()};
        }
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (drawable == null) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(0, drawable.getIntrinsicWidth()), Math.max(0, drawable.getIntrinsicHeight())};
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}"
                : "BitmapDescriptor{resource 0x" + Integer.toHexString(resourceId) + "}";
    }
}
