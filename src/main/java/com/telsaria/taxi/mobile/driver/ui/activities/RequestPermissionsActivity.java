/*
 * Walks the driver through an ordered checklist of Android runtime permissions and settings-page
 * grants before login. The ordered list `permissions` and the state map `permissionsMap` are the
 * shared state. Both onCreate and onResume rebuild the map through providePermissionState, which
 * also sets each row's icon and highlights the first row not yet granted. Each button tap asks
 * only for the first item not yet granted, either through the system permission prompt or by
 * opening a settings screen. Settings-screen results are picked up by the next onResume re-check.
 * When every item is granted, the next tap opens the login activity.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.RECORD_AUDIO;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.base.ChinaActivity;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.utils.AndroidUtils;
import com.telsaria.taxi.mobile.driver.utils.PermissionsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestPermissionsActivity extends ChinaActivity {

    /**
     * EMPTY means not granted with no rationale flag from the system. DENIED means not granted
     * while the system reports that a rationale should be shown. Settings-page items never reach
     * DENIED, because providePermissionState only checks rationale for runtime permissions.
     */
    private enum PermissionState implements Serializable {
        EMPTY, DENIED, GRANTED
    }

    /**
     * These keys are not Android permission names, yet they share the `permissions` list and the
     * string switches with real permission names, so each must stay different from any manifest
     * permission string.
     */
    private final String OVERLAY_PERMISSION = "OVERLAY_PERMISSION";
    private final String INSTALL_PACKAGES_PERMISSION = "INSTALL_PACKAGES_PERMISSION";
    private final String BACKGROUND_RESTRICTIONS_PERMISSION = "BACKGROUND_RESTRICTIONS_PERMISSION";
    private final String DO_NOT_DISTURB_PERMISSION = "DO_NOT_DISTURB_PERMISSION";

    /**
     * Only this request code is singled out in onRequestPermissionsResult; the other runtime
     * requests use literal codes and all share the generic branch there.
     */
    private final int LOCATION_REQUEST_CODE = 2;

    protected ChinaActivityDelegator delegator;
    protected Availability availability;

    protected LinearLayout permissionsList;

    protected RelativeLayout locationLayout;
    protected RelativeLayout phoneLayout;
    protected RelativeLayout notificationsLayout;
    protected RelativeLayout overlayLayout;
    protected RelativeLayout voiceLayout;
    protected RelativeLayout installPackagesLayout;
    protected RelativeLayout backgroundBatteryLayout;
    protected RelativeLayout doNotDisturbLayout;

    protected AppCompatImageView locationCheckBox;
    protected AppCompatImageView phoneCheckBox;
    protected AppCompatImageView notificationsCheckBox;
    protected AppCompatImageView overlayCheckBox;
    protected AppCompatImageView voiceCheckBox;
    protected AppCompatImageView installPackagesCheckBox;
    protected AppCompatImageView backgroundBatteryCheckBox;
    protected AppCompatImageView doNotDisturbCheckBox;

    protected AppCompatTextView descTextView;
    protected AppCompatButton requestButton;

    protected Class<? extends LoginActivity> loginActivityClass;

    protected SharedPreferences prefs;

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing; the dialog's dismiss listener
     * sets it back to null.
     */
    protected AlertDialog permissionSettingsNavigationDialog = null;

    /**
     * Points the settings screens at this app's own page; it is built in onCreate, before any
     * request can use it.
     */
    private Uri appSettingsUri;

    /**
     * The order of this list is the order of asking: requestPermissions takes its first item not
     * granted, and isAllPreviousPermissionsGranted compares by index within it.
     */
    private final ArrayList<String> permissions = new ArrayList<>();
    /**
     * Holds the state last computed for each key; isAllPermissionsGranted scans only these values,
     * so an item never added to the list never blocks completion.
     */
    private final Map<String, PermissionState> permissionsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__request_permissions);

        // Built before the click listener exists, so every settings intent already has the package
        // URI.
        appSettingsUri = Uri.parse("package:" + getPackageName());

        requestButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                requestPermissions();
            }
        });

        descTextView.setMovementMethod(new ScrollingMovementMethod());

        // Each optional item below is either added to the list or has its row hidden, which keeps
        // the checklist and the visible rows in step. Location and phone are always present.
        permissions.add(ACCESS_FINE_LOCATION);
        permissions.add(CALL_PHONE);
        // Notifications are only a runtime permission on API 33 and above, so below that the row
        // is removed.
        if (AndroidUtils.is33Api()) {
            permissions.add(POST_NOTIFICATIONS);
        } else {
            notificationsLayout.setVisibility(View.GONE);
        }
        if (getResources().getBoolean(R.bool.prefsVoiceControlUsing)) {
            permissions.add(RECORD_AUDIO);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        if (availability.isOverlayWidgetAvailable()) {
            permissions.add(OVERLAY_PERMISSION);
        } else {
            overlayLayout.setVisibility(View.GONE);
        }
        if (AndroidUtils.is26Api()) {
            permissions.add(INSTALL_PACKAGES_PERMISSION);
        } else {
            installPackagesLayout.setVisibility(View.GONE);
        }
        if (AndroidUtils.is28Api()) {
            permissions.add(BACKGROUND_RESTRICTIONS_PERMISSION);
        } else {
            backgroundBatteryLayout.setVisibility(View.GONE);
        }
        // The do-not-disturb item appears only when the stored voice-control flag is already true.
        // providePermissionState rewrites this same key, so whether the item appears on a later
        // creation depends on whether do-not-disturb access was granted.
        if (prefs.getBoolean(getString(R.string.settings_voice_control_key), false)) {
            permissions.add(DO_NOT_DISTURB_PERMISSION);
        } else {
            doNotDisturbLayout.setVisibility(View.GONE);
        }
        // Filled in list order, which lets providePermissionState find current states for every
        // earlier item when it decides which row to highlight.
        for (String item : permissions) {
            permissionsMap.put(item, providePermissionState(item));
        }

        if (isAllPermissionsGranted()) {
            clearPermissionItemsBackground();
            descTextView.setText(R.string.requestPermissionsActivity_allPermissionsTitle);
            requestButton.setText(R.string.requestPermissionsActivity_readyButton);
        } else {
            requestButton.setText(R.string.requestPermissionsActivity_requestPermissionsButton);
        }
    }

    /**
     * Checks whether the item is granted now, sets its icon, and returns its state. An item that
     * is not granted is highlighted only when every earlier item in the list is GRANTED. For
     * example, with location granted and phone and notifications both missing, phone gets the
     * highlight and the description, and notifications only gets an empty icon.
     */
    private PermissionState providePermissionState(String permission) {
        PermissionState permissionState = PermissionState.EMPTY;
        boolean isPermissionNow = false;

        switch (permission) {
            case ACCESS_FINE_LOCATION:
                isPermissionNow = PermissionsUtils.isPermissionGranted(this, ACCESS_FINE_LOCATION);
                // On API 29 and above, location counts as granted only when fine and background
                // location are both granted.
                if (AndroidUtils.is29Api()) {
                    isPermissionNow &= PermissionsUtils.isPermissionGranted(this, ACCESS_BACKGROUND_LOCATION);
                }
                break;
            case CALL_PHONE:
            case RECORD_AUDIO:
            case POST_NOTIFICATIONS:
                isPermissionNow = PermissionsUtils.isPermissionGranted(this, permission);
                break;
            case OVERLAY_PERMISSION:
                isPermissionNow = PermissionsUtils.isSystemAlertPermissionGranted(this);
                break;
            case INSTALL_PACKAGES_PERMISSION:
                isPermissionNow = PermissionsUtils.isPackageInstallsPermissionGranted(this);
                break;
            case BACKGROUND_RESTRICTIONS_PERMISSION:
                isPermissionNow = PermissionsUtils.isBackgroundRestrictionsDisabled(this);
                break;
            case DO_NOT_DISTURB_PERMISSION:
                isPermissionNow = PermissionsUtils.isDoNotDisturbAccessGranted(this);
                break;
        }

        // A granted overlay or do-not-disturb item also stores a true flag in the shared
        // preferences, so other screens can read the result.
        if (isPermissionNow) {
            updateUIPermissionState(permission, PermissionState.GRANTED);
            permissionState = PermissionState.GRANTED;
            switch (permission) {
                case OVERLAY_PERMISSION:
                    prefs.edit().putBoolean("OVERLAY_WIDGET_PERMISSION_GRANTED", true).apply();
                    break;
                case DO_NOT_DISTURB_PERMISSION:
                    prefs.edit().putBoolean(getString(R.string.settings_voice_control_key), true).apply();
                    break;
            }
        } else {
            if (isAllPreviousPermissionsGranted(permission)) {
                prepareUItoAskPermission(permission);
            }
            // The icon is first reset to EMPTY, and the switch below may then raise it to DENIED.
            updateUIPermissionState(permission, PermissionState.EMPTY);
            switch (permission) {
                case ACCESS_FINE_LOCATION:
                    // For location, a rationale flag on either fine location or, on API 29 and
                    // above, background location is enough to mark the row DENIED.
                    if (PermissionsUtils.isShouldShowRationale(this, ACCESS_FINE_LOCATION) ||
                            (AndroidUtils.is29Api() &&
                                    PermissionsUtils.isShouldShowRationale(this, ACCESS_BACKGROUND_LOCATION))) {
                        updateUIPermissionState(ACCESS_FINE_LOCATION, PermissionState.DENIED);
                        permissionState = PermissionState.DENIED;
                    }
                    break;
                case CALL_PHONE:
                case RECORD_AUDIO:
                case POST_NOTIFICATIONS:
                    if (PermissionsUtils.isShouldShowRationale(this, permission)) {
                        updateUIPermissionState(permission, PermissionState.DENIED);
                        permissionState = PermissionState.DENIED;
                    }
                    break;
                // Overlay has no rationale step, so a missing grant keeps the row EMPTY and stores
                // false under the flag that the granted branch sets to true.
                case OVERLAY_PERMISSION:
                    prefs.edit().putBoolean("OVERLAY_WIDGET_PERMISSION_GRANTED", false).apply();
                    break;
                // Missing do-not-disturb access turns the voice-control setting off, which is the
                // same key onCreate reads to decide whether to show this item.
                case DO_NOT_DISTURB_PERMISSION:
                    prefs.edit().putBoolean(getString(R.string.settings_voice_control_key), false).apply();
            }
        }
        return permissionState;
    }

    /**
     * Picks the row's icon from the key. An unknown key leaves the checkbox null, so nothing
     * changes. EMPTY matches no case, so resourceId stays 0 rather than a styled icon.
     */
    private void updateUIPermissionState(String permission, PermissionState permissionState){
        AppCompatImageView permissionCheckBox = null;

        switch (permission) {
            case ACCESS_FINE_LOCATION:
                permissionCheckBox = locationCheckBox;
                break;
            case CALL_PHONE:
                permissionCheckBox = phoneCheckBox;
                break;
            case POST_NOTIFICATIONS:
                permissionCheckBox = notificationsCheckBox;
                break;
            case OVERLAY_PERMISSION:
                permissionCheckBox = overlayCheckBox;
                break;
            case RECORD_AUDIO:
                permissionCheckBox = voiceCheckBox;
                break;
            case INSTALL_PACKAGES_PERMISSION:
                permissionCheckBox = installPackagesCheckBox;
                break;
            case BACKGROUND_RESTRICTIONS_PERMISSION:
                permissionCheckBox = backgroundBatteryCheckBox;
                break;
            case DO_NOT_DISTURB_PERMISSION:
                permissionCheckBox = doNotDisturbCheckBox;
                break;
        }

        if (permissionCheckBox != null) {
            int resourceId = 0;
            switch (permissionState) {
                case GRANTED:
                    // The delegator resolves the theme attribute to the themed drawable for the
                    // granted or denied state.
                    resourceId = delegator.getStyledResourceId(R.attr.permission_icon_granted);
                    break;
                case DENIED:
                    resourceId = delegator.getStyledResourceId(R.attr.permission_icon_denied);
                    break;
            }
            permissionCheckBox.setImageResource(resourceId);
        }
    }

    /**
     * Clears every row's background first, so that at most one row carries the highlight shape
     * together with its explanation.
     */
    private void prepareUItoAskPermission(String permission) {
        clearPermissionItemsBackground();
        String permissionDesc = "";
        RelativeLayout descLayout = null;
        switch (permission) {
            case ACCESS_FINE_LOCATION:
                // The location text varies by API level: one message for 30 and above, another for
                // 29, and a default for older versions.
                if (AndroidUtils.is30Api()) {
                    permissionDesc = getString(R.string.requestPermissionsActivity_locationMsgSdk30);
                } else {
                    permissionDesc = (AndroidUtils.is29Api()) ?
                            getString(R.string.requestPermissionsActivity_locationMsgSdk29) :
                            getString(R.string.requestPermissionsActivity_locationMsg);
                }
                descLayout = locationLayout;
                break;
            case CALL_PHONE:
                permissionDesc = getString(R.string.requestPermissionsActivity_phoneMsg);
                descLayout = phoneLayout;
                break;
            case POST_NOTIFICATIONS:
                permissionDesc = getString(R.string.requestPermissionsActivity_notificationsMsg);
                descLayout = notificationsLayout;
                break;
            case OVERLAY_PERMISSION:
                permissionDesc = getString(R.string.requestPermissionsActivity_overlayMsg);
                descLayout = overlayLayout;
                break;
            case RECORD_AUDIO:
                permissionDesc = getString(R.string.requestPermissionsActivity_voiceMsg);
                descLayout = voiceLayout;
                break;
            case INSTALL_PACKAGES_PERMISSION:
                // The install and do-not-disturb messages take the app name as a format argument.
                permissionDesc = getString(
                        R.string.requestPermissionsActivity_installPackagesMsg,
                        getString(R.string.app_name));
                descLayout = installPackagesLayout;
                break;
            case BACKGROUND_RESTRICTIONS_PERMISSION:
                permissionDesc = getString(R.string.requestPermissionsActivity_backgroundMsg);
                descLayout = backgroundBatteryLayout;
                break;
            case DO_NOT_DISTURB_PERMISSION:
                permissionDesc = getString(R.string.doNotDisturbAccessDialog_msg, getString(R.string.app_name));
                descLayout = doNotDisturbLayout;
                break;
        }
        descTextView.setText(permissionDesc);
        if (descLayout != null) {
            descLayout.setBackgroundResource(R.drawable.shape__permission_item_bg);
        }
    }

    /**
     * Walks every child of the list, hidden rows included, and background resource 0 removes each
     * row's highlight.
     */
    private void clearPermissionItemsBackground() {
        for (int i = 0; i < permissionsList.getChildCount(); i++){
            permissionsList.getChildAt(i).setBackgroundResource(0);
        }
    }

    /**
     * This re-check is how grants made on settings screens are noticed after the user comes back.
     * On a fresh launch it runs right after onCreate, so states are computed twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        for (String item : permissions) {
            permissionsMap.put(item, providePermissionState(item));
        }

        if (isAllPermissionsGranted()) {
            clearPermissionItemsBackground();
            descTextView.setText(R.string.requestPermissionsActivity_allPermissionsTitle);
            requestButton.setText(R.string.requestPermissionsActivity_readyButton);
        } else {
            requestButton.setText(R.string.requestPermissionsActivity_requestPermissionsButton);
        }
    }

    /**
     * Handles one item per tap. For example, with location and phone granted and notifications
     * EMPTY, this sends the POST_NOTIFICATIONS request with code 8. When no item is left,
     * onPermissionsGranted is called instead.
     */
    private void requestPermissions() {
        String firstEmptyPermission = null;
        for (String permission : permissions) {
            // DENIED items are asked for again, just like EMPTY ones.
            if (permissionsMap.get(permission) != PermissionState.GRANTED) {
                firstEmptyPermission = permission;
                break;
            }
        }
        if (firstEmptyPermission == null) {
            onPermissionsGranted();
        } else {
            switch (firstEmptyPermission) {
                case ACCESS_FINE_LOCATION:
                    // Fine location is requested first. Background location is requested in a
                    // later tap, and only once fine is granted on API 29 and above.
                    ArrayList<String> permissions = new ArrayList<>();
                    if (!PermissionsUtils.isPermissionGranted(this, ACCESS_FINE_LOCATION)) {
                        permissions.add(ACCESS_FINE_LOCATION);
                    } else if (AndroidUtils.is29Api() && !PermissionsUtils.isPermissionGranted(this, ACCESS_BACKGROUND_LOCATION)) {
                        permissions.add(ACCESS_BACKGROUND_LOCATION);
                    }
                    ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), LOCATION_REQUEST_CODE);
                    break;
                case CALL_PHONE:
                    ArrayList<String> permissionsPhone = new ArrayList<>();
                    permissionsPhone.add(Manifest.permission.CALL_PHONE);
                    // READ_PHONE_STATE is requested together with CALL_PHONE, but the row's state
                    // tracks only CALL_PHONE.
                    permissionsPhone.add(Manifest.permission.READ_PHONE_STATE);
                    ActivityCompat.requestPermissions(this, permissionsPhone.toArray(new String[0]), 4);
                    break;
                case POST_NOTIFICATIONS:
                    ArrayList<String> permissionsNotifications = new ArrayList<>();
                    permissionsNotifications.add(Manifest.permission.POST_NOTIFICATIONS);
                    ActivityCompat.requestPermissions(this,
                            permissionsNotifications.toArray(new String[0]),
                            8);
                    break;
                case OVERLAY_PERMISSION:
                    // Below API 23 a tap on the overlay item opens nothing, so the checklist stays
                    // on this item.
                    if (AndroidUtils.is23Api()) {
                        Intent overlaySettingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, appSettingsUri);
                        // Every settings screen uses request code 15. This activity handles no
                        // result for it, and the state is refreshed by onResume instead.
                        startActivityForResult(overlaySettingsIntent, 15);
                    }
                    break;
                case RECORD_AUDIO:
                    ArrayList<String> permissionsAudio = new ArrayList<>();
                    permissionsAudio.add(Manifest.permission.RECORD_AUDIO);
                    ActivityCompat.requestPermissions(this,
                            permissionsAudio.toArray(new String[0]),
                            16);
                    break;
                case INSTALL_PACKAGES_PERMISSION:
                    if (AndroidUtils.is26Api()) {
                        Intent installPackagesIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, appSettingsUri);
                        startActivityForResult(installPackagesIntent, 15);
                    }
                    break;

                case BACKGROUND_RESTRICTIONS_PERMISSION:
                    // This case has no API check because onCreate adds the item only on API 28 and
                    // above; it opens the app details screen.
                    Intent backgroundRestrictionsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettingsUri);
                    startActivityForResult(backgroundRestrictionsIntent, 15);
                    break;
                case DO_NOT_DISTURB_PERMISSION:
                    if (AndroidUtils.is23Api()) {
                        // The do-not-disturb access screen is not tied to one app, so it takes no
                        // package URI.
                        Intent doNotDisturbIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        startActivityForResult(doNotDisturbIntent, 15);
                    }
                    break;
            }
        }
    }

    /**
     * Finishes this activity after starting login, so Back from login does not return to the
     * checklist.
     */
    private void onPermissionsGranted() {
        Intent intent = new Intent(this, loginActivityClass);
        startActivity(intent);
        finish();
    }

    /**
     * Offers the settings dialog only when the first result is a denial and the system no longer
     * asks for a rationale, meaning its prompt will not appear again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // On API 29 and above, the location path always uses the background-location message,
        // whichever of the two permissions sat in permissions[0].
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    !PermissionsUtils.isShouldShowRationale(this, permissions[0])) {
                if (AndroidUtils.is29Api()) {
                    createSettingsNavigationDialog(ACCESS_BACKGROUND_LOCATION);
                } else {
                    createSettingsNavigationDialog(ACCESS_FINE_LOCATION);
                }
            }
        } else {
            // Only the first entry is checked, so for the phone request the READ_PHONE_STATE
            // result has no effect here.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    !PermissionsUtils.isShouldShowRationale(this, permissions[0])) {
                createSettingsNavigationDialog(permissions[0]);
            }
        }
    }

    /**
     * Chooses the message by permission. A permission not listed leaves message at 0. The dialog
     * cannot be cancelled, and its only button opens this app's details screen.
     */
    private void createSettingsNavigationDialog(String permission) {
        int message = 0;
        String title = getString(R.string.requestPermissionsActivity_settingsNavigationTitle,
                getString(R.string.app_name));

        switch (permission) {
            case ACCESS_FINE_LOCATION:
                message = R.string.requestPermissionsActivity_locationSettings;
                break;
            case CALL_PHONE:
                message = R.string.requestPermissionsActivity_callPhoneSettings;
                break;
            case RECORD_AUDIO:
                message = R.string.requestPermissionsActivity_recordAudioSettings;
                break;
            case POST_NOTIFICATIONS:
                message = R.string.requestPermissionsActivity_notificationsSettings;
                break;
            case ACCESS_BACKGROUND_LOCATION:
                message = R.string.requestPermissionsActivity_backgroundLocationSettings;
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.screenOverlayDetectedDialog_positiveButtonText, (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                appSettingsUri);
                        startActivityForResult(appSettingsIntent, 15);
                    }
                })
                .setOnDismissListener(dialogInterface -> permissionSettingsNavigationDialog = null)
                .setCancelable(false);
        permissionSettingsNavigationDialog = builder.create();
        permissionSettingsNavigationDialog.show();
    }

    /**
     * Back closes the activity and then kills the whole process, so the app exits instead of
     * showing an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids leaking
        // its window.
        if (permissionSettingsNavigationDialog != null) {
            permissionSettingsNavigationDialog.dismiss();
            permissionSettingsNavigationDialog = null;
        }
    }

    /**
     * Returns true when every item before the given one, in list order, is GRANTED. For the first
     * item, index 0, or a key not in the list, index -1, the loop never runs and the result is
     * true.
     */
    private Boolean isAllPreviousPermissionsGranted(String permissionUntilOf) {
        boolean reuslt = true;
        int untilOfIndex = permissions.indexOf(permissionUntilOf);
        for (int i = 0; i < untilOfIndex; i++) {
            if (permissionsMap.get(permissions.get(i)) != PermissionState.GRANTED) {
                reuslt = false;
                break;
            }
        }
        return reuslt;
    }

    /**
     * Returns true when every stored state is GRANTED, and also for an empty map.
     */
    private Boolean isAllPermissionsGranted() {
        boolean result = true;
        for (PermissionState permissionState : permissionsMap.values()) {
            if (permissionState != PermissionState.GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Ends the app by killing its own process, with no further lifecycle callbacks to rely on.
     */
    private void exit() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
