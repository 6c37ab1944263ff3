/*
 * Runs the driver login screen. Once the required permissions are granted, it injects its
 * collaborators. On each resume it then does one of three things: asks the user to accept the
 * privacy policy, warns that speech output is unavailable while voice control is on, or places a
 * login fragment into the single container. Login fragments report back through the agent methods
 * and through events. A LoggedInEvent starts MainActivity for result with request code 100, and
 * the result it returns decides whether this screen closes. The static counter started and the
 * flags ignoreOnActivityResult and ignoreLoggedInEvent stop a second instance, a stale result or a
 * repeated login event from acting twice.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.TtsManager;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.base.ActivityLifecycleEvent;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.fragments.FatalErrorHandlerFragment;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.DriverApp;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.QuickLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager;
import com.telsaria.taxi.mobile.driver.utils.PermissionsUtils;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.Observers;

import java.util.List;

public class LoginActivity extends FragmentActivity
    implements
        BaseLoginFragment.Agent,
        DriverTelephonyManager.View {

    /**
     * устанавливается в true в {@link #onNewIntent(Intent)},
     * следующий вызов {@link #onActivityResult(int, int, Intent)} пропускается
     */
    protected boolean ignoreOnActivityResult = false;
    /**
     * устанавливается в true после перехода в MainActivity, чтобы повторный
     * BaseLoginFragment.LoggedInEvent не запускал MainActivity ещё раз; сбрасывается в onResume
     */
    protected boolean ignoreLoggedInEvent = false;

    // считает реально запустившиеся Activity
    protected static int started;

    /**
     * True only after init() ran. When permissions are missing, onCreate finishes without
     * injecting, so onDestroy checks this flag before touching logger, delegator or the other
     * injected fields.
     */
    protected boolean inited = false;

    static {
        // Static injection runs once, when the class loads, before any instance exists.
        MetaHelper.injectStatic(LoginActivity.class);
    }

    /**
     * Fills the injected fields, loggers, event subscription and observable. It must run before
     * onCreated or any method using logger, delegator, prefs or the managers. The handler is kept
     * so onDestroyed can unregister the subscriptions.
     */
    private void init() {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        MetaHelper.createObservable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup happens only with all required permissions granted. Otherwise control passes to
        // RequestPermissionsActivity and this instance finishes with inited still false.
        if ( PermissionsUtils.isRequiredPermissionsGranted(this) ) {
            inited = true;
            init();
            ((DriverApp) getApplication()).init();
            onCreated(savedInstanceState);
        } else {
            startActivity(new Intent(this,RequestPermissionsActivity.class));
            finish();
        }
    }

    private void onCreated(Bundle savedInstanceState){
        logger.v("onCreated()");
        delegator.onCreate(savedInstanceState);
        // Whether the window may appear over the lock screen comes from a boolean resource, read
        // by showWhenLocked().
        if (showWhenLocked())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The theme follows the NIGHT_MODE preference and falls back to the day theme when the key
        // is absent.
        setTheme(prefs.getBoolean("NIGHT_MODE", false) ? R.style.DriverThemeNight : R.style.DriverThemeDay);
        // started is static, so it counts instances across the process. The first instance raises
        // it to 1 and continues. A second raises it to 2 and finishes, and its onDestroyed brings
        // the count back to 1.
        if (++started > 1) {
            logger.w("login activity already started");
            finish();
            return;
        }

        // Without Play Services, setup stops here, so the layout is not set and the fatal error
        // handler fragment is not added.
        if (!delegator.isGooglePlayServicesAvailable()) {
            logger.w("google play services is not available");
            return;
        }

        setContentView(R.layout.activity__one_fragment);
        delegator.setKeepScreenOnMode();

        // Adds a view-less handler fragment by tag, created with the argument 30 * 1000 = 30000.
        FatalErrorHandlerFragment fatalErrorHandler = FatalErrorHandlerFragment.newInstance(30 * 1000);
        getSupportFragmentManager().beginTransaction().add(fatalErrorHandler, "FATAL_ERROR_HANDLER").commit();

        // Clears the INVISIBLE_ADMIN_SETTINGS preference on each full creation.
        clearInvisibleAdminSettings();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        logger.v("onNewIntent(TaskID: %d)", getTaskId());
        super.onNewIntent(newIntent);
        // The bitwise test checks that CLEAR_TOP is set, whatever other flags are present. Such an
        // intent closes this screen unless it carries RELOGIN set to true, in which case the
        // screen stays.
        if ( ( newIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP &&
             !newIntent.getBooleanExtra("RELOGIN", false) ) {
            logger.v("clear the login activity after newIntent");
            finish();
            return;
        }

        // If the activity is already finishing when an intent arrives, a PendingIntent that
        // reopens LoginActivity is scheduled one second ahead (now + 1000 ms) on the RTC clock,
        // and the process is then killed through the delegator.
        if (isFinishing()) {
            // перезапуск приложения через секунду
            logger.i("app is running and is being launched from scratch. restarting...");
            Intent intent = new Intent(getApplication().getBaseContext(), LoginActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    getApplication().getBaseContext(),
                                    0,
                                    intent,
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
            delegator.killApp();
        }
        ignoreOnActivityResult = true;
    }

    /* ------------------- ACTIVITY LIFECYCLE ------------------ */

    @Override
    protected void onResume() {
        logger.v("onResume(TaskID: %d)", getTaskId());
        super.onResume();
        delegator.onResume();

        // attach here is paired with detach in onPause, so the telephony manager holds this view
        // only while the screen is in the foreground.
        telephonyManager.attach(this);

        if (isFinishing()) {
            logger.d("activity is finishing");
            return;
        }
        // Reset on every resume, so a LoggedInEvent after returning from MainActivity can launch
        // it again.
        ignoreLoggedInEvent = false;
        // Only one branch runs per resume. The policy dialog is posted once under its topic. The
        // speech dialog appears when voice control is on and speech output is off. Otherwise the
        // login fragment is added or rebound. The dialog answers handled in onDialogEvent may add
        // the fragment later.
        if ( !availability.isPrivacyPolicyAccepted() ){
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                    R.string.acceptPrivacyPolicyDialog_title,
                    R.string.privacyPolicyMsg,
                    R.string.acceptPrivacyPolicyDialog_positiveButton,
                    R.string.acceptPrivacyPolicyDialog_negativeButton);
            dialogManager.postOnce(fragment, "ACCEPT_PRIVACY_POLICY");
        } else if (availability.isVoiceControlEnabled() && !availability.isTtsEnabled()) {
            // проверяем, не запостился ли уже диалог
            if (!dialogManager.isPosted("TTS_DISABLED")) {
                showTtsErrorDialog();
            }
        } else
            addLoginFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent extData) {
        logger.v("onActivityResult(requestCode="+requestCode+", resultCode="+resultCode+")");
        if (ignoreOnActivityResult) {
            logger.w("ignoreOnActivityResult is true");
            ignoreOnActivityResult = false; // значение в любом случае должно быть сброшено
            return;
        }
        super.onActivityResult(requestCode, resultCode, extData);

        // 100 - requestCode запуска MainActivity из LoginActivity
        if (requestCode == 100 && resultCode != 10) {
            finish();
        } else if (requestCode == 101 && resultCode == 4) {
            clearLoginFragment();
        }
    }

    /**
     * Injected providers; get() is called each time a device-id or password fragment is needed.
     */
    protected Provider<DeviceIdLoginFragment> deviceIdLoginFragment;
    protected Provider<PasswordLoginFragment> passwordLoginFragment;

    /**
     * The preference picks the fragment type: true gives the device-id fragment, and false or an
     * absent key gives the password fragment.
     */
    protected void setLoginFragment() {
        BaseLoginFragment fragment = (prefs.getBoolean(getString(R.string.settings_others_login_by_device_id_key), false) ?
                deviceIdLoginFragment : passwordLoginFragment).get();
        fragment.setAgent(this);
        // commitAllowingStateLoss lets the replace go through even after state was saved, where
        // commit would throw. The change may then be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.oneFragmentLayout, fragment).commitAllowingStateLoss();
    }

    /**
     * Does nothing when the container is empty.
     */
    private void clearLoginFragment() {
        Fragment loginFragment = getSupportFragmentManager().findFragmentById(R.id.oneFragmentLayout);
        if (loginFragment != null)
            getSupportFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
    }

    private void clearInvisibleAdminSettings() {
        prefs.edit().remove("INVISIBLE_ADMIN_SETTINGS").apply();
    }

    private void addLoginFragment() {
        // если фрагмент уже добавлен, только заново назначаем ему agent
        Fragment loginFragment = getSupportFragmentManager().findFragmentById(R.id.oneFragmentLayout);
        if (loginFragment == null) {
            setLoginFragment();
        }
        else
            ((BaseLoginFragment) loginFragment).setAgent(this);
    }

    private void showTtsErrorDialog() {
        int tssMassegeDialog_disabledMassege,
                tssMassegeDialog_disabledPositiveButton;
        // With speech output installed but disabled, the dialog offers its settings. When it is
        // not installed, the dialog offers to get it. Both cases share the title, the negative
        // button and the warning icon.
        if (availability.isTtsInstalled()) {
            tssMassegeDialog_disabledMassege = R.string.tssMassegeDialog_disabledMassege;
            tssMassegeDialog_disabledPositiveButton = R.string.tssMassegeDialog_disabledPositiveButton;
        } else {
            tssMassegeDialog_disabledMassege = R.string.tssMassegeDialog_notInstalledMassege;
            tssMassegeDialog_disabledPositiveButton = R.string.tssMassegeDialog_notInstalledPositiveButton;
        }

        ConfirmDialogFragment fragment =
                ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.tssMassegeDialog_title,
                        tssMassegeDialog_disabledMassege,
                        tssMassegeDialog_disabledPositiveButton,
                        R.string.tssMassegeDialog_negativeButton,
                        R.drawable.icon_notification_warning
                );

        // post is used rather than postOnce, so onResume checks isPosted itself before calling
        // this. The speech manager is released once the warning is posted.
        dialogManager.post(fragment, "TTS_DISABLED");
        ttsManager.release();
    }

    protected Logger logger;
    protected SubscriptionHandler subscriptionHandler;

    void onLoggedInEvent(BaseLoginFragment.LoggedInEvent event) {
        logger.v("onLoggedInEvent()");
        if (ignoreLoggedInEvent) {
            logger.w("ignoreLoggedInEvent is true");
            return;
        }

        gotoMainActivity();
    }

    /**
     * The flag brings an existing MainActivity to the front instead of stacking a new one.
     */
    protected void gotoMainActivity() {
        Intent intent = new Intent(this, mainActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Intent issuingIntent = getIntent();
        // если запустили по ссылке на оплату аренды, передаём это в MainActivity
        if (issuingIntent != null && Intent.ACTION_VIEW.equals(issuingIntent.getAction()) && issuingIntent.getData() != null)
            if (issuingIntent.getData()
                             .toString()
                             .contains(getString(R.string.intentFilter_actionView_dataPathPrefix)) &&
                !payRentActionProcessed) {

                intent.putExtra("PAY_RENT", true);
            }
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
        // чистим BaseLoginFragment
        clearLoginFragment();
        // Set after leaving, so further LoggedInEvents are ignored until the next onResume resets
        // the flag.
        ignoreLoggedInEvent = true;
    }

    void onLoginTypeChangedEvent(BaseLoginFragment.LoginTypeChangedEvent event) {
        logger.v("onLoginTypeChangedEvent(type: %s)", event.type().name());
        if (isFinishing()) {
            // за это время приложение может быть уже закрыто
            logger.d("Activity is finishing: ignore onLoginTypeChangedEvent");
            return;
        }
        // The current fragment is removed before the new one is placed. DEFAULT goes back to the
        // preference choice in setLoginFragment, and QUICK builds a new QuickLoginFragment
        // directly.
        clearLoginFragment();

        switch (event.type()) {
            case DEFAULT: setLoginFragment(); break;
            case DEVICE: replaceLoginFragment(deviceIdLoginFragment.get()); break;
            case PASSWORD: replaceLoginFragment(passwordLoginFragment.get()); break;
            case QUICK: replaceLoginFragment(new QuickLoginFragment()); break;
        }
    }

    private void replaceLoginFragment(BaseLoginFragment fragment) {
        fragment.setAgent(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.oneFragmentLayout, fragment).commitAllowingStateLoss();
    }

    protected Logger daLogger;

    @Override
    public void onBackPressed() {
        daLogger.v("login activity. back button press");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Injected cleanup runs only if init() ran, as onCreate skips it without permissions.
        super.onDestroy();
        if ( inited )
            onDestroyed();
    }

    private void onDestroyed() {
        logger.v("onDestroy()");
        delegator.onDestroy();

        subscriptionHandler.unregisterAll();
        // Observers get ON_DESTROY once and are then cleared, so they receive no later events from
        // this instance.
        observers.notifyAndClear(new ActivityLifecycleEvent(ActivityLifecycleEvent.Stage.ON_DESTROY));
        // Undoes the increment made in onCreated, letting a later instance start normally.
        --started;
    }

    protected ChinaActivityDelegator delegator;
    protected DialogManager dialogManager;
    protected Availability availability;
    protected UiUtils uiUtils;
    protected Class<? extends MainActivity> mainActivityClass;
    protected DriverAlertManager alertManager;
    protected HotkeyInterceptor hotkeyInterceptor;
    protected TtsManager ttsManager;
    protected DriverTelephonyManager telephonyManager;
    protected SharedPreferences prefs;
    protected Observers<ActivityLifecycleEvent> observers;

    /**
     * Events are routed by dialog topic. Unknown topics and unhandled event types are ignored.
     */
    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        if (event.topic().equals("ACCEPT_PRIVACY_POLICY")) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                // Stores acceptance and shows the login form right away rather than waiting for
                // the next resume. Declining closes the screen.
                prefs.edit()
                     .putBoolean("PRIVACY_POLICY_ACCEPTED", true)
                     .apply();
                addLoginFragment();
            } else
                if (event.getType() == DialogEventType.NEGATIVE_BUTTON)
                    finish();
                else
                    if ( event.getType() == DialogEventType.CREATED ) {
                        // Once the policy dialog is created, links in its message text become
                        // clickable.
                        TextView view = ((TextView) event.getDialog().findViewById(android.R.id.message));
                        if (view != null)
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                    }
            return;
        }
        if (event.topic().equals("TTS_DISABLED")) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                // When speech output is installed, its app details screen opens. Otherwise the
                // store page opens, but only if some activity can handle that URI; if none can, a
                // long toast is shown instead.
                if (availability.isTtsInstalled()) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:com.google.android.tts"));
                    startActivity(intent);
                } else {
                    final String ttsMarketUri = "market://details?id=com.google.android.tts";
                    final Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW);
                    googlePlayIntent.setData(Uri.parse(ttsMarketUri));
                    final PackageManager manager = this.getPackageManager();

                    List<ResolveInfo> list = manager.queryIntentActivities(googlePlayIntent, 0);
                    if (list.size() > 0) {
                        logger.i("open text-to-speech app in google play");
                        startActivity(googlePlayIntent);
                    } else {
                        uiUtils.showToast(R.string.tssMassegeDialog_googlePlayNotInstalled, Toast.LENGTH_LONG);
                    }
                }
            } else {
                // The negative button continues to login without speech output. Dismissing the
                // dialog turns the voice control preference off.
                if (event.getType() == DialogEventType.NEGATIVE_BUTTON)
                    addLoginFragment();
                else {
                    if (event.getType() == DialogEventType.DISMISS)
                        prefs.edit()
                                .putBoolean(getString(R.string.settings_voice_control_key), false)
                                .apply();
                }
            }
        }
    }

    /**
     * Set by the login fragment through payRentProcessed() and read in gotoMainActivity, so
     * PAY_RENT is forwarded at most once per instance.
     */
    protected boolean payRentActionProcessed = false;

    @Override
    public void directCallToController() {
        telephonyManager.directCallToController();
    }

    @Override
    public boolean isPayRentProcessed() {
        return payRentActionProcessed;
    }

    @Override
    public void payRentProcessed() {
        payRentActionProcessed = true;
    }

    /* ------------------- CHINA CONTROLS ------------------ */

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Overloads given a view pass 0 as the layout id to the delegator, and the layout-id
        // overload passes null views.
        delegator.setContentView(layoutResId, null, null);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        delegator.setContentView(0, view, null);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        delegator.setContentView(0, view, layoutParams);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegator.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegator.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegator.onStop();
    }

    protected boolean showWhenLocked() {
        return getResources().getBoolean(R.bool.showActivitiesWhenLocked);
    }

    /* ------------------- DRIVERS ------------------ */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key goes first to the hotkey interceptor, then the alert manager, then default
        // handling. The first one that returns true stops the chain. onKeyUp follows the same
        // order.
        return hotkeyInterceptor.onKeyDown(keyCode, event)
                || alertManager.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return hotkeyInterceptor.onKeyUp(keyCode, event)
                || alertManager.onKeyUp(keyCode, event)
                || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Detaching comes before super.onPause, so calls arriving during pause no longer reach
        // this view.
        telephonyManager.detach(this);
        super.onPause();
        delegator.onPause();
    }


    @Override
    public void makePhoneCall(String action, Uri data) {
        // Starts whatever activity handles the given action and data. The caller supplies both.
        Intent intent = new Intent(action);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Screen getScreen() {
        // This activity supplies no Screen, so callers receive null.
        return null;
    }
}
