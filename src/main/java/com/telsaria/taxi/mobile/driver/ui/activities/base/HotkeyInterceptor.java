/*
 * Holding volume up and volume down together for one second captures the activity's screen,
 * composites any map fragment's snapshot on top, and offers to send it with a typed description.
 * Sending runs as two async actions on the ActionExecutor: SaveDeviceStateAction turns the bitmap
 * into a File, and SendDeviceStateAction sends it. A progress dialog tagged
 * "SEND_DEVICE_STATE_PROGRESS" stays up across both. A failed send offers a retry with the same
 * file, and declining deletes it. The activity forwards onKeyDown and onKeyUp here, and the chord
 * state lives in the three boolean fields.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.base;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.telsaria.china.Callback;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.EnterTextDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.stability.SaveDeviceStateAction;
import com.telsaria.taxi.mobile.driver.actions.stability.SendDeviceStateAction;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;

import java.io.File;
import java.util.List;

public class HotkeyInterceptor {
    protected Logger logger;

    protected ActionExecutor actionExecutor;

    protected UiUtils uiUtils;

    protected DialogManager dialogManager;

    protected FragmentActivity activity;

    /**
     * Track which volume keys are currently down; set on key down, cleared on key up.
     */
    protected boolean volumeUpPressed = false;
    protected boolean volumeDownPressed = false;

    /**
     * Set when the timer is posted and cleared only when a volume key is released. Auto-repeated
     * key downs while both keys stay held therefore neither repost the timer nor take a second
     * screenshot.
     */
    protected boolean onScreenshotHotkeyHandled = false;

    /**
     * Bound to the main looper so the timer task, which reads the window's views and shows
     * dialogs, runs on the UI thread.
     */
    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    protected final Runnable onScreenshotHotkeyTimerTask = new Runnable() {
        @Override
        public void run() {
            logger.v("onScreenshotHotkey()");
            onScreenshotHotkey();
        }
    };

    /**
     * Throws IllegalStateException when the scope's activity is not a FragmentActivity, because
     * getSupportFragmentManager is needed to find map fragments.
     */
    protected HotkeyInterceptor(DriverActivityScope scope) {
        if (!(scope.getActivity() instanceof FragmentActivity)) {
            throw new IllegalStateException("you can't inject HotkeyInterceptor or other object that injects it in not FragmentActivity");
        }
        activity = (FragmentActivity) scope.getActivity();

        MetaHelper.inject(this);
        MetaHelper.inject(this, activity);
        MetaHelper.createLoggers(this);
    }

    /**
     * Pressing VOLUME_UP alone returns false, so the key reaches the other handlers. Pressing
     * VOLUME_DOWN while it is held sets both flags, posts the 1000 ms timer and returns true.
     * Every further key down of any key also returns true while both stay held.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeUpPressed = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeDownPressed = true;
        }

        if (volumeUpPressed && volumeDownPressed) {
            if (! onScreenshotHotkeyHandled) {
                onScreenshotHotkeyHandled = true;
                // screenshot is taken once both volume keys have been held for a second
                mainThreadHandler.postDelayed(onScreenshotHotkeyTimerTask, 1000);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeUpPressed = false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeDownPressed = false;
        }

        // Releasing either key breaks the chord and cancels a pending timer, so a release within
        // the first second takes no screenshot.
        if (!volumeUpPressed || !volumeDownPressed) {
            onScreenshotHotkeyHandled = false;
            mainThreadHandler.removeCallbacks(onScreenshotHotkeyTimerTask);
        }

        // Always false, so the alert manager and the activity still receive every key up.
        return false;
    }

    public void onScreenshotHotkey() {
        // The decor view's drawing cache is copied into backBitmap before the cache is switched
        // off. bitmapOverlay is a blank bitmap of the same size and config that will hold the
        // composite.
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        final Bitmap backBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        final Bitmap bitmapOverlay = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());

        boolean mapFound = false;
        // Each ChinaMapFragment's map is fetched asynchronously, and its snapshot is drawn over
        // the capture at the fragment view's on-screen position, or at 0,0 when the view is gone.
        // Each such snapshot opens its own send dialog with the shared overlay. mapFound is set as
        // soon as the request is made.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (ArrayUtils.isNotEmpty(fragments)) {
            for (final Fragment fragment : fragments) {
                if (fragment instanceof ChinaMapFragment) {
                    ((ChinaMapFragment) fragment).getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                @Override
                                public void onSnapshotReady(Bitmap bitmap) {
                                    int[] location = {0, 0};
                                    View view = fragment.getView();
                                    if (view != null) {
                                        view.getLocationOnScreen(location);
                                    }

                                    Canvas canvas = new Canvas(bitmapOverlay);
                                    canvas.drawBitmap(backBitmap, 0f, 0f, null);
                                    canvas.drawBitmap(bitmap, location[0], location[1], null);

                                    showSendDialog(bitmapOverlay);
                                }
                            });
                        }
                    });
                    mapFound = true;
                }
            }
        }

        if (! mapFound) {
            showSendDialog(backBitmap);
        }
    }

    /**
     * The positive listener runs the dialog's own onClick first, then reads the entered text from
     * getData under "TEXT".
     */
    protected void showSendDialog(final Bitmap screenshot) {
        final EnterTextDialogFragment enterTextDialogFragment = EnterTextDialogFragment.newInstance(
                R.string.deviceState_sendConfirmTitle,
                R.string.deviceState_sendConfirmMsg,
                R.string.deviceState_sendConfirmYes,
                R.string.deviceState_sendConfirmNo
        );
        enterTextDialogFragment.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enterTextDialogFragment.onClick(dialog, which);

                final String description = enterTextDialogFragment.getData().getString("TEXT");
                onSendDeviceStateDialogEvent(screenshot, description);
            }
        });
        dialogManager.show(enterTextDialogFragment, "SEND_DEVICE_STATE_CONFIRM");
    }

    /**
     * The progress dialog shown here stays up through the save, and sendDeviceState dismisses it.
     * On a save error it is dismissed here and the performError toast is shown, moved to the UI
     * thread via runOnUiThread.
     */
    protected void onSendDeviceStateDialogEvent(Bitmap screenshot, final String description) {
        dialogManager.show(ProgressDialogFragment.newInstance(
                R.string.deviceState_sendProgressTitle,
                R.string.deviceState_sendProgressMsg),
                "SEND_DEVICE_STATE_PROGRESS"
        );

        actionExecutor.executeAsync(
                new SaveDeviceStateAction(screenshot),
                new Callback<File, Throwable>() {
                    @Override
                    public void onComplete(File result) {
                        sendDeviceState(result, description);
                    }

                    @Override
                    public void onError(Throwable error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogManager.dismiss("SEND_DEVICE_STATE_PROGRESS");
                                uiUtils.showToast(R.string.deviceState_performError, 0);
                            }
                        });
                    }
                }
        );
    }

    /**
     * true re-shows the progress dialog, which sendDeviceState's callback dismisses again, and
     * resends the same file and description. false deletes the saved file and logs whether the
     * delete succeeded.
     */
    protected void onRetryDeviceStateDialogEvent(boolean positiveResult, File deviceState, String description) {
        if (positiveResult) {
            dialogManager.show(ProgressDialogFragment.newInstance(
                    R.string.deviceState_sendProgressTitle,
                    R.string.deviceState_sendProgressMsg),
                    "SEND_DEVICE_STATE_PROGRESS"
            );

            sendDeviceState(deviceState, description);
        } else {
            boolean deleted = deviceState.delete();
            logger.v("Device state archive removed with result: " + deleted);
        }
    }

    /**
     * The progress dialog is dismissed on every outcome. An unsuccessful result opens the retry
     * dialog, whose buttons carry the same file and description into
     * onRetryDeviceStateDialogEvent, so a retry needs no new save.
     */
    protected void sendDeviceState(final File deviceState, final String description) {
        actionExecutor.executeAsync(
                new SendDeviceStateAction(deviceState, description),
                new Callback<RestActionResult<Void>, Throwable>() {
                    @Override
                    public void onComplete(RestActionResult<Void> result) {
                        dialogManager.dismiss("SEND_DEVICE_STATE_PROGRESS");
                        if (! result.isSuccessful()) {
                            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                                    R.string.deviceState_retryConfirmTitle,
                                    R.string.deviceState_retryConfirmMsg,
                                    R.string.deviceState_retryConfirmYes,
                                    R.string.deviceState_retryConfirmNo
                            );
                            fragment.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onRetryDeviceStateDialogEvent(true, deviceState, description);
                                }
                            });
                            fragment.setNegativeOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onRetryDeviceStateDialogEvent(false, deviceState, description);
                                }
                            });
                            dialogManager.show(fragment, "RETRY_SEND_DEVICE_STATE_CONFIRM");
                        } else {
                            uiUtils.showToast(R.string.deviceState_sentMsg, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogManager.dismiss("SEND_DEVICE_STATE_PROGRESS");
                                uiUtils.showToast(R.string.deviceState_performError, 0);
                            }
                        });
                    }
                }
        );
    }

}
