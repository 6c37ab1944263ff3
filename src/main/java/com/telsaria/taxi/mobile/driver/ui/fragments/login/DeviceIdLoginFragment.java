/*
 * Login screen that authenticates by device id. Each login path first calls the BaseLoginFragment
 * method it overrides. It then runs the matching device-id action off the main thread in an
 * EventAsyncTask tagged with the caller's taskId. updateViews decides from
 * retainContext.loginResult whether the retry button is shown, and that button starts doLogin
 * again.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.login;

import android.view.View;
import android.widget.Button;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.login.DeviceIdLoginAction;
import com.telsaria.taxi.mobile.driver.actions.login.DeviceIdLoginWithQRCodeAction;
import com.telsaria.taxi.mobile.driver.actions.login.DeviceIdLoginWithQRCodeConfirmAction;
import com.telsaria.taxi.mobile.driver.actions.login.DeviceIdLoginWithVehicleAction;
import com.telsaria.taxi.mobile.driver.actions.login.DeviceIdLoginWithVehicleConfirmAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;

import java.util.UUID;

public class DeviceIdLoginFragment extends BaseLoginFragment{

    protected Logger logger;

    protected Logger daLogger;

    protected ActionExecutor actionExecutor;

    // View references

    public Button retryButton;

    // ********************************************** Init methods ********************************************** //

    @Override
    protected void initViews() {
        super.initViews();
        // Clicks go through OnOneClickAdapter's onOneClick, and each one is logged through
        // daLogger and restarts the login from doLogin.
        retryButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("'login by device-id' fragment. 'retry' button click");
                doLogin();
            }
        });
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // Hidden by default, so any case not matched below leaves it hidden, including no result
        // yet and a quick-activation result.
        retryButton.setVisibility(View.GONE);

        // The order of checks matters: a network error is tested first, and loginResult.value is
        // read only after isSuccessful() is true. Example: no network error, a successful result,
        // quickActivationEnabled false and a status equal to LOGIN_FAILED's id shows the button.
        // The same result with quickActivationEnabled true keeps it hidden.
        if (retainContext.loginResult != null) {
            if (retainContext.loginResult.networkError != null) {
                retryButton.setVisibility(View.VISIBLE);
            } else if (!retainContext.loginResult.isSuccessful()) {
                retryButton.setVisibility(View.VISIBLE);
            } else if (retainContext.loginResult.value.quickActivationEnabled) {
                return;
            } else if (retainContext.loginResult.value.status == LoginStatus.LOGIN_FAILED.getId()) {
                retryButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View getLayout() {
        // Inflated with no parent, so the root view gets no layout parameters from a container
        // here.
        return View.inflate(getActivity(), R.layout.fragment__login_device_id, null);
    }

    // ********************************************** Login methods ********************************************** //

    @Override
    protected void doLoginAsyncTask(final int taskId) {
        // lastLoginType is set before the task starts, so it already reads DEVICE while the
        // request is running.
        retainContext.lastLoginType = LoginType.DEVICE;

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                // Renames the pool thread that runs the task, and the name stays on that thread
                // after the task returns.
                Thread.currentThread().setName("deviceId-auth");
                // The RestActionResult from actionExecutor becomes the task's result.
                return actionExecutor.execute(new DeviceIdLoginAction());
            }
        }.executeFromPool();
    }

    @Override
    public void loginWithVehicle(final Vehicle vehicle, final int taskId) {
        // super runs first, and then the vehicle login request runs on a pooled background thread.
        // vehicle is final so the anonymous task can capture it.
        super.loginWithVehicle(vehicle,taskId);

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DeviceIdLoginWithVehicleAction(vehicle));
            }
        }.executeFromPool();
    }

    @Override
    protected void loginWithVehicleConfirm(final Vehicle vehicle, final int taskId) {
        // Same pattern as loginWithVehicle, but it sends the confirm action for that vehicle.
        super.loginWithVehicleConfirm(vehicle, taskId);

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DeviceIdLoginWithVehicleConfirmAction(vehicle));
            }
        }.executeFromPool();
    }

    @Override
    public void loginWithQRCode(final UUID qrCodeId,final int taskId) {
        // Same pattern using the QR code id. loginWithQRCodeConfirm below differs only in sending
        // the confirm action.
        super.loginWithQRCode(qrCodeId,taskId);

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DeviceIdLoginWithQRCodeAction(qrCodeId));
            }
        }.executeFromPool();
    }

    @Override
    protected void loginWithQRCodeConfirm(final UUID qrCodeId,final int taskId) {
        super.loginWithQRCodeConfirm(qrCodeId,taskId);

        new EventAsyncTask<Void, Void, RestActionResult<LoginResponse>>(getActivity(), taskId) {
            @Override
            protected RestActionResult<LoginResponse> doInBackground(Void... params) {
                Thread.currentThread().setName("deviceId-auth");
                return actionExecutor.execute(new DeviceIdLoginWithQRCodeConfirmAction(qrCodeId));
            }
        }.executeFromPool();
    }
}
