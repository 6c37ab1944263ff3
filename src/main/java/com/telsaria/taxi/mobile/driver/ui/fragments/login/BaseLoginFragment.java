/*
 * Runs the driver login screen: a subclass supplies the form layout and starts the first login
 * request through doLoginAsyncTask. Each login result, whether from a task or re-used after a QR
 * scan, goes to handleLoginResult. handleLoginResult stores it in retainContext and then does one
 * of three things: publishes LoggedInEvent, switches the login form with LoginTypeChangedEvent, or
 * opens a follow-up step such as a driver menu, vehicle list, QR scanner or confirmation dialog.
 * Dialog answers come back through onDialogEvent, which starts the next request using the driver
 * id, vehicle or QR code saved in retainContext. updateViews redraws the notification and optional
 * buttons from the stored result, so that result must be written before updateViews is called.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.login.DriverLoginAction;
import com.telsaria.taxi.mobile.driver.actions.login.DriverLoginWithQRCodeAction;
import com.telsaria.taxi.mobile.driver.actions.login.DriverLoginWithQRCodeConfirmAction;
import com.telsaria.taxi.mobile.driver.actions.login.DriverLoginWithVehicleAction;
import com.telsaria.taxi.mobile.driver.actions.login.DriverLoginWithVehicleConfirmAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.AvailableVehicleSelectionMode;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.UpdateActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.AvailableVehiclesDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.EnterPasswordDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Abstract base for the login screen: subclasses provide the form view through getLayout and the
 * first request through doLoginAsyncTask, and this class handles every server status that follows.
 */
public abstract class BaseLoginFragment extends ChinaFragment {

    /**
     * Form kinds carried by LoginTypeChangedEvent; DRIVER is recorded as lastLoginType only when a
     * specific driver is logged in by id.
     */
    public enum LoginType {
        DEFAULT, DEVICE, PASSWORD, QUICK, DRIVER
    }

    /**
     * Host callbacks set through setAgent; they are used for the controller call button and for
     * the pay-rent deep link, which runs only once.
     */
    protected Agent agent;

    // activities
    protected Class<? extends DriverPaymentActivity> driverPaymentActivityClass;
    /**
     * Screens launched from this fragment: the payment screen uses request code 305, and settings
     * uses 101, started on the activity.
     */
    protected Class<? extends PreferenceActivity> preferenceActivityClass;

    // infrastructure
    protected SharedPreferences prefs;
    /**
     * Encrypted store for PASSWORD and CONTROLLER_NUMBER, while plain prefs hold USERNAME,
     * ADMIN_PASSWORD and feature flags; none of these collaborators is assigned in this class, so
     * they must be set before onCreateView, which already logs through logger.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected Logger logger;
    /**
     * Separate logger that records user clicks on this screen, kept apart from the diagnostic
     * logger.
     */
    protected Logger daLogger;
    protected ActionExecutor actionExecutor;
    protected Availability availability;
    protected UiUtils uiUtils;
    protected EventBus bus;
    protected DriverFragmentDelegator driverDelegator;

    // views
    protected LinearLayout addLayout;
    protected TextView notificationTextView;
    protected ImageView settingsImageView;

    /**
     * Optional buttons; updateViews hides every one of them first and then shows only those that
     * fit the current result.
     */
    protected Button updateButton;
    protected Button callControllerButton;
    protected Button quickLoginButton;
    protected Button payRentButton;

    // retained state
    protected RetainContext retainContext;

