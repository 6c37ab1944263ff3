/*
 * Places calls to the controller and to passengers for a driver, either by dialling a phone number
 * through the inherited call(String, boolean) or by sending a voice-request REST action. For a
 * passenger, callCustomer limits voice requests with a timestamp kept in shared preferences.
 * callPassenger may dial a shared number followed by the passenger position and a digits-only form
 * of the job number. While a voice request runs, performingVoiceRequest keeps a sticky progress
 * dialog alive; the completion callback clears it, dismisses the dialog by its tag and shows a
 * toast for the result.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Toast;

import com.telsaria.china.ThrowableCallbackAdapter;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.presenters.TelephonyManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.voip.ControllerVoiceRequestAction;
import com.telsaria.taxi.mobile.driver.actions.voip.CustomerVoiceRequestAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DriverTelephonyManager extends TelephonyManager<DriverTelephonyManager.View> {

    /**
     * These fields start null, because the constructor is empty; DriverTelephonyManager_Metacode
     * sets logger in applyLogger and the rest in inject, so they must be filled before any call
     * method runs.
     */
    protected Logger logger;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected SharedPreferences prefs;
    protected TimeProvider timeProvider;
    protected ActionExecutor actionExecutor;
    protected Context context;
    protected Resources resources;
    protected Availability availability;

    /**
     * True from the start of call(action) until its completion callback; the sticky progress
     * command's alive() reads it.
     */
    protected boolean performingVoiceRequest = false;

    public interface View extends TelephonyManager.View {
        DialogManager getDialogManager();
    }

    public DriverTelephonyManager() {
    }

    public void callController() {
        callController(resources.getBoolean(R.bool.mapMenuControllerInstantCall));
    }

    public void callCustomer(final UUID jobId, final UUID customerId) {
        // The preference holds seconds and is turned into milliseconds here; lastCalledTS is -1 if
        // no request was ever sent.
        int timeout = prefs.getInt("VOICE_REQUEST_TO_PASSENGER_TIMEOUT", 60) * 1000;
        long lastCalledTS = prefs.getLong("LAST_VOICE_REQUEST_TO_PASSENGER_TIME", -1);
        // Example: last request at 100000 ms, timeout 60000 ms, now 130000 ms gives 30000, so the
        // toast reports 30 seconds left. Once the window has passed the value is negative and the
        // request goes out.
        final long timeLeft = lastCalledTS + timeout - timeProvider.getTimeMillis();
        if (timeLeft >= 0) {
            observable.run(new Presenter.ViewCommand<View>() {
                @Override
                public void run(View view) {
                    uiUtils.showToast(
                            resources.getString(R.string.telephonyManager_voiceRequest_passenger_errorMsg, timeLeft / 1000),
                            Toast.LENGTH_LONG);
                }
            });
        } else {
            // The time is stored before the request is sent, so another tap within the timeout is
            // refused whatever the request's outcome.
            prefs.edit().putLong("LAST_VOICE_REQUEST_TO_PASSENGER_TIME", timeProvider.getTimeMillis()).apply();
            call(new CustomerVoiceRequestAction(jobId, customerId));
        }
    }

    public void callController(boolean instantCallOnClickOnButton) {
        // With voice requests on, no phone number is used at all; otherwise the controller number
        // from encrypted preferences is dialled, which may be null if it was never stored.
        if (availability.voiceRequestEnabled()) {
            call(new ControllerVoiceRequestAction());
        } else {
            String controllerPhone = encryptedPrefsProvider.getPrefs().getString("CONTROLLER_NUMBER", null);
            call(controllerPhone, instantCallOnClickOnButton);
        }
    }

    public void directCallToController() {
        String controllerPhone = encryptedPrefsProvider.getPrefs().getString("CONTROLLER_NUMBER", null);
        call(controllerPhone, resources.getBoolean(R.bool.mapMenuControllerInstantCall));
    }

    public void callPassenger(Job job, Passenger passenger) {
        logger.v("Call to passenger: %s (jobId=%s jobNum=%s)", passenger.id, job.id, job.number);

        // A non-empty shared number means the passenger is reached through it, not through
        // passenger.phone.
        String driver2CustomerPhoneNumber = availability.getDriver2CustomerPhoneNumber();
        if (StringUtils.isNotEmpty(driver2CustomerPhoneNumber)) {
            boolean containAZCharacter = containAZCharacter(job.number);
            // Example: position 2 and job number "a7" contain a letter, so "a7" becomes "127" and
            // the dialled string is the shared number, a comma, then "2127".
            String number = containAZCharacter ? transformToNumericalRepresentation(job.number) : job.number;
            call(driver2CustomerPhoneNumber + "," + passenger.position + number, true); // comma -> pause
        } else {
            call(passenger.phone, resources.getBoolean(R.bool.mapMenuPassengerInstantCall));
        }
    }

    /**
     * Maps each upper-case letter A to Z to a string of digits; transformToNumericalRepresentation
     * upper-cases its input first, so lower-case letters also find a key.
     */
    public final Map<Character, String> JOB_NUMBER_TRANSFORMATION_DICTIONARY = new HashMap<Character, String>() {
        {
            put('A', "12");  put('B', "112"); put('C', "1112");
            put('D', "13");  put('E', "113"); put('F', "1113");
            put('G', "14");  put('H', "114"); put('I', "1114");
            put('J', "15");  put('K', "115"); put('L', "1115");
            put('M', "16");  put('N', "116"); put('O', "1116");
            put('P', "17");  put('Q', "117"); put('R', "1117");
            put('S', "11117");put('T', "18"); put('U', "118"); put('V', "1118");
            put('W', "19");  put('X', "119"); put('Y', "1119");
            put('Z', "11119");
        }
    };

    /**
     * Digits are copied as they are and letters are swapped for their dictionary value; any other
     * character, such as '-' or a space, is dropped. Character.isDigit also accepts non-ASCII
     * digits.
     */
    private String transformToNumericalRepresentation(String jobNumber) {
        String jobNumberUpper = jobNumber.toUpperCase(Locale.US);
        char[] arr = jobNumberUpper.toCharArray();
        StringBuilder sb = new StringBuilder();

        for (char ch : arr) {
            if (Character.isDigit(ch))
                sb.append(ch);
            else if (JOB_NUMBER_TRANSFORMATION_DICTIONARY.containsKey(ch))
                sb.append(JOB_NUMBER_TRANSFORMATION_DICTIONARY.get(ch));
        }

        return sb.toString();
    }

    private boolean containAZCharacter(String jobNumber) {
        // True when the string has at least one ASCII letter anywhere.
        return jobNumber.matches("^.*[a-zA-Z].*$");
    }

    protected void call(final DriverRestAction<Boolean> action) {
        // the progress dialog stays posted while the voice request is running
        performingVoiceRequest = true;

        actionExecutor.executeAsync(action, new ThrowableCallbackAdapter<RestActionResult<Boolean>>() {
            @Override
            public void onComplete(final RestActionResult<Boolean> result) {
                // Cleared before the dismiss is posted, so the sticky progress command stops
                // counting as alive.
                performingVoiceRequest = false;
                observable.post(new Presenter.ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        // The dialog is dismissed the same way it was shown: through the Screen if
                        // the view has one, otherwise through its DialogManager. The tag must
                        // match the one used when posting.
                        Screen screen = view.getScreen();
                        if (screen == null) {
                            view.getDialogManager().dismiss("VOICE_REQUEST_PROGRESS");
                        } else {
                            screen.dismissDialog("VOICE_REQUEST_PROGRESS");
                        }
                        // A failed result shows a short network-problem toast; success shows a
                        // longer confirmation.
                        if (!result.isSuccessful()) {
                            Toast.makeText(context, R.string.networkProblems, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.voiceRequest_progressDialog_okResult, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

        // alive() ties this sticky command's life to performingVoiceRequest, so it applies only
        // while the request is still running.
        observable.post(new Presenter.StickyViewCommand<View>() {
            @Override
            public boolean alive() {
                return performingVoiceRequest;
            }

            @Override
            public void run(View view) {
                final Screen screen = view.getScreen();
                // Without a Screen, a ProgressDialogFragment is posted once under the tag; with
                // one, a non-cancelable ProgressDialog is attached under the same tag.
                if (screen == null) {
                    ProgressDialogFragment progressDialog =
                            ProgressDialogFragment.newInstance(R.string.voiceRequest_progressDialog_title, R.string.voiceRequest_progressDialog_msg);
                    view.getDialogManager().postOnce(progressDialog, "VOICE_REQUEST_PROGRESS");
                } else {
                    Screen.ScreenDialog dialog = new Screen.ScreenDialog() {
                        @Override
                        public Dialog create(ScreenActivity screenActivity) {
                            ProgressDialog dialog = new ProgressDialog(screenActivity);
                            dialog.setTitle(R.string.voiceRequest_progressDialog_title);
                            dialog.setMessage(resources.getString(R.string.voiceRequest_progressDialog_msg));
                            dialog.setCancelable(false);
                            dialog.setIndeterminate(false);
                            return dialog;
                        }
                    };
                    screen.attachDialog(dialog, "VOICE_REQUEST_PROGRESS");
                }
            }
        });
    }
}
