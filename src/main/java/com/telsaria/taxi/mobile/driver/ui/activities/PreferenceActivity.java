/*
 * Builds and wires a settings screen. It loads the main preference XML and attaches change
 * listeners that write each new value to prefs and record the kind of change as bits in result;
 * onBackPressed hands those bits to the caller through setResult. Admin categories are hidden at
 * creation until the session-info entry is clicked five times, after which a persisted flag keeps
 * them shown. Voice control needs Do Not Disturb access and an enabled text-to-speech engine, and
 * is forced off on resume when the engine is unavailable. A test card payment runs in a chain:
 * testSumup requests a token asynchronously, onSumupTokenResponseEvent starts the payment with a
 * fixed request code, and onActivityResult reports the outcome.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.Toast;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.TtsManager;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.pos.ReceiveTestSumupTokenAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils;
import com.telsaria.taxi.mobile.driver.utils.PermissionsUtils;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

public class PreferenceActivity extends ChinaPreferenceActivity {

    /**
     * Sent with the test payment in onSumupTokenResponseEvent and matched in onActivityResult; any
     * other request code goes to the superclass.
     */
    private static final int POS_TEST_PAYMENT_REQUEST_CODE = 1667;

    protected Logger logger;
    protected Logger daLogger;

    protected EventBus bus;
    protected ActionExecutor executor;

    protected SessionManager sessionManager;

    protected DriverProvider drivers;

    protected TtsManager ttsManager;

    /**
     * Bit flags for the caller, OR-ed in by the listeners: 2 for a voice-control change, 4 for a
     * server URI or login-by-device-id change, 8 for map and UI display changes. For example,
     * changing the map type and then the server URI gives 8 | 4 = 12. Returned only by
     * onBackPressed.
     */
    protected int result = 0;

    protected Availability availability;

    /**
     * Clicks left on the session-info entry before hidden admin categories come back. It is
     * pre-decremented on each click, so the fifth click reaches 0; later clicks drive it negative
     * and never match 0 again.
     */
    protected int openSettingsCountdown = 5;

    protected SharedPreferences prefs;

    protected UiUtils uiUtils;

    /**
     * Kept as a field so onSumupTokenResponseEvent can dismiss the dialog that testSumup opened.
     */
    protected ProgressDialog progress;

    protected PaymentUtils paymentUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getPreferenceTheme reads prefs here, before super.onCreate, so prefs must already be
        // assigned when onCreate starts; the theme must also be set before the super call builds
        // any views.
        setTheme(getPreferenceTheme());
        super.onCreate(savedInstanceState);
        // The flag defaults to true, so admin categories are hidden until the countdown in
        // invisibleAdminOptions stores false, which persists across later launches.
        if (prefs.getBoolean("INVISIBLE_ADMIN_SETTINGS", true)) {
            invisibleAdminOptions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateVoiceControlView();
    }

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();

        // Every findPreference call below depends on this XML being loaded first; several results
        // are used without a null check and would throw if a key were missing.
        addPreferencesFromResource(R.xml.prefs__main);


        final String serverUri = getString(R.string.settings_connection_server_uri_key);
        findPreference(serverUri).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change server uri (" + newValue + ")");
                // Besides storing the URI, this removes the saved admin password from prefs, so a
                // server change also drops it.
                prefs.edit()
                        .putString(serverUri, (String) newValue)
                        .remove("ADMIN_PASSWORD")
                        .apply();
                result |= 4;
                return true;
            }
        });

        final String showTrafficId = getString(R.string.settings_ui_show_traffic_key);
        findPreference(showTrafficId).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change show traffic (" + newValue + ")");
                prefs.edit()
                        .putBoolean(showTrafficId, (Boolean) newValue)
                        .apply();
                result |= 8;
                return true;
            }
        });


        final String mapTypeKey = getString(R.string.settings_ui_map_type_key);
        findPreference(mapTypeKey).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change map type (" + newValue + ")");
                prefs.edit()
                        .putString(mapTypeKey, (String) newValue)
                        .apply();
                result |= 8;
                return true;
            }
        });
        ((ListPreference) findPreference(mapTypeKey)).setValue(prefs.getString(mapTypeKey, null));

        final String mapAnimationKey = getString(R.string.settings_ui_map_animate_key);
        findPreference(mapAnimationKey).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change map animation (" + newValue + ")");
                prefs.edit()
                        .putBoolean(mapAnimationKey, (Boolean) newValue)
                        .apply();
                result |= 8;
                return true;
            }
        });

        final String drawAccuracyId = getString(R.string.settings_ui_map_draw_accuracy_key);
        findPreference(drawAccuracyId).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change draw accuracy (" + newValue + ")");
                prefs.edit()
                        .putBoolean(drawAccuracyId, (Boolean) newValue)
                        .apply();
                result |= 8;
                return true;
            }
        });


        final String menuModeKey = getString(R.string.settings_ui_menuMode_key);
        findPreference(menuModeKey).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change menu mode (" + newValue + ")");
                prefs.edit()
                        .putString(menuModeKey, (String) newValue)
                        .apply();
                result |= 8;
                return true;
            }
        });
        ((ListPreference) findPreference(menuModeKey)).setValue(prefs.getString(menuModeKey, null));

        final String panoramicViewId = getString(R.string.settings_ui_enable_panoramic_view_key);
        findPreference(panoramicViewId).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change enable panoramic view (" + newValue + ")");
                prefs.edit()
                        .putBoolean(panoramicViewId, (Boolean) newValue)
                        .apply();
                result |= 8;
                return true;
            }
        });

        final String nightModeViewId = getString(R.string.settings_ui_automatic_switch_to_night_mode_key);
        findPreference(nightModeViewId).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change switch to night mode automatically (" + newValue + ")");
                prefs.edit()
                        .putBoolean(nightModeViewId, (Boolean) newValue)
                        .apply();

                // This listener sets no result bit; the new state goes out on the event bus
                // instead, for whatever subscribers are registered.
                bus.publish(new SwitchToNightModeAutomaticallyEvent((Boolean) newValue));

                return true;
            }
        });

        final String navigateToKey = getString(R.string.settings_ui_smart_navigate_to_key);
        findPreference(navigateToKey).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change smart navigate to(" + newValue + ")");
                prefs.edit()
                        .putBoolean(navigateToKey, (Boolean) newValue)
                        .apply();
                // No result bit is set, so the caller is not told about this change.
                return true;
            }
        });

        final String loginByDeviceId = getString(R.string.settings_others_login_by_device_id_key);
        findPreference(loginByDeviceId).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change login-by-deviceId (" + newValue + ")");
                prefs.edit()
                        .putBoolean(loginByDeviceId, (Boolean) newValue)
                        .apply();
                // Shares bit 4 with the server URI change, so the caller sees both as one
                // connection-related kind of change.
                result |= 4;
                return true;
            }
        });

        final PreferenceCategory serverCategory = (PreferenceCategory) findPreference("server_category");
        final String md5Key = getString(R.string.settings_others_md5Encryption_key);
        Preference md5Preference = findPreference(md5Key);
        if (md5Preference != null) {
            // A resource flag decides whether the MD5 option is shown: when true it gets a
            // listener, otherwise it is removed from the server category. If either the option or
            // the category is missing, nothing happens.
            if (getResources().getBoolean(R.bool.prefsMd5Using)) {
                md5Preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        daLogger.v("app settings. change md5 (" + newValue + ")");
                        prefs.edit()
                                .putBoolean(md5Key, (Boolean) newValue)
                                .apply();
                        return true;
                    }
                });
            } else {
                if (serverCategory != null) {
                    serverCategory.removePreference(md5Preference);
                }
            }
        }

        final PreferenceCategory othersCategory = (PreferenceCategory) findPreference("others_category");

        Preference updatePlayServicesPreference = findPreference(getString(R.string.settings_update_play_services_key));
        if (updatePlayServicesPreference != null) {
            updatePlayServicesPreference.setOnPreferenceClickListener(clicked -> {
                daLogger.v("app settings. 'Update Play Services' click");

                // Two checks in turn: if the store URI action cannot be handled, a long toast
                // explains why; if it can but the built intent resolves to no activity, a short
                // toast appears. Returning true marks the click as handled.
                if (delegator.isIntentActionHandleable("market://details?id=com.google.android.gms")) {
                    logger.i("play services warning activity. 'install' button click");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
                    if (delegator.isIntentHandleable(intent)) {
                        startActivity(intent);
                    } else {
                        uiUtils.showToast("Can't open Google Play", Toast.LENGTH_SHORT);
                    }
                } else {
                    uiUtils.showToast(R.string.playServicesWarningFailMsg, Toast.LENGTH_LONG);
                }
                return true;
            });
        }

        Preference sumupPaymentPreference = findPreference(getString(R.string.settings_test_sumup_payment_key));
        if (sumupPaymentPreference != null) {
            // The test-payment entry stays only when the SUMUP_ENABLED flag in prefs is true
            // (default false); otherwise it is removed from the others category, if that category
            // exists.
            if (prefs.getBoolean("SUMUP_ENABLED", false)) {
                sumupPaymentPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        testSumup();
                        return true;
                    }
                });
            } else {
                if (othersCategory != null) {
                    othersCategory.removePreference(sumupPaymentPreference);
                }
            }
        }

        final String enableSoundsKey = getString(R.string.settings_enable_notifications_key);
        //setting notifications enable
        boolean flag = prefs.getBoolean(enableSoundsKey, getResources().getBoolean(R.bool.settings_enable_notifications_value));
        // Applies the saved master switch before the listener is attached, so the nine per-type
        // notification entries open in the right enabled state. The default comes from a boolean
        // resource.
        setNotificationsEnabled(flag);
        findPreference(enableSoundsKey).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. enable sounds (" + newValue + ")");
                prefs.edit()
                        .putBoolean(enableSoundsKey, (Boolean) newValue)
                        .apply();
                // Toggles the same nine entries as soon as the switch changes, matching the state
                // applied above.
                setNotificationsEnabled((Boolean) newValue);
                return true;
            }
        });

        // Summary is fixed text: the first two names of the notification-type array joined by " |
        // ". It does not read any stored value, and the array needs at least two entries or
        // indexing throws.
        findPreference(getString(R.string.settings_new_job_received_notification_key)).setSummary(getResources().
                getStringArray(R.array.settings_notification_type_names)[0] + " | " + getResources().getStringArray(R.array.settings_notification_type_names)[1]);

        final MultiSelectListPreference driverChatNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_driver_chat_notification_key));
        // Each multi-select entry gets its summary from its stored set at start-up, then from the
        // new set in its listener, so the text tracks the user's choice.
        driverChatNotificationPreference.setSummary(getNotificationPrefSummary(driverChatNotificationPreference.getKey()));
        driverChatNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change driver chat notification(" + newValue + ")");
                // The listener only refreshes the summary. Returning true lets the preference
                // persist the new set itself. The cast assumes the new value is a set of strings,
                // which a MultiSelectListPreference supplies.
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });

        final MultiSelectListPreference firstInRankNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_first_in_rank_notification_key));
        firstInRankNotificationPreference.setSummary(getNotificationPrefSummary(firstInRankNotificationPreference.getKey()));
        firstInRankNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change first in rank notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });

        final MultiSelectListPreference rankNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_rank_notification_key));
        rankNotificationPreference.setSummary(getNotificationPrefSummary(rankNotificationPreference.getKey()));
        rankNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change rank changing notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });

        final MultiSelectListPreference otherNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_other_notification_key));
        otherNotificationPreference.setSummary(getNotificationPrefSummary(otherNotificationPreference.getKey()));
        otherNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change other notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });


        final MultiSelectListPreference voiceControlNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_voice_control_notification_key));
        voiceControlNotificationPreference.setSummary(getNotificationPrefSummary(voiceControlNotificationPreference.getKey()));
        voiceControlNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change voice control notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });


        final MultiSelectListPreference updateAppNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_update_app_notification_key));
        updateAppNotificationPreference.setSummary(getNotificationPrefSummary(updateAppNotificationPreference.getKey()));
        updateAppNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change update app notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });


        final MultiSelectListPreference jobStatusNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_job_status_changing_notification_key));
        jobStatusNotificationPreference.setSummary(getNotificationPrefSummary(jobStatusNotificationPreference.getKey()));
        jobStatusNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change job status notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });

        final MultiSelectListPreference relateToAreaNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_relate_to_area_notification_key));
        relateToAreaNotificationPreference.setSummary(getNotificationPrefSummary(relateToAreaNotificationPreference.getKey()));
        relateToAreaNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change relate to area notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });

        final MultiSelectListPreference asDirectedOverNotificationPreference = (MultiSelectListPreference)
                findPreference(getString(R.string.settings_as_directed_over_notification_key));
        asDirectedOverNotificationPreference.setSummary(getNotificationPrefSummary(asDirectedOverNotificationPreference.getKey()));
        asDirectedOverNotificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change as directed over notification(" + newValue + ")");
                preference.setSummary(getNotificationPrefSummary((Set<String>) newValue));
                return true;
            }
        });

        final String voiceControlKey = getString(R.string.settings_voice_control_key);
        Preference voiceControlPreference = findPreference(voiceControlKey);
        if (voiceControlPreference != null) {
            // A resource flag decides whether voice control is offered; when false the entry is
            // removed from the others category, if that category exists.
            if (getResources().getBoolean(R.bool.prefsVoiceControlUsing)) {
                voiceControlPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        daLogger.v("app settings. voice control (" + newValue + ")");
                        // The speech engine is released on every toggle, before any check, whether
                        // the change is accepted or not.
                        ttsManager.release();

                        // Only turning the option on is gated: missing Do Not Disturb access shows
                        // one dialog, otherwise a disabled TTS engine shows another. Both paths
                        // return false, so the checkbox stays off and the user must toggle again
                        // after fixing the cause. Turning it off is always accepted.
                        if ((Boolean) newValue && !PermissionsUtils.isDoNotDisturbAccessGranted(PreferenceActivity.this)) {
                            showDoNotDisturbDialog();
                        } else if ((Boolean)newValue && !availability.isTtsEnabled()) {
                            showTtsDisabledDialog();
                        } else {
                            prefs.edit()
                                    .putBoolean(voiceControlKey, (Boolean) newValue)
                                    .apply();
                            // Set only when the change is accepted; a rejected toggle leaves
                            // result untouched.
                            result |= 2;
                            return true;
                        }

                        return false;
                    }
                });
            } else {
                if (othersCategory != null) {
                    othersCategory.removePreference(voiceControlPreference);
                }
            }

        }


        final String taximeterOverlayWidgetKey = getString(R.string.settings_ui_taximeter_overlay_widget_key);
        findPreference(taximeterOverlayWidgetKey).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                daLogger.v("app settings. change taximeter overlay widget (" + newValue + ")");
                prefs.edit()
                        .putString(taximeterOverlayWidgetKey, (String) newValue)
                        .apply();
                // No result bit is set for this change.
                return true;
            }
        });
        ((ListPreference) findPreference(taximeterOverlayWidgetKey)).setValue(prefs.getString(taximeterOverlayWidgetKey, getString(R.string.settings_ui_taximeter_overlay_widget_value)));


        Preference sessionInformationPreference = findPreference(getString(R.string.settings_session_info_key));
        Driver driver = sessionManager.getCurrentDriver();
        String loggedInSummary = null;
        String summary;

        // A null driver and an OFFLINE driver both get the not-logged-in title, and neither gets
        // the logged-in summary line.
        if (driver == null || driver.status == DriverStatus.OFFLINE) {
            sessionInformationPreference.setTitle(getString(R.string.settings_sessionInfo_notLoggedIn_title));
        } else {
            sessionInformationPreference.setTitle(getString(R.string.settings_sessionInfo_loggedIn_title, driver.callsign));
            loggedInSummary = getString(R.string.settings_sessionInfo_loggedIn_summary, driver.name, prefs.getString("LOGGED_IN_SERVER", null));
        }

        StringBuilder builder = new StringBuilder();
        // Version details come from prefs, with null or 0 when a key is absent, plus two fixed
        // literals as the last two format arguments.
        builder.append(getString(R.string.settings_sessionInfo_versionDetails_summary,
                prefs.getString("APP_VERSION_NAME", null),
                prefs.getInt("API_LEVEL", 0),
                prefs.getLong("APP_BUILD_NUMBER", 0),
                prefs.getString("ANDROID_ID", null),
                "master_52.1.520",
                "master_52.1.499"));

        summary = builder.toString();
        if (loggedInSummary != null) {
            // Puts the logged-in line in front of the version details, with no separator added
            // here.
            summary = loggedInSummary + summary;
        }
        sessionInformationPreference.setSummary(summary);

        Preference repairPreference = findPreference(getString(R.string.settings_repair_key));
        repairPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                daLogger.v("app settings. 'repair' click");
                // The repair screen is started with true and a message string; how those are used
                // is up to the delegator.
                delegator.startRepairActivity(true, getString(R.string.settings_repairScreen_msg));
                return true;
            }
        });

        // DISABLE_OPTIONS holds preference keys separated by commas, e.g. "a,b" disables both
        // entries if found. Keys are not trimmed, so "a, b" looks up " b". Unknown keys are only
        // logged. Disabled entries stay visible but cannot be changed.
        String disableOptions = prefs.getString("DISABLE_OPTIONS", null);
        if (StringUtils.isNotBlank(disableOptions)) {
            for (String k : disableOptions.split(",")) {
                Preference p = findPreference(k);
                if (p != null) {
                    p.setEnabled(false);
                } else {
                    logger.w("pref '%s' not found to disable", k);
                }
            }
        }

    }

    /**
     * Removes the server and repair categories from the screen and keeps references to them, so
     * the click listener below can add the same objects back. If neither category is found,
     * nothing is removed and no listener is set. Re-added categories are appended after whatever
     * entries the screen already holds.
     */
    protected void invisibleAdminOptions() {
        final PreferenceScreen screen = getPreferenceScreen();
        final PreferenceCategory serverPreferenceCategory = (PreferenceCategory) findPreference("server_category");
        final PreferenceCategory repairPreferenceCategory = (PreferenceCategory) findPreference("repair_category");

        if (serverPreferenceCategory != null) {
            screen.removePreference(serverPreferenceCategory);
        }

        if (repairPreferenceCategory != null) {
            screen.removePreference(repairPreferenceCategory);
        }

        if (serverPreferenceCategory != null || repairPreferenceCategory != null) {

            // repeated clicks on the session info bring the hidden categories back
            Preference sessionInfo = findPreference(getString(R.string.settings_session_info_key));
            // This replaces any click handling the session-info entry had, and is attached only
            // while categories are hidden.
            sessionInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    if (--openSettingsCountdown == 0) {
                        if (serverPreferenceCategory != null) {
                            screen.addPreference(serverPreferenceCategory);
                        }

                        if (repairPreferenceCategory != null) {
                            screen.addPreference(repairPreferenceCategory);
                        }

                        // Persisting false means later onCreate calls skip hiding. The countdown
                        // itself is not saved, so each new activity starts again at 5.
                        prefs.edit().putBoolean("INVISIBLE_ADMIN_SETTINGS", false).apply();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Covers the nine multi-select notification entries. The job-received entry is not included,
     * so it stays enabled whatever the master switch says. Every key must resolve, or
     * findPreference returns null and setEnabled throws.
     */
    private void setNotificationsEnabled(boolean on) {
        findPreference(getString(R.string.settings_job_status_changing_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_driver_chat_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_first_in_rank_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_rank_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_update_app_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_relate_to_area_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_as_directed_over_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_voice_control_notification_key)).setEnabled(on);
        findPreference(getString(R.string.settings_other_notification_key)).setEnabled(on);
    }

    /**
     * Reads the stored set for the key, with null when none is saved, and formats it with the
     * set-based overload.
     */
    private String getNotificationPrefSummary(String prefKey) {
        Set<String> values = prefs.getStringSet(prefKey, null);
        return getNotificationPrefSummary(values);
    }

    /**
     * Builds the text in a fixed order (sound, vibration, popup), adding " | " only when text is
     * already present. For example, a set holding the vibration and popup values gives "<vibration
     * name> | <popup name>". Unknown values are ignored. If none of the three values matches, the
     * disabled text is returned.
     */
    protected String getNotificationPrefSummary(Set<String> values) {
        String summary = "";
        if (ArrayUtils.isNotEmpty(values)) {
            if (values.contains(getString(R.string.settings_notification_types_value_sound))) {
                summary = getString(R.string.settings_notification_types_name_sound);
            }

            if (values.contains(getString(R.string.settings_notification_types_value_vibration))) {
                if (StringUtils.isNotEmpty(summary)) {
                    summary += " | ";
                }
                summary += getString(R.string.settings_notification_types_name_vibration);
            }

            if (values.contains(getString(R.string.settings_notification_types_value_popup))) {
                if (StringUtils.isNotEmpty(summary)) {
                    summary += " | ";
                }
                summary += getString(R.string.settings_notification_types_name_popup);
            }
        }

        if (StringUtils.isEmpty(summary)) {
            summary = getString(R.string.settings_notifications_disable_value);
        }

        return summary;
    }

    @Override
    public void onBackPressed() {
        daLogger.v("preference activity. back button press");
        // Back press is the only path that reports the collected bits. It must come before
        // super.onBackPressed, which finishes the activity; leaving any other way does not pass
        // them on.
        setResult(result);
        super.onBackPressed();
    }

    private int getPreferenceTheme() {
        // The NIGHT_MODE flag defaults to false, so the day theme is used unless night mode was
        // stored.
        boolean nightMode = prefs.getBoolean("NIGHT_MODE", false);
        if (!nightMode) {
            return R.style.DriverThemeDay;
        } else {
            return R.style.DriverThemeNight;
        }
    }

    private void testSumup() {

        // Logs out of the payment provider before a new token is requested, so the test starts
        // from a fresh session.
        paymentUtils.sumupLogout(this, 126);

        daLogger.v("lecab app settings. 'testSumup' click");

        progress = new ProgressDialog(this);
        progress.setTitle(R.string.settings_advanced_testSumup_progressDialog_title);
        progress.setMessage(getString(R.string.settings_advanced_testSumup_progressDialog_msg));
        // The progress dialog cannot be cancelled, so the screen stays blocked until
        // onSumupTokenResponseEvent dismisses it.
        progress.setCancelable(false);
        progress.show();
        // Runs the token request off the UI thread; its result comes back as the event handled by
        // onSumupTokenResponseEvent.
        executor.executeAsync(new ReceiveTestSumupTokenAction(), 170);

    }

    /**
     * Handles the async result of the token request. The progress dialog is dismissed first so it
     * closes on every outcome, including an early return when the delegator rejects the REST
     * result.
     */
    void onSumupTokenResponseEvent(EventAsyncTask.AsyncTaskResultEvent<RestActionResult<SumupToken>> event) {
        logger.v("onSumupTokenResponseEvent");

        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

        if (!delegator.checkRestResult(event.getResult())) {
            return;
        }

        // A result with no token value gets a network-problems toast instead of a payment.
        if (event.getResult() != null && event.getResult().value != null) {
            SumupToken token = event.getResult().value;
            PaymentUtils.PaymentData paymentData = new PaymentUtils.PaymentData();
            paymentData.requestCode = POS_TEST_PAYMENT_REQUEST_CODE;
            paymentData.affiliateKey = token.affiliateKey;
            paymentData.token = token.token;
            // A fixed test charge: amount 1.0, title "#Test", and a random UUID as the foreign
            // transaction id, so each attempt carries a distinct id.
            paymentData.amount = 1.0;
            paymentData.transactionTitle = "#Test";
            paymentData.foreignTransactionId = UUID.randomUUID().toString();

            // The payment screen's outcome comes back through onActivityResult with
            // POS_TEST_PAYMENT_REQUEST_CODE.
            paymentUtils.startSumupPayment(this, paymentData);
        } else {
            Toast.makeText(this, R.string.networkProblems, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.v("onActivityResult(requestCode: %d, resultCode:%d", requestCode, resultCode);
        if (requestCode == POS_TEST_PAYMENT_REQUEST_CODE) {
            // Only RESULT_OK counts as success; cancellation and every other code show the error
            // toast.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, R.string.settings_advanced_testSumup_testOk, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.settings_advanced_testSumup_testError, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showDoNotDisturbDialog() {

        // The positive button opens the system's notification-policy access settings. There is no
        // negative button; the dialog can be dismissed by back or an outside tap. Either way the
        // voice-control change has already been rejected.
        new AlertDialog.Builder(this).setTitle(R.string.doNotDisturbAccessDialog_title)
                .setMessage(getString(R.string.doNotDisturbAccessDialog_msg, getString(R.string.app_name)))
                .setIcon(R.drawable.app_icon)
                .setPositiveButton(R.string.doNotDisturbAccessDialog_positiveButtonText, (dialog, id) ->
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)))
                .setCancelable(true)
                .create()
                .show();

    }


    private void showTtsDisabledDialog() {

        // Releases the speech engine again, since this dialog can be reached without the toggle
        // listener.
        ttsManager.release();
        int massageId;
        int btnPositiveTextId;
        DialogInterface.OnClickListener btnPositiveOnClickListener = null;

        // An installed but disabled engine gets a button to its app-details settings; a missing
        // engine gets a button to its store page.
        if (availability.isTtsInstalled()) {
            massageId = R.string.tssMassegeDialog_disabledMassege;
            btnPositiveTextId = R.string.tssMassegeDialog_disabledPositiveButton;
            btnPositiveOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:com.google.android.tts");
                    intent.setData(uri);
                    PreferenceActivity.this.startActivity(intent);
                }
            };
        } else {
            massageId = R.string.tssMassegeDialog_notInstalledMassege;
            btnPositiveTextId = R.string.tssMassegeDialog_notInstalledPositiveButton;
            btnPositiveOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final PackageManager packageManager = PreferenceActivity.this.getPackageManager();
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=com.google.android.tts"));

                    List<ResolveInfo> list =
                            packageManager.queryIntentActivities(goToMarket, 0);

                    // Starts the store intent only when at least one activity can resolve it,
                    // which avoids an unhandled-intent crash; otherwise a toast is shown.
                    if(list.size()>0){
                        logger.i("open text-to-speech app in google play");
                        PreferenceActivity.this.startActivity(goToMarket);
                    }else{
                        uiUtils.showToast(R.string.tssMassegeDialog_googlePlayNotInstalled, Toast.LENGTH_LONG);
                    }

                }
            };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PreferenceActivity.this);
        builder.setTitle(R.string.tssMassegeDialog_title);
        builder.setMessage(massageId);
        builder.setIcon(R.drawable.icon_notification_warning);
        // Not cancellable: the user must pick a button. The negative button has no listener and
        // only closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(btnPositiveTextId, btnPositiveOnClickListener);
        builder.setNegativeButton(R.string.tssMassegeDialog_negativeButton, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Called on every resume, so voice control is forced off if the TTS engine was disabled while
     * the screen was away. This sets bit 2 whenever the engine is unavailable, even when the
     * option was already off; a missing checkbox still has its stored value cleared.
     */
    private void updateVoiceControlView() {
        CheckBoxPreference voiceControlPref = (CheckBoxPreference) findPreference(getString(R.string.settings_voice_control_key));
        if (!availability.isTtsEnabled()) {
            if (voiceControlPref != null) {
                voiceControlPref.setChecked(false);
            }
            prefs.edit()
                    .putBoolean(getString(R.string.settings_voice_control_key), false)
                    .apply();
            result |= 2;
        }
    }

    /**
     * Published from the night-mode listener, carrying the new automatic-switch setting. The
     * private constructor means only this activity can create it.
     */
    public static class SwitchToNightModeAutomaticallyEvent extends BaseMessage {

        private boolean automaticSwitchToNightMode;

        private SwitchToNightModeAutomaticallyEvent(boolean automaticSwitchToNightMode) {
            this.automaticSwitchToNightMode = automaticSwitchToNightMode;
        }

        public boolean isAutomaticSwitchToNightMode() {
            return automaticSwitchToNightMode;
        }
    }
}
