/*
 * Captures a camera photo into a file the caller chooses. takePhoto(File, int) records the target
 * and size, derives a sibling ".tmp" file and deletes both. The private takePhoto then checks, in
 * order, that a camera exists, permission is held, the temp file exists and a capture app
 * resolves, and launches ACTION_IMAGE_CAPTURE writing to the temp file through a FileProvider URI.
 * On success the temp file replaces the target, is normalized, and is handed to the parent
 * fragment's onActivityResult. A permission grant retries the capture, and failures show a dialog
 * and remove the temp file.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.common.io.Files;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.utils.PhotoUtils;

import java.io.File;
import java.io.IOException;

public class TakePhotoFragment extends ChinaFragment {

    /**
     * Marks the camera result and is also the request code passed to the parent, so the parent
     * must match on 128.
     */
    private final static int TAKE_PHOTO_REQUEST = 128;
    private final static int REQUEST_TAKE_PHOTO_PERMISSIONS = 200;

    private File photoFile;
    private File photoFileTmp;
    /**
     * Passed to PhotoUtils.normalizeImage as the target size for the photo's larger side.
     */
    private int largerSideTargetSize;

    protected Logger logger;

    protected Availability availability;

    public void takePhoto(File takenPhotoFile, int largerSideTargetSize) {
        photoFile = takenPhotoFile;
        // Guava strips only the last extension, so "/x/job_1.jpg" gives "/x/job_1.tmp" in the same
        // folder.
        photoFileTmp = new File(photoFile.getParent(), Files.getNameWithoutExtension(photoFile.getName()) + ".tmp");
        this.largerSideTargetSize = largerSideTargetSize;
        // Both deletes ignore their result. An old photo is gone before capture starts, so an
        // abandoned capture leaves no target file.
        photoFile.delete();
        photoFileTmp.delete();
        takePhoto();
    }

    private void takePhoto() {
        // The checks short-circuit in this order, so permission is requested only when a camera
        // exists, and the temp file is created only once permission is held. Each failing check
        // has already shown its own dialog or permission request.
        if (!checkCameraAvailable() || !checkCameraPermissionGranted() ||
            !checkPhotoFileExists() || !checkIntentCaptureImageHandlerExists()) {
            return;
        }
        Context context = requireContext();
        // Must match the authority of a FileProvider the app declares; otherwise getUriForFile
        // throws IllegalArgumentException.
        String authorities = context.getPackageName() + ".fileprovider";

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoFileUri = FileProvider.getUriForFile(context, authorities, photoFileTmp);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        // On API levels up to LOLLIPOP, the output URI also goes into ClipData so the grant flags
        // below cover the URI for the camera app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ClipData clip = ClipData.newRawUri("", photoFileUri);
            takePictureIntent.setClipData(clip);
        }
        // setFlags replaces any flags already on the intent, leaving only the read and write URI
        // grants.
        takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST);
    }

    private boolean checkCameraAvailable() {
        boolean result = availability.cameraAvailable();

        if (!result) {
            showNoCameraDialog();
        }
        return result;
    }

    private boolean checkIntentCaptureImageHandlerExists() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed activity handles image capture.
        boolean result = takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null;

        if (!result) {
            showTakePhotoErrorDialog();
        }
        return result;
    }

    /**
     * The camera writes into an existing temp file. A createNewFile that returns false goes
     * through the same IOException path, logging and showing the error dialog.
     */
    private boolean checkPhotoFileExists() {
        boolean result = photoFileTmp.exists();
        if (!result) {
            try {
                result = photoFileTmp.createNewFile();
                if (result) {
                    logger.d("Photo file created");
                } else {
                    throw new IOException("Photo file creation failed");
                }
            } catch (IOException e) {
                logger.d(e.getMessage());
                showTakePhotoErrorDialog();
                result = false;
            }
        }
        return result;
    }

    private boolean checkCameraPermissionGranted() {
        // Returns false while a permission request is pending. Capture then resumes only from
        // onRequestPermissionsResult. If the rationale flag is set, the settings dialog is shown
        // instead of a request.
        boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA);
        if (!isCameraPermissionGranted) {
            if (shouldShowRequestPermissionRationale) {
                showNoCameraPermissionDialog();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSIONS);
            }
        }
        return isCameraPermissionGranted;
    }

    /**
     * Only a positive answer to the NO_CAMERA_PERMISSION dialog opens this app's system settings
     * page, where the user can grant the camera. Other topics and buttons are ignored.
     */
    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        if (event.topic().equals("NO_CAMERA_PERMISSION") && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Intent appSdkSettingsIntent = new Intent();
            appSdkSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appSdkSettingsIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            startActivity(appSdkSettingsIntent);
        }
    }

    private void showNoCameraDialog() {
        // Removes the temp file before the dialog is posted under the "CANT_TAKE_PHOTO" tag, which
        // the error dialog shares.
        onTakePhotoFailed();
        dialogManager.postOnce(MessageDialogFragment.newInstance(
                -1, R.string.noCameraPermissionDialog_title,
                R.string.jobPhotosActivity_takePhoto_noCamera,
                R.string.common_ok, R.drawable.icon__take_a_photo), "CANT_TAKE_PHOTO");
    }

    private void showNoCameraPermissionDialog() {
        onTakePhotoFailed();
        dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                -1, R.string.noCameraPermissionDialog_title,
                R.string.noCameraPermissionDialog_message,
                R.string.noCameraPermissionDialog_positiveButton,
                R.string.noCameraPermissionDialog_negativeButton,
                R.drawable.icon__take_a_photo), "NO_CAMERA_PERMISSION");
    }

    private void showTakePhotoErrorDialog() {
        onTakePhotoFailed();
        dialogManager.postOnce(MessageDialogFragment.newInstance(
                -1, R.string.noCameraPermissionDialog_title,
                R.string.jobPhotosActivity_takePhoto_error,
                R.string.common_ok, R.drawable.icon__take_a_photo), "CANT_TAKE_PHOTO");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSIONS) {
            // An empty result array, as from a cancelled request, counts as not granted. The loop
            // then ANDs every entry, so one denial fails the whole request.
            boolean allPermissionsGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allPermissionsGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allPermissionsGranted) {
                logger.i("Permissions for camera granted");
                // Reruns the full check chain, which now passes the permission step.
                takePhoto();
            } else {
                logger.i("Permissions for camera not granted");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PHOTO_REQUEST) {
            // A cancelled capture returns silently and leaves the temp file on disk.
            if (resultCode != Activity.RESULT_OK) return;

            // The parent is called directly with the File under "TAKEN_PHOTO_FILE". Without a
            // parent, the photo is saved but nobody is told.
            if (saveToMainFile()) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("TAKEN_PHOTO_FILE", photoFile);
                    parentFragment.onActivityResult(TAKE_PHOTO_REQUEST, Activity.RESULT_OK, resultIntent);
                }
            } else {
                showTakePhotoErrorDialog();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Deletes the old target first so renameTo cannot fail on an existing file. A failed
     * normalizeImage is only logged, and the unscaled photo still counts as success.
     */
    private boolean saveToMainFile() {
        if (photoFile.exists()) {
            if (!photoFile.delete()) {
                logger.d("Cant remove photo file");
                return false;
            }
        }
        if (!photoFileTmp.renameTo(photoFile)) {
            logger.d("Cant rename temp photo file");
            return false;
        }
        try {
            PhotoUtils.normalizeImage(photoFile, largerSideTargetSize);
        } catch (IOException ex) {
            logger.e(ex.toString());
        }

        // Clearing the reference makes a later onTakePhotoFailed do nothing, since the temp file
        // is now the target.
        photoFileTmp = null;
        return true;
    }

    /**
     * A successful delete keeps the path so a retried capture can recreate the file. A failed
     * delete drops the reference instead.
     */
    private void onTakePhotoFailed() {
        if (photoFileTmp == null) return;
        if (!photoFileTmp.delete()) {
            logger.d("Can't delete tmp photo file");
            photoFileTmp = null;
        }
    }
}
