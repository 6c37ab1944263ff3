package com.telsaria.taxi.mobile.driver.jobs;

import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.awaitDialog;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.awaitMessage;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.awaitNext;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.logIn;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.loginScreen;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.prefs;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.secrets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.utils.CubaUtils;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Section A of jobs.md: the login screen, its dialogs and each answer of the login endpoints. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private ProgramHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String text(FragmentActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** A3: refusing the privacy policy closes the app; nothing is asked again. */
    @Test
    public void refusingThePrivacyPolicyClosesTheLoginScreen() {
        FragmentActivity login = host.launch();
        assertTrue(ProgramHost.pressDialogButton(login, "ACCEPT_PRIVACY_POLICY", android.R.id.button2));
        assertTrue(login.isFinishing());
        assertFalse(prefs(host).getBoolean("PRIVACY_POLICY_ACCEPTED", false));
    }

    /** A3: with voice control on and no speech engine, the TTS dialog comes before the form; "no" shows the form. */
    @Test
    public void voiceControlWithoutSpeechEngineAsksForItBeforeTheForm() {
        prefs(host).edit().putBoolean("PRIVACY_POLICY_ACCEPTED", true)
                .putBoolean(host.app.getString(R.string.settings_voice_control_key), true).commit();
        FragmentActivity login = host.launch();
        assertTrue(awaitDialog(login, "TTS_DISABLED"));
        assertNull(login.findViewById(R.id.passwordLoginFragment_loginEditText));
        assertTrue(ProgramHost.pressDialogButton(login, "TTS_DISABLED", android.R.id.button2));
        assertNotNull(login.findViewById(R.id.passwordLoginFragment_loginEditText));
    }

    /** A4: a wrong password gets the server's text; the form stays and the main screen doesn't open. */
    @Test
    public void wrongPasswordShowsTheServersMessage() {
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, "");
        assertEquals(host.app.getString(R.string.loginFragment_emptyPasswordMsg), awaitMessage(login));

        logIn(login, ProgramHost.LOGIN, "wrong");
        assertEquals("wrong login or password", awaitMessage(login));
        assertTrue(login.findViewById(R.id.passwordLoginFragment_loginButton).isEnabled());
        assertTrue(login.findViewById(R.id.passwordLoginFragment_passwordEditText).isEnabled());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(prefs(host).getString("LOGGED_IN_DRIVER", null));
    }

    /** A4: a login type the server forbids switches the screen to the other type, which logs in. */
    @Test
    public void forbiddenLoginTypeSwitchesToTheDeviceLogin() {
        host.server.forbidLogin("password");
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue(awaitNext(login) instanceof MainActivity);
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.loginFragment_switched_to_another_auth_type)));
        assertTrue(prefs(host).getBoolean(host.app.getString(R.string.settings_others_login_by_device_id_key), false));
    }

    /** A4: an app too old for the server offers the update instead of the form. */
    @Test
    public void apiLevelConflictOffersTheUpdate() {
        host.server.requireApiLevel(Integer.MAX_VALUE);
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertEquals(host.app.getString(R.string.loginFragment_apiLevelConflictMsg), awaitMessage(login));
        assertEquals(View.GONE, login.findViewById(R.id.passwordLoginFragment_loginButton).getVisibility());
        View update = login.findViewById(R.id.baseLoginFragment_updateButton);
        assertEquals(View.VISIBLE, update.getVisibility());
        ProgramHost.click(update);
        assertEquals(UpdateActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A2 rule: a password sent unhashed is kept, for the next login, only in the encrypted preferences. */
    @Test
    public void unhashedPasswordIsNotStoredInPlainText() {
        prefs(host).edit().putString("encrypt_login_password", "false").commit();
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue(awaitNext(login) instanceof MainActivity);
        assertFalse(prefs(host).getAll().containsValue(ProgramHost.PASSWORD));
        assertEquals(ProgramHost.PASSWORD, secrets().getString("LOGGED_IN_PASSWORD", null));
    }

    /** A4: a login stored by an earlier run logs in at the screen's start without typing (its hash is sent). */
    @Test
    public void storedCredentialsLogInAtStart() {
        prefs(host).edit().putBoolean("PRIVACY_POLICY_ACCEPTED", true).putString("USERNAME", ProgramHost.LOGIN).commit();
        secrets().edit().putString("PASSWORD", CubaUtils.getMd5PlainHash(ProgramHost.PASSWORD)).commit();
        FragmentActivity login = host.launch();
        assertEquals(PasswordLoginFragment.PASSWORD_STUB, text(login, R.id.passwordLoginFragment_passwordEditText));
        assertTrue(awaitNext(login) instanceof MainActivity);
    }

    /** A4: with a job on board and no server reachable, the driver logs in again from the stored session (offline work). */
    @Test
    public void driverWithAJobLogsInWhileTheServerIsDown() {
        host.server.loginOption("adminPassword", CubaUtils.getMd5PlainHash("4321"));
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        FragmentActivity main = awaitNext(login);
        UUID job = host.server.addJob("J-9", "Westminster Bridge", 51.5007, -0.1246, "Waterloo Station", 51.5033, -0.1196, 12.5);
        UUID allocated = host.server.allocateJob(job, host.driverId);
        assertTrue(ProgramHost.await(() -> host.server.isHandled(host.driverId, allocated), LoginSteps.WAIT));
        host.server.stop();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the job's screens the app opened stay closed: the main screen's menu is used
        }
        main = LoginSteps.mainScreen();

        ProgramHost.click(main.findViewById(R.id.mainActivity_menuButton));
        android.widget.ListView menu = main.findViewById(R.id.mainActivity_dockMenuListView);
        int logout = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (LoginSteps.containsText(menu.getAdapter().getView(i, null, menu), main.getString(R.string.mainActivity_menu_logout))) {
                logout = i;
            }
        }
        menu.performItemClick(menu.getAdapter().getView(logout, null, menu), logout, logout);
        ProgramHost.idle();
        main = LoginSteps.awaitMainDialog("LOGOUT_CONFIRM");
        assertTrue(ProgramHost.pressDialogButton(main, "LOGOUT_CONFIRM", android.R.id.button1));
        assertTrue(ProgramHost.await(main::isFinishing, LoginSteps.WAIT));
        assertEquals(host.driverId.toString(), prefs(host).getString("LOGGED_IN_DRIVER", null));

        // Android's part: the main screen's result goes to the login screen (request code 100), which resumes;
        // the stored login logs in at once (A4)
        shadowOf(login).callOnActivityResult(100, shadowOf(main).getResultCode(), null);
        ProgramHost.resume(login);
        FragmentActivity again = awaitNext(login);
        assertTrue(ProgramHost.describe(login), again instanceof MainActivity);
        assertNotNull("the admin password outlives the offline login", prefs(host).getString("ADMIN_PASSWORD", null));
    }

    /** A5: device-id login logs in at once with the phone's id. */
    @Test
    public void deviceIdLoginOpensTheMainScreen() {
        prefs(host).edit().putBoolean(host.app.getString(R.string.settings_others_login_by_device_id_key), true).commit();
        FragmentActivity login = loginScreen(host);
        FragmentActivity main = awaitNext(login);
        assertTrue(main instanceof MainActivity);
        assertEquals(host.driverId.toString(), prefs(host).getString("LOGGED_IN_DRIVER", null));
    }

    /** A5: an unknown phone gets the server's text and no session. */
    @Test
    public void unknownDeviceShowsTheServersMessage() {
        prefs(host).edit().putBoolean(host.app.getString(R.string.settings_others_login_by_device_id_key), true)
                .putString("ANDROID_ID", "stranger").commit();
        FragmentActivity login = loginScreen(host);
        assertEquals("unknown device stranger", awaitMessage(login));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** A6: a phone shared by two drivers asks which one; with auto-login the chosen one is logged in. */
    @Test
    public void sharedPhoneLogsInTheChosenDriver() {
        UUID second = host.server.addDriver("driver2", "secret2", "Bea Second", "23", null);
        host.server.addDevice(ProgramHost.DEVICE_ID, second);
        host.server.loginOption("autologinBySelectedDriver", true);
        prefs(host).edit().putBoolean(host.app.getString(R.string.settings_others_login_by_device_id_key), true).commit();
        FragmentActivity login = loginScreen(host);
        assertTrue(awaitDialog(login, "SELECT_DRIVER"));
        LoginSteps.chooseItem(login, "SELECT_DRIVER", "Alex Driver");
        assertTrue(awaitNext(login) instanceof MainActivity);
        assertEquals(host.driverId.toString(), prefs(host).getString("LOGGED_IN_DRIVER", null));
    }

    /** A6: without auto-login the chosen driver's callsign fills the password form. */
    @Test
    public void chosenDriverWithoutAutoLoginFillsThePasswordForm() {
        UUID second = host.server.addDriver("driver2", "secret2", "Bea Second", "23", null);
        host.server.addDevice(ProgramHost.DEVICE_ID, second);
        prefs(host).edit().putBoolean(host.app.getString(R.string.settings_others_login_by_device_id_key), true).commit();
        FragmentActivity login = loginScreen(host);
        assertTrue(awaitDialog(login, "SELECT_DRIVER"));
        LoginSteps.chooseItem(login, "SELECT_DRIVER", "Bea Second");
        assertTrue(ProgramHost.await(() -> login.findViewById(R.id.passwordLoginFragment_loginEditText) != null, 5000));
        assertEquals("23", text(login, R.id.passwordLoginFragment_loginEditText));
        assertEquals("", text(login, R.id.passwordLoginFragment_passwordEditText));
    }

    /** A7: a driver without a vehicle picks one from the list (OK without a pick shows the list again) and is logged in with it. */
    @Test
    public void driverWithoutVehiclePicksOneFromTheList() {
        host.server.addDriver("driver2", "secret2", "Bea Second", "23", null);
        host.server.addVehicle("Toyota Prius", "XY34 FGH", false);
        FragmentActivity login = loginScreen(host);
        logIn(login, "driver2", "secret2");
        assertTrue(awaitDialog(login, "SELECT_VEHICLE"));
        assertTrue(ProgramHost.pressDialogButton(login, "SELECT_VEHICLE", android.R.id.button1)); // none chosen
        assertEquals(host.app.getString(R.string.availableVehiclesDialogFragment_message_noVehicle), ShadowToast.getTextOfLatestToast());
        assertTrue(awaitDialog(login, "SELECT_VEHICLE"));
        android.widget.ListView list = LoginSteps.list(login, "SELECT_VEHICLE");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(ProgramHost.pressDialogButton(login, "SELECT_VEHICLE", android.R.id.button1));
        assertTrue(awaitNext(login) instanceof MainActivity);
    }

    /** A8: with every vehicle taken the scanner opens; a bad code is refused and scanned again, a vehicle's code logs in. */
    @Test
    public void scannedVehicleCodeLogsIn() {
        host.server.addDriver("driver2", "secret2", "Bea Second", "23", null);
        FragmentActivity login = loginScreen(host);
        logIn(login, "driver2", "secret2");
        Intent scan = awaitScanner(login);

        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, scanned("not-a-code"));
        ProgramHost.idle();
        assertEquals(host.app.getString(R.string.baseLoginFragment_invalidQRCode), ShadowToast.getTextOfLatestToast());
        scan = awaitScanner(login); // the scanner opens again
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, scanned(host.vehicleId.toString()));
        assertTrue(awaitNext(login) instanceof MainActivity);
    }

    /** A7/A8: from the list the driver scans instead; taking the vehicle of a driver at work asks first, confirming logs in. */
    @Test
    public void takingAVehicleInUseAsksForConfirmation() throws Exception {
        host.server.addDriver("driver2", "secret2", "Bea Second", "23", null);
        host.server.addVehicle("Toyota Prius", "XY34 FGH", false);
        otherPhoneLogsIn(ProgramHost.LOGIN, ProgramHost.PASSWORD);
        FragmentActivity login = loginScreen(host);
        logIn(login, "driver2", "secret2");
        assertTrue(awaitDialog(login, "SELECT_VEHICLE"));
        assertTrue(ProgramHost.pressDialogButton(login, "SELECT_VEHICLE", android.R.id.button3));
        Intent scan = awaitScanner(login);
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, scanned(host.vehicleId.toString()));
        assertTrue(awaitDialog(login, "CONFIRM_VEHICLE_ASSIGNMENT"));
        assertTrue(ProgramHost.pressDialogButton(login, "CONFIRM_VEHICLE_ASSIGNMENT", android.R.id.button1));
        assertTrue(awaitNext(login) instanceof MainActivity);
    }

    private Intent awaitScanner(FragmentActivity login) {
        Intent[] found = new Intent[1];
        assertTrue("scanner opened", ProgramHost.await(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            if (next != null && "com.google.zxing.client.android.SCAN".equals(next.getAction())) {
                found[0] = shadowOf(login).getNextStartedActivity();
                return true;
            }
            return false;
        }, LoginSteps.WAIT));
        return found[0];
    }

    private static Intent scanned(String contents) {
        Intent data = new Intent("com.google.zxing.client.android.SCAN");
        data.putExtra("SCAN_RESULT", contents);
        data.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        return data;
    }

    /** Another phone logs the driver in, as the driver's own phone elsewhere would. */
    private void otherPhoneLogsIn(String login, String password) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                host.server.getBaseUri() + "/driver-ws/login/password").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"login\":\"" + login + "\",\"password\":\"" + password
                + "\",\"deviceIdentifier\":{\"androidId\":\"other-phone\"}}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** A9: quick activation binds the phone to the driver; the phone then logs in by its id. */
    @Test
    public void quickActivationBindsThePhoneAndLogsIn() {
        host.server.loginOption("quickActivationEnabled", true);
        prefs(host).edit().putBoolean(host.app.getString(R.string.settings_others_login_by_device_id_key), true)
                .putString("ANDROID_ID", "new-phone").commit();
        FragmentActivity login = loginScreen(host);
        assertNotNull(awaitMessage(login));
        View quick = login.findViewById(R.id.baseLoginFragment_quickLoginButton);
        assertEquals(View.VISIBLE, quick.getVisibility());
        ProgramHost.click(quick);

        ((EditText) login.findViewById(R.id.quickLoginFragment_vehicleEditText)).setText(ProgramHost.LOGIN);
        ((EditText) login.findViewById(R.id.quickLoginFragment_passwordEditText)).setText(ProgramHost.PASSWORD);
        ProgramHost.click(login.findViewById(R.id.quickLoginFragment_loginButton));
        String question = host.app.getString(R.string.loginFragment_quickActivation_confirmDialog_msg, "Alex Driver");
        android.app.AlertDialog[] asked = new android.app.AlertDialog[1];
        assertTrue("activation asked", ProgramHost.await(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof android.app.AlertDialog && d.isShowing()
                        && question.equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))) {
                    asked[0] = (android.app.AlertDialog) d;
                }
            }
            return asked[0] != null;
        }, LoginSteps.WAIT));
        ProgramHost.click(asked[0].getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        FragmentActivity main = awaitNext(login);
        assertTrue(ProgramHost.describe(login), main instanceof MainActivity);
        assertEquals(host.driverId.toString(), prefs(host).getString("LOGGED_IN_DRIVER", null));
    }

    /** A10: the gear opens the settings; with an admin password from the server, only the right one does. */
    @Test
    public void settingsNeedTheAdminPasswordWhenTheServerSetOne() {
        FragmentActivity login = loginScreen(host);
        ProgramHost.click(login.findViewById(R.id.baseLoginFragment_settingsImageView));
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(PreferenceActivity.class.getName(), settings.getComponent().getClassName());

        host.server.loginOption("adminPassword", CubaUtils.getMd5PlainHash("4321"));
        logIn(login, ProgramHost.LOGIN, "wrong");
        awaitMessage(login);
        ProgramHost.click(login.findViewById(R.id.baseLoginFragment_settingsImageView));
        assertTrue(awaitDialog(login, "LOGIN_SETTINGS_PASSWORD"));
        enterAdminPassword(login, "1111");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(awaitDialog(login, "LOGIN_SETTINGS_PASSWORD"));
        enterAdminPassword(login, "4321");
        settings = shadowOf(login).getNextStartedActivity();
        assertEquals(PreferenceActivity.class.getName(), settings.getComponent().getClassName());
    }

    private void enterAdminPassword(FragmentActivity login, String password) {
        android.app.Dialog dialog = LoginSteps.dialog(login, "LOGIN_SETTINGS_PASSWORD");
        ((EditText) dialog.findViewById(R.id.enterPasswordView_passwordEditText)).setText(password);
        ProgramHost.pressDialogButton(login, "LOGIN_SETTINGS_PASSWORD", android.R.id.button1);
    }

    /** A11: when the server can't be reached the driver can call the controller the server named earlier. */
    @Test
    public void networkErrorOffersTheCallToTheController() {
        host.server.setting("controllerNumber", "+441632960000");
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, "wrong");
        awaitMessage(login);
        host.server.stop();
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertEquals(host.app.getString(R.string.loginFragment_networkProblemsMsg), awaitMessage(login));
        View call = login.findViewById(R.id.baseLoginFragment_callControllerButton);
        assertEquals(View.VISIBLE, call.getVisibility());
        ProgramHost.click(call);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals("+441632960000", dial.getData().getSchemeSpecificPart());
    }

}
