/*
 * Prepares photo files for upload. normalizeImage shrinks an image in place so its longer side
 * matches a limit and applies its EXIF rotation, and the two Base64 helpers turn file bytes into
 * text and back.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteStreams;
import com.telsaria.china.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {

    public static void normalizeImage(File photo, int maxRatio) throws IOException {
        Bitmap bmp = BitmapFactory.decodeFile(photo.getAbsolutePath());
        if (bmp == null) {
            throw new IOException("Unable to decode image: " + photo.getAbsolutePath());
        }
        // Images whose longer side is already below maxRatio are left unchanged on disk.
        if (maxRatio > Math.max(bmp.getHeight(), bmp.getWidth())) {
            bmp.recycle();
            return;
        }

        // The scale factor comes from the longer side, and intValue truncates the scaled sizes.
        // For example, a 4000x3000 photo with maxRatio 1600 gives 0.4 and a 1600x1200 result. A
        // longer side exactly equal to maxRatio gives 1.0, and the file is not rewritten.
        double resizeRatio = maxRatio / (double)Math.max(bmp.getHeight(), bmp.getWidth());
        if (resizeRatio == 1.0) {
            return;
        }
        bmp = Bitmap.createScaledBitmap(bmp,
                Double.valueOf(bmp.getWidth() * resizeRatio).intValue(),
                Double.valueOf(bmp.getHeight() * resizeRatio).intValue(),
                true);

        // Orientation is read from the original file before it is overwritten. Rotation is applied
        // only on this resize path, and orientation values other than the three rotations leave
        // the bitmap as is.
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bmp = ImageUtils.rotateBitmap(bmp, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bmp = ImageUtils.rotateBitmap(bmp, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bmp = ImageUtils.rotateBitmap(bmp, 270);
                break;
        }

        // Overwrites the source file with a JPEG at quality 100; the stream is closed even if
        // compression or flush throws.
        FileOutputStream fos = new FileOutputStream(photo);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }

        bmp.recycle();
    }

    public static String imageToBase64(File imageFle) throws IOException {
        byte[] photoBytes;
        try (FileInputStream fis = new FileInputStream(imageFle)) {
            photoBytes = ByteStreams.toByteArray(fis);
        }

        // Encodes the whole file in standard Base64 after reading it fully into memory.
        return BaseEncoding.base64().encode(photoBytes);
    }

    public static byte[] base64ToImage(String imageInBase64) {
        // Inverse of imageToBase64; Guava's decoder throws IllegalArgumentException on text that
        // is not valid Base64.
        return BaseEncoding.base64().decode(imageInBase64);
    }

}