    /**
     * Creates the retained state only when none exists yet, so a retained context from an earlier
     * instance keeps its login result and ids.
     */
    @Override
    protected void initRetains() {
        if (retainContext == null) {
            retainContext = new RetainContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the shell layout is inflated here; the subclass form view is attached later, in
        // initViews, into addLayout.
        logger.v("onCreateView()");

        return inflater.inflate(R.layout.fragment__login, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 305 is the request code used for the payment screen; coming back from it always restarts
        // a full login, whatever the resultCode.
        if (requestCode == 305) {
            doLogin();
        } else {
            // Any other request code is treated as a ZXing scan; parseActivityResult returns null
            // when the code is not a scan request.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null && intentResult.getContents() != null) {
                logger.d("On scan QR code result: " + intentResult.getContents());
                try {
                    // UUID.fromString throws IllegalArgumentException on malformed content, which
                    // the catch below turns into a toast.
                    UUID qrCodeId = UUID.fromString(intentResult.getContents());
                    // With no driver chosen earlier, the device-level QR login is used; otherwise
                    // the per-driver request carries the saved driver id.
                    if (retainContext.lastLoginDriverId == null) {
                        loginWithQRCode(qrCodeId, 100);
                    } else {
                        loginByDriverWithQRCode(retainContext.lastLoginDriverId, qrCodeId);
                    }
                } catch (IllegalArgumentException e) {
                    logger.w("Impossible represent content as UUID");
                    Toast.makeText(getContext(), R.string.baseLoginFragment_invalidQRCode, Toast.LENGTH_LONG).show();
                    // Re-runs the handler on the previous result; for a VEHICLE_SELECTION_REQUIRED
                    // result this opens the scanner or vehicle list again, so the driver can
                    // retry.
                    handleLoginResult(retainContext.loginResult);
                }
            } else {
                logger.i("Scanning QR Code cancelled");
                // A cancelled scan also re-handles the stored result, which offers the vehicle
                // selection step again instead of leaving the screen empty.
                handleLoginResult(retainContext.loginResult);
            }
        }
    }

    @Override
    public void onResume() {
        logger.v("onResume()");

        super.onResume();

        // startAutoLogin starts true in a new RetainContext and is cleared after the first login,
        // so later resumes, and a recreated fragment that keeps the context, do not log in again.
        if (retainContext.startAutoLogin) {
            doLogin();
            retainContext.startAutoLogin = false;
        }
    }

    @Override
    protected void initViews() {
        // addLayout is looked up in the activity, not in this fragment's view, and the subclass
        // layout is attached before super.initViews runs.
        addLayout = getActivity().findViewById(R.id.baseLoginFragment_addLayout);
        addLayout.addView(getLayout());

        super.initViews();

        settingsImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("login fragment. settings icon click");

                // If an admin password is stored, settings open only after EnterPasswordDialog is
                // answered under the topic LOGIN_SETTINGS_PASSWORD, which onDialogEvent checks.
                String adminPassword = prefs.getString("ADMIN_PASSWORD", null);
                if (adminPassword != null) {
                    dialogManager.post(EnterPasswordDialog.newInstance(false), "LOGIN_SETTINGS_PASSWORD");
                } else {
                    openSettings();
                }
            }
        });

        callControllerButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("login fragment. call controller button click");

                agent.directCallToController();
            }
        });
    }

    /**
     * Started through the activity, so the settings result goes to the activity's onActivityResult
     * and not to this fragment's.
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), preferenceActivityClass);
        getActivity().startActivityForResult(intent, 101);
    }

    /**
     * Redraws from retainContext.loginResult: with no result every optional view stays hidden;
     * network and server errors show a message and the call button; SUCCESS shows nothing;
     * API_LEVEL_CONFLICT offers an update; any other status shows the server details with
     * quick-login or failure buttons.
     */
    @Override
    protected void updateViews() {
        // hide all optional buttons
        notificationTextView.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        callControllerButton.setVisibility(View.GONE);
        quickLoginButton.setVisibility(View.GONE);
        payRentButton.setVisibility(View.GONE);

        if (retainContext.loginResult == null) {
            return;
        }

        // Network errors are checked before server errors, so a result carrying both shows only
        // the network message.
        if (retainContext.loginResult.networkError != null) {
            showNotification(R.string.loginFragment_networkProblemsMsg);
            if (availability.isDirectCallToControllerAvailable()) {
                callControllerButton.setVisibility(View.VISIBLE);
            }
        } else if (retainContext.loginResult.serverError != null) {
            showNotification(R.string.loginFragment_serverErrorMsg);
            if (availability.isDirectCallToControllerAvailable()) {
                callControllerButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Reaching this branch means neither error is set, and value is read without a null
            // check.
            if (retainContext.loginResult.value.status == LoginStatus.SUCCESS.getId()) {
                return;
            }
            // The activity is captured once so the update button's click handler uses the same
            // instance.
            final FragmentActivity activity = getActivity();
            if (retainContext.loginResult.value.status == LoginStatus.API_LEVEL_CONFLICT.getId()) {
                showNotification(R.string.loginFragment_apiLevelConflictMsg);
                updateButton.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        daLogger.v("login fragment. update button click");

                        Intent intent = new Intent(activity, UpdateActivity.class);
                        activity.startActivityForResult(intent, 0);
                    }
                });
                updateButton.setVisibility(View.VISIBLE);

                if (availability.isDirectCallToControllerAvailable()) {
                    callControllerButton.setVisibility(View.VISIBLE);
                }
            } else {
                // quickActivationEnabled is tested before the failure statuses, so a LOGIN_FAILED
                // result with quick activation enabled shows the quick-login button and not the
                // pay-rent button.
                if (retainContext.loginResult.value.quickActivationEnabled) {
                    showNotification(retainContext.loginResult.value.details);
                    quickLoginButton.setVisibility(View.VISIBLE);
                    quickLoginButton.setOnClickListener(new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            bus.publish(new LoginTypeChangedEvent(LoginType.QUICK));
                        }
                    });
                } else if (retainContext.loginResult.value.status == LoginStatus.LOGIN_FAILED.getId() ||
                        retainContext.loginResult.value.status == LoginStatus.NO_SUCH_DEVICE.getId()) {
                    showNotification(retainContext.loginResult.value.details);
                    if (availability.isDirectCallToControllerAvailable()) {
                        callControllerButton.setVisibility(View.VISIBLE);
                    }
                    // Pay rent is offered only when DRIVER_PAYMENTS_ENABLED is true; it defaults
                    // to false when unset.
                    if (prefs.getBoolean("DRIVER_PAYMENTS_ENABLED", false)) {
                        payRentButton.setVisibility(View.VISIBLE);
                        payRentButton.setOnClickListener(new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                logger.d("Pay rent button click");

                                Intent intent = new Intent(getContext(), driverPaymentActivityClass);
                                // The extras pass the last login details to the payment screen;
                                // returning with request code 305 leads to doLogin in
                                // onActivityResult.
                                intent.putExtra("LOGIN_TYPE", retainContext.lastLoginType);
                                intent.putExtra("LOGIN_USERNAME", retainContext.lastLoginUsername);
                                intent.putExtra("LOGIN_PASSWORD", retainContext.lastLoginPassword);
                                intent.putExtra("LOGIN_DRIVER", retainContext.lastLoginDriverId);
                                startActivityForResult(intent, 305);
                            }
                        });

                        if (activity != null) {
                            Intent intent = activity.getIntent();
                            // For an ACTION_VIEW launch whose data contains the configured path
                            // prefix, the payment flow opens automatically, but only once per
                            // agent.
                            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null &&
                                    intent.getData().toString().contains(getString(R.string.intentFilter_actionView_dataPathPrefix)) &&
                                    !agent.isPayRentProcessed()) {
                                // Marked as processed before the click, so later calls to
                                // updateViews on the same launch intent do not open the payment
                                // screen again.
                                agent.payRentProcessed();
                                // The automatic click needs a known lastLoginType, because it is
                                // passed to the payment screen as LOGIN_TYPE.
                                if (retainContext.lastLoginType != null) {
                                    payRentButton.performClick();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected void showNotification(String text) {
        notificationTextView.setText(text);
        notificationTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the string resource with args, for example a message containing one %s placeholder
     * filled by a single argument.
     */
    protected void showNotification(@StringRes int resId, Object... args) {
        notificationTextView.setText(getString(resId, args));
        notificationTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh login from the form: shows the LOGIN_PROGRESS dialog and clears the stored
     * result, driver id, vehicle and QR code, so ids left from an earlier attempt cannot send
     * later dialog answers to per-driver requests.
     */
    protected void doLogin() {
        notificationTextView.setVisibility(View.GONE);

        dialogManager.show(ProgressDialogFragment.newInstance(
                getString(R.string.loginFragment_checkingCredentialsDialog_title),
                getString(R.string.loginFragment_checkingCredentialsDialog_msg)
        ), "LOGIN_PROGRESS");

        retainContext.loginResult = null;
        retainContext.lastLoginDriverId = null;
        retainContext.vehicleForLogin = null;
        retainContext.qrCodeIdForLogin = null;

        // Every task this class starts uses id 100.
        doLoginAsyncTask(100);
    }

    /**
     * Subclasses start the first login request for their form here; doLogin and the
     * quick-activation confirm button both call it with 100.
     */
    protected abstract void doLoginAsyncTask(int taskId);

    /**
     * Handles a finished login task first and dismisses the progress dialog afterwards.
     */
    void onAsyncTaskResultEvent(EventAsyncTask.AsyncTaskResultEvent<RestActionResult<LoginResponse>> event) {
        logger.v("onAsyncTaskResultEvent()");

        handleLoginResult(event.getResult());

        dialogManager.dismiss("LOGIN_PROGRESS");
    }

    /**
     * Central dispatcher for login responses: it stores the result first, so updateViews and the
     * dialog handlers read this same object, and then branches on value.status.
     */
    protected void handleLoginResult(final RestActionResult<LoginResponse> result) {
        retainContext.loginResult = result;
        if (result.isSuccessful()) {
            List<Driver> drivers = result.value.drivers;
            if (result.value.status == LoginStatus.SUCCESS.getId()) {
                // SUCCESS hands the first driver in the list to listeners, so the list must not be
                // empty here.
                bus.publish(new LoggedInEvent(drivers.get(0)));
            } else {
                SystemSettings systemSettings = result.value.getSettings();
                // Any successful non-SUCCESS response that carries settings updates the stored
                // controller number before the status branches run.
                if (systemSettings != null) {
                    String controllerNumber = systemSettings.controllerNumber;
                    encryptedPrefsProvider.getPrefs().edit().putString("CONTROLLER_NUMBER", controllerNumber).apply();
                }

                // The server refused the current auth type, so the device-id setting is inverted
                // (for example false becomes true) and a DEFAULT type change lets the form be
                // chosen again.
                if (result.value.status == LoginStatus.FORBIDDEN_AUTH_TYPE.getId()) {
                    boolean loginByDeviceId = prefs.getBoolean(getString(R.string.settings_others_login_by_device_id_key), false);
                    prefs.edit().putBoolean(getString(R.string.settings_others_login_by_device_id_key), !loginByDeviceId).apply();
                    bus.publish(new LoginTypeChangedEvent(LoginType.DEFAULT));
                    uiUtils.showToast(R.string.loginFragment_switched_to_another_auth_type, Toast.LENGTH_LONG);
                } else if (result.value.status == LoginStatus.QUICK_ACTIVATION_CONFIRMATION_REQUIRED.getId()) {
                    // Quick activation needs consent: OK re-sends the first request unchanged,
                    // while Cancel rewrites the stored status to LOGIN_FAILED so updateViews shows
                    // the failure buttons.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.loginFragment_quickActivation_confirmDialog_title)
                            .setMessage(getResources().getString(R.string.loginFragment_quickActivation_confirmDialog_msg, result.value.details))
                            .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logger.d("QA confirmation dialog: positive button click");
                                    doLoginAsyncTask(100);
                                }
                            })
                            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logger.d("QA confirmation dialog: negative button click");
                                    retainContext.loginResult.value.status = LoginStatus.LOGIN_FAILED.getId();
                                    updateViews();
                                }
                            })
                            .create().show();
                } else if (result.value.status == LoginStatus.SELECT_DRIVER.getId()) {
                    // Driver selection drops the saved password and any earlier driver id; with
                    // exactly one driver the menu is skipped.
                    encryptedPrefsProvider.getPrefs().edit().remove("PASSWORD").apply();
                    retainContext.lastLoginDriverId = null;
                    if (drivers.size() == 1) {
                        loginByDriver(result.value, drivers.get(0));
                    } else {
                        // Menu item ids are list indexes, which onDriverSelected uses to pick the
                        // driver out of the serialized response.
                        MenuDialogFragment.MenuItem[] items = new MenuDialogFragment.MenuItem[drivers.size()];
                        for (int i = 0; i < drivers.size(); i++) {
                            items[i] = new MenuDialogFragment.MenuItem(i, getString(R.string.loginFragment_selectDriverDialog_item, drivers.get(i).name));
                        }
                        Bundle bundle = new Bundle();
                        // The response travels in the dialog bundle, so the menu answer can be
                        // resolved without reading retainContext.
                        bundle.putSerializable("LOGIN_RESULT", result.value);
                        dialogManager.post(MenuDialogFragment.newInstance(R.string.loginFragment_selectDriverDialog_msg, items, bundle), "SELECT_DRIVER");
                    }
                } else if (result.value.status == LoginStatus.VEHICLE_SELECTION_REQUIRED.getId()
                        && result.value.availableVehicleSelectionType != -1
                        && (result.value.availableVehicleSelectionType != AvailableVehicleSelectionMode.SELECT_FROM_LIST.getId()
                        || ArrayUtils.isNotEmpty(result.value.suggestedVehicles.vehicles))) {
                    // This branch runs only for a known selection mode where, in SELECT_FROM_LIST
                    // mode, at least one vehicle is suggested; SELECT_FROM_LIST with an empty list
                    // falls through to the last branch and only redraws.
                    retainContext.vehicleForLogin = null;
                    retainContext.qrCodeIdForLogin = null;

                    // The scanner opens in SCAN_QR_CODE mode or when no vehicles are suggested;
                    // for example, SELECT_OR_SCAN with an empty list scans directly.
                    if (result.value.availableVehicleSelectionType == AvailableVehicleSelectionMode.SCAN_QR_CODE.getId()
                            || ArrayUtils.isEmpty(result.value.suggestedVehicles.vehicles)) {
                        scanQRCode();
                    } else {
                        showSelectVehicleDialog(result);
                    }
                } else if (result.value.status == LoginStatus.DRIVER_DISCONNECT_CONFIRMATION_REQUIRED.getId()) {
                    // The confirmation is posted under CONFIRM_VEHICLE_ASSIGNMENT, and
                    // onDialogEvent answers it with the vehicle or QR code kept in retainContext.
                    dialogManager.post(ConfirmDialogFragment.newInstance(
                            R.string.loginFragment_quickActivation_confirmDialog_title,
                            getResources().getString(R.string.loginFragment_driverDisconnect_confirmDialog_msg, result.value.details),
                            R.string.common_ok, R.string.common_cancel), "CONFIRM_VEHICLE_ASSIGNMENT");
                } else {
                    // After quick activation the username and password are cleared and the form
                    // switches to device login before redrawing.
                    if (result.value.status == LoginStatus.QUICK_ACTIVATION_COMPLETED.getId()) {
                        prefs.edit().remove("USERNAME")
                                .apply();
                        encryptedPrefsProvider.getPrefs().edit().remove("PASSWORD").apply();
                        bus.publish(new LoginTypeChangedEvent(LoginType.DEVICE));
                    }
                    updateViews();
                }
            }
        } else {
            // Failed requests (network or server error) only redraw, and updateViews picks the
            // matching message.
            updateViews();
        }
    }

    /**
     * The flag is true only in SELECT_OR_SCAN mode; a NEUTRAL_BUTTON answer from this dialog opens
     * the scanner in onDialogEvent.
     */
    private void showSelectVehicleDialog(RestActionResult<LoginResponse> result) {
        dialogManager.post(AvailableVehiclesDialogFragment.newInstance(
                new ArrayList<>(result.value.suggestedVehicles.vehicles),
                result.value.suggestedVehicles.preSelectedId,
                result.value.availableVehicleSelectionType == AvailableVehicleSelectionMode.SELECT_OR_SCAN.getId()),
                "SELECT_VEHICLE");
    }

    /**
     * Scans through the fragment, so the result reaches this fragment's onActivityResult; only QR
     * codes are accepted and rotation stays free.
     */
    private void scanQRCode() {
        IntentIntegrator.forSupportFragment(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setOrientationLocked(false)
                .initiateScan();
    }

    /**
     * The event id is the menu index assigned in handleLoginResult.
     */
    void onDriverSelected(MenuDialogFragment.OnMenuItemClickEvent event) {
        logger.v("onDriverSelected()");

        LoginResponse response = (LoginResponse) event.getData().getSerializable("LOGIN_RESULT");
        loginByDriver(response, response.drivers.get(event.getId()));
    }

    /**
     * With autologinBySelectedDriver the driver is logged in directly by id; otherwise the
     * callsign is put in USERNAME, the password is cleared and the password form is requested.
     */
    protected void loginByDriver(LoginResponse response, final Driver driver) {
        if (response.autologinBySelectedDriver) {
            notificationTextView.setVisibility(View.GONE);
            dialogManager.show(ProgressDialogFragment.newInstance(
                    getString(R.string.loginFragment_checkingCredentialsDialog_title),
                    getString(R.string.loginFragment_checkingCredentialsDialog_msg)
            ), "LOGIN_PROGRESS");

            retainContext.loginResult = null;
            // Storing DRIVER and the driver id sends later vehicle or QR steps to per-driver
            // actions and fills LOGIN_DRIVER for the payment screen.
            retainContext.lastLoginType = LoginType.DRIVER;
            retainContext.lastLoginDriverId = driver.id.toString();

            retainContext.lastLoginDriverId = driver.id.toString();

            EventAsyncTask<Void, Void, RestActionResult<LoginResponse>> task = new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), 100) {
                @Override
                protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                    // Renames the pool thread that runs the request.
                    Thread.currentThread().setName("deviceId-auth");
                    return actionExecutor.execute(new DriverLoginAction(driver.id.toString()));
                }
            };
            task.executeFromPool();
        } else {
            prefs.edit()
                    .putString("USERNAME", driver.callsign)
                    .apply();
            encryptedPrefsProvider.getPrefs().edit().remove("PASSWORD").apply();
            bus.publish(new LoginTypeChangedEvent(LoginType.PASSWORD));
        }
    }

    /**
     * Routes dialog answers by topic: the settings password, driver menu cancel, vehicle choice
     * and assignment confirmation.
     */
    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.d("onDialogEvent (dialog: %s, event: %s)", event.topic(), event.getType());

        if (event.topic().equals("LOGIN_SETTINGS_PASSWORD")) {
            // When the password dialog is created, its field gets the keyboard.
            if (event.getType() == DialogEventType.CREATED) {
                EditText passwordView = (EditText) event.getDialog().findViewById(R.id.enterPasswordView_passwordEditText);
                delegator.showKeyboard(passwordView);
            }

            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                String adminPassword = prefs.getString("ADMIN_PASSWORD", null);
                String enteredPassword = event.getData().getString("password");

                // A wrong password posts the dialog again, this time with true instead of false.
                if (adminPassword.equals(enteredPassword)) {
                    openSettings();
                } else {
                    dialogManager.post(EnterPasswordDialog.newInstance(true), "LOGIN_SETTINGS_PASSWORD");
                }
            }
        } else if (event.topic().equals("SELECT_DRIVER")) {
            // Cancelling the driver menu falls back to the password form.
            if (event.getType() == DialogEventType.CANCEL) {
                bus.publish(new LoginTypeChangedEvent(LoginType.PASSWORD));
            }
        }

        if (event.topic().equals("SELECT_VEHICLE")) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                // A positive answer without data means nothing was chosen, so the list is shown
                // again from the stored result.
                if (event.getData() == null) {
                    Toast.makeText(getContext(), R.string.availableVehiclesDialogFragment_message_noVehicle, Toast.LENGTH_LONG).show();
                    showSelectVehicleDialog(retainContext.loginResult);
                } else {
                    Vehicle vehicle = (Vehicle) event.getData().getSerializable("SELECTED_VEHICLE");
                    // The vehicle follows the same routing as QR codes: device-level when no
                    // driver id is stored, per-driver otherwise.
                    if (retainContext.lastLoginDriverId == null) {
                        loginWithVehicle(vehicle, 100);
                    } else {
                        loginByDriverWithVehicle(retainContext.lastLoginDriverId, vehicle);
                    }
                }
            } else if (event.getType() == DialogEventType.NEUTRAL_BUTTON) {
                scanQRCode();
            }
        }
        // On confirmation a stored vehicle takes precedence over a stored QR code, and the stored
        // driver id picks the per-driver confirm action.
        if (event.topic().equals("CONFIRM_VEHICLE_ASSIGNMENT")) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                String lastLoginDriverId = retainContext.lastLoginDriverId;
                Vehicle vehicle = retainContext.vehicleForLogin;
                if (vehicle == null) {
                    UUID qrCodeId = retainContext.qrCodeIdForLogin;
                    if (qrCodeId == null) {
                        // neither a vehicle nor a QR code to confirm with
                        retainContext.loginResult.value.status = LoginStatus.LOGIN_FAILED.getId();
                        updateViews();
                    } else {
                        if (lastLoginDriverId == null) {
                            loginWithQRCodeConfirm(qrCodeId, 100);
                        } else {
                            loginByDriverWithQRCodeConfirm(lastLoginDriverId, qrCodeId);
                        }
                    }
                } else {
                    if (lastLoginDriverId == null) {
                        loginWithVehicleConfirm(vehicle, 100);
                    } else {
                        loginByDriverWithVehicleConfirm(lastLoginDriverId, vehicle);
                    }
                }
            }  else if (event.getType() == DialogEventType.NEGATIVE_BUTTON) {
                // Declining the assignment turns the stored result into a login failure, so
                // updateViews shows the failure message and buttons.
                retainContext.loginResult.value.status = LoginStatus.LOGIN_FAILED.getId();
                updateViews();
            }
        }
    }

    /**
     * Unlike doLogin, this keeps the driver id, vehicle and QR code, because callers write those
     * right after it.
     */
    private void prepareLoadingState() {
        notificationTextView.setVisibility(View.GONE);

        dialogManager.show(ProgressDialogFragment.newInstance(
                getString(R.string.loginFragment_checkingCredentialsDialog_title),
                getString(R.string.loginFragment_checkingCredentialsDialog_msg)
        ), "LOGIN_PROGRESS");

        retainContext.loginResult = null;
    }

    /**
     * Shows progress and stores the vehicle, so a later CONFIRM_VEHICLE_ASSIGNMENT answer can send
     * it again; it is used when no driver id is stored.
     */
    protected void loginWithVehicle(Vehicle vehicle, int taskId) {
        prepareLoadingState();

        retainContext.vehicleForLogin = vehicle;
    }

    /**
     * Same state change as loginWithVehicle, for the confirmation step without a driver id.
     */
    protected void loginWithVehicleConfirm(Vehicle vehicle, int taskId) {
        prepareLoadingState();

        retainContext.vehicleForLogin = vehicle;
    }

    /**
     * Shows progress and stores the scanned code, so a later confirmation can send it again.
     */
    protected void loginWithQRCode(UUID qrCodeId, int taskId) {
        prepareLoadingState();

        retainContext.qrCodeIdForLogin = qrCodeId;
    }

    /**
     * Same state change as loginWithQRCode, for the confirmation step without a driver id.
     */
    protected void loginWithQRCodeConfirm(UUID qrCodeId, int taskId) {
        prepareLoadingState();

        retainContext.qrCodeIdForLogin = qrCodeId;
    }

    /**
     * Stores the driver and vehicle before the request starts, so a
     * DRIVER_DISCONNECT_CONFIRMATION_REQUIRED reply can be confirmed with the same pair.
     */
    private void loginByDriverWithVehicle(String driverId, Vehicle vehicle) {
        prepareLoadingState();

        retainContext.lastLoginDriverId = driverId;
        retainContext.vehicleForLogin = vehicle;

        EventAsyncTask<Void, Void, RestActionResult<LoginResponse>> task = new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), 100) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DriverLoginWithVehicleAction(driverId, vehicle));
            }
        };
        task.executeFromPool();
    }

    /**
     * Sends the confirmed assignment of this vehicle to the given driver; the ids stay stored in
     * case another step follows.
     */
    private void loginByDriverWithVehicleConfirm(String driverId, Vehicle vehicle) {
        prepareLoadingState();

        retainContext.lastLoginDriverId = driverId;
        retainContext.vehicleForLogin = vehicle;

        EventAsyncTask<Void, Void, RestActionResult<LoginResponse>> task = new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), 100) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DriverLoginWithVehicleConfirmAction(driverId, vehicle));
            }
        };
        task.executeFromPool();
    }

    /**
     * Per-driver QR login; stores the code so a confirmation step can send it again.
     */
    private void loginByDriverWithQRCode(String driverId, UUID qrCodeId) {
        prepareLoadingState();

        retainContext.lastLoginDriverId = driverId;
        retainContext.qrCodeIdForLogin = qrCodeId;

        EventAsyncTask<Void, Void, RestActionResult<LoginResponse>> task = new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), 100) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DriverLoginWithQRCodeAction(driverId, qrCodeId));
            }
        };
        task.executeFromPool();
    }

    /**
     * Sends the confirmed QR assignment for the given driver.
     */
    private void loginByDriverWithQRCodeConfirm(String driverId, UUID qrCodeId) {
        prepareLoadingState();

        retainContext.lastLoginDriverId = driverId;
        retainContext.qrCodeIdForLogin = qrCodeId;

        EventAsyncTask<Void, Void, RestActionResult<LoginResponse>> task = new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), 100) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DriverLoginWithQRCodeConfirmAction(driverId, qrCodeId));
            }
        };
        task.executeFromPool();
    }

    /**
     * The subclass form view, which initViews adds into addLayout.
     */
    protected abstract View getLayout();

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    /**
     * Bus message asking for the login form to switch to the given LoginType.
     */
    public static class LoginTypeChangedEvent extends BaseMessage {

        protected LoginType loginType;

        public LoginTypeChangedEvent(LoginType loginType) {
            this.loginType = loginType;
        }

        public LoginType type() {
            return loginType;
        }
    }

    /**
     * Published only by this class, on a SUCCESS status, carrying the first driver from the
     * response.
     */
    public static class LoggedInEvent extends BaseMessage {

        private Driver driver;

        private LoggedInEvent(Driver driver) {
            this.driver = driver;
        }

        public Driver getDriver() {
            return driver;
        }
    }

    /**
     * Login state kept across fragment recreation: the last result, the last login details for the
     * payment screen, and the driver id, vehicle and QR code that follow-up dialogs use.
     */
    protected static class RetainContext implements Serializable {
        public RestActionResult<LoginResponse> loginResult;

        public LoginType lastLoginType;
        public String lastLoginUsername;
        public String lastLoginPassword;
        public String lastLoginDriverId;
        public Vehicle vehicleForLogin = null;
        public UUID qrCodeIdForLogin = null;

        /**
         * True until the first onResume starts the automatic login.
         */
        public boolean startAutoLogin = true;
    }

    /**
     * Host hooks: a direct call to the controller, plus a flag that limits the automatic pay-rent
     * opening to one time.
     */
    public interface Agent {
        void directCallToController();
        void payRentProcessed();
        boolean isPayRentProcessed();
    }
}
