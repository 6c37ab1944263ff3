/*
 * Runs the password login screen. It restores the saved username and password hash into the form,
 * checks the input, and disables the controls while a login runs. It sends LoginAction, or one of
 * the vehicle or QR-code variants, on a background EventAsyncTask named "pwd-auth". Each of these
 * paths calls prepareUsernameAndPasswordHash, which computes passwordHash only when it is null,
 * then stores the username in prefs and the hash in the encrypted prefs. passwordHash is shared
 * state: editing the field away from PASSWORD_STUB clears it, and updateViews re-enables the form
 * and sets visibility from retainContext.loginResult.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.OnOneEditorActionAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.CubaUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginWithQRCodeAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginWithQRCodeConfirmAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginWithVehicleAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginWithVehicleConfirmAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;

import java.util.UUID;

public class PasswordLoginFragment extends BaseLoginFragment {

    /**
     * Shown in the password field when a saved hash exists; while the field text equals this
     * value, passwordHash is kept and sent, and these asterisks are never hashed.
     */
    public static final String PASSWORD_STUB = "********";

    protected EditText loginEditText;

    protected EditText passwordEditText;

    protected Button loginButton;

    protected Button backButton;

    protected ActionExecutor actionExecutor;

    protected Logger logger;

    protected Logger daLogger;

    protected String passwordHash = null; // MD5 or SHA1 hash, or the plain password when encryption is off

    @Override
    protected View getLayout() {
        return View.inflate(getActivity(), R.layout.fragment__login_password, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        loginButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                daLogger.v("'login by password' fragment. 'login' button click");
                validateAndLogin();
            }
        });
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                daLogger.v("'login by password' fragment. 'back' button click");
                // Back publishes a LoginTypeChangedEvent with DEFAULT on the bus; this class does
                // not switch screens itself.
                bus.publish(new LoginTypeChangedEvent(LoginType.DEFAULT));
            }
        });

        // drop the saved hash once the field holds anything other than the stub
        passwordEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The comparison is exact. Deleting one asterisk gives "*******" and clears the
                // hash. Typing the asterisk back restores the stub text, but passwordHash stays
                // null, so the next login hashes the eight asterisks.
                if(!editable.toString().equals(PASSWORD_STUB))
                {
                    passwordHash = null;
                }
            }
        });

        passwordEditText.setOnEditorActionListener(new OnOneEditorActionAdapter() {
            @Override
            public boolean onOneEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                daLogger.v("'login by password' fragment. 'password' go click");
                // Only the GO action starts a login; other editor actions return false and are
                // left unconsumed.
                if(actionId == EditorInfo.IME_ACTION_GO) {
                    validateAndLogin();
                    return true;
                }
                return false;
            }
        });

        // The username is prefilled from plain prefs; a missing key gives an empty field, which
        // validateAndLogin rejects.
        loginEditText.setText(prefs.getString("USERNAME", ""));

        // check is password hash exists
        String savedPassword = encryptedPrefsProvider.getPrefs().getString("PASSWORD", "");
        // A non-empty saved hash puts the stub in the field and seeds passwordHash, so the next
        // login sends the stored hash without hashing again.
        if(StringUtils.isNotEmpty(savedPassword)) {
            passwordEditText.setText(PASSWORD_STUB);
            passwordHash = savedPassword;
        }
    }

    @Override
    public void onResume() {
        // If either field is empty, auto-login is switched off before super.onResume() runs, so
        // the superclass sees startAutoLogin as false. For example, on a first launch with no
        // saved username the flag is cleared.
        if(retainContext.startAutoLogin
        && (loginEditText.getText().toString().isEmpty()
        ||  passwordEditText.getText().toString().isEmpty()))
            retainContext.startAutoLogin = false;
        super.onResume();
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // All controls are re-enabled and back is hidden first, undoing doLogin; the branches
        // below then only show or hide single views.
        loginEditText.setEnabled(true);
        passwordEditText.setEnabled(true);
        loginButton.setEnabled(true);
        backButton.setEnabled(true);

        backButton.setVisibility(View.GONE);

        // With no result yet, nothing more changes. The order of the branches matters:
        // value.status is read only after networkError is null and isSuccessful() is true.
        // LOGIN_FAILED also shows back when the device-id login setting is on, and
        // API_LEVEL_CONFLICT hides the whole form.
        if(retainContext.loginResult != null) {
            if (retainContext.loginResult.networkError != null) {
                loginButton.setVisibility(View.VISIBLE);
            } else if (!retainContext.loginResult.isSuccessful()) {
                loginButton.setVisibility(View.VISIBLE);
            } else if (retainContext.loginResult.value.status ==
                    LoginStatus.LOGIN_FAILED.getId().intValue()) {
                loginButton.setVisibility(View.VISIBLE);
                if (prefs.getBoolean(getString(R.string.settings_others_login_by_device_id_key), false))
                    backButton.setVisibility(View.VISIBLE);
            } else if (retainContext.loginResult.value.status ==
                    LoginStatus.API_LEVEL_CONFLICT.getId().intValue()) {
                loginEditText.setVisibility(View.GONE);
                passwordEditText.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            }
        }
    }

    private void validateAndLogin() {
        // The empty username is checked before the empty password, so with both empty only the
        // login message appears. A valid form returns early and leaves the notification view's
        // visibility unchanged.
        if(loginEditText.getText().toString().isEmpty())
            notificationTextView.setText(R.string.loginFragment_emptyLoginMsg);
        else if(passwordEditText.getText().toString().isEmpty())
            notificationTextView.setText(R.string.loginFragment_emptyPasswordMsg);
        else {
            doLogin();
            return;
        }
        notificationTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doLogin() {
        // Disabling the fields and buttons before super.doLogin() keeps the form from being edited
        // or submitted again while the request runs.
        loginEditText.setEnabled(false);
        passwordEditText.setEnabled(false);
        loginButton.setEnabled(false);
        backButton.setEnabled(false);
        super.doLogin();
    }

    @Override
    protected void doLoginAsyncTask(int taskId) {
        // Field text is read on the UI thread before the task starts, because the background
        // thread must not touch the views.
        final String username = loginEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        retainContext.lastLoginType = LoginType.PASSWORD;
        retainContext.lastLoginUsername = username;

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... aVoid) {
                Thread.currentThread().setName("pwd-auth");
                // Hashing runs off the UI thread and sets passwordHash; only after that is the
                // hash copied into lastLoginPassword and sent, so this call must come first.
                prepareUsernameAndPasswordHash(password, username);
                retainContext.lastLoginPassword = passwordHash;
                return actionExecutor.execute(new LoginAction(username, passwordHash));
            }
        }.executeFromPool();
    }

    @Override
    public void loginWithVehicle(final Vehicle vehicle, int taskId) {
        super.loginWithVehicle(vehicle, taskId);
        final String username = loginEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        // Same pattern as doLoginAsyncTask with the vehicle added, but lastLoginType,
        // lastLoginUsername and lastLoginPassword are not updated here.
        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... aVoid) {
                Thread.currentThread().setName("pwd-auth");
                prepareUsernameAndPasswordHash(password, username);
                return actionExecutor.execute(new LoginWithVehicleAction(username, passwordHash, vehicle));
            }
        }.executeFromPool();
    }

    @Override
    protected void loginWithVehicleConfirm(final Vehicle vehicle, int taskId) {
        super.loginWithVehicleConfirm(vehicle, taskId);
        final String username = loginEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        // The confirm request reuses whatever passwordHash the first vehicle login left, unless
        // the password field was edited in between.
        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... aVoid) {
                Thread.currentThread().setName("pwd-auth");
                prepareUsernameAndPasswordHash(password, username);
                return actionExecutor.execute(new LoginWithVehicleConfirmAction(username, passwordHash, vehicle));
            }
        }.executeFromPool();
    }

    @Override
    public void loginWithQRCode(final UUID qrCodeId, int taskId) {
        super.loginWithQRCode(qrCodeId, taskId);
        final String username = loginEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... aVoid) {
                Thread.currentThread().setName("pwd-auth");
                prepareUsernameAndPasswordHash(password, username);
                return actionExecutor.execute(new LoginWithQRCodeAction(username, passwordHash, qrCodeId));
            }
        }.executeFromPool();
    }

    @Override
    protected void loginWithQRCodeConfirm(final UUID qrCodeId, int taskId) {
        super.loginWithQRCodeConfirm(qrCodeId, taskId);
        final String username = loginEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... aVoid) {
                Thread.currentThread().setName("pwd-auth");
                prepareUsernameAndPasswordHash(password, username);
                return actionExecutor.execute(new LoginWithQRCodeConfirmAction(username, passwordHash, qrCodeId));
            }
        }.executeFromPool();
    }

    private void prepareUsernameAndPasswordHash(String password, String username){
        String md5Key;
        // A hash from a saved login or an earlier attempt is reused as is. The
        // "encrypt_login_password" pref must be exactly "false" to send the plain password; a
        // missing or any other value leads to hashing, with MD5 when the md5 setting is on and
        // SHA1 otherwise.
        if (passwordHash == null) {
            String passwordEncryption = prefs.getString("encrypt_login_password", null);
            if ("false".equals(passwordEncryption))
                passwordHash = password;
            else {
                md5Key = getString(R.string.settings_others_md5Encryption_key);
                if (prefs.getBoolean(md5Key, false))
                    passwordHash = CubaUtils.getMd5PlainHash(password);
                else
                    passwordHash = CubaUtils.getSha1PlainHash(password);
            }
        }
        // The username and hash are written on every call, even when the hash was reused; apply()
        // saves both edits in the background.
        prefs.edit()
                .putString("USERNAME", username)
                .remove("PASSWORD") // kept in plain text by earlier builds
                .apply();
        encryptedPrefsProvider.getPrefs().edit().putString("PASSWORD", passwordHash).apply();
    }

    public void setLoginResult(RestActionResult<LoginResponse> loginResponse) {
        // A new RetainContext replaces the old one, dropping any earlier state such as
        // startAutoLogin, before the given result is stored.
        retainContext = new RetainContext();
        retainContext.loginResult = loginResponse;
    }
}
