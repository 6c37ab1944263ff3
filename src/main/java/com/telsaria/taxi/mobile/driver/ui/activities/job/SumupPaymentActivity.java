/*
 * Drives the Sumup card-payment screen as a view over SumupPaymentScene. The scene owns the State
 * and, while the activity is resumed, pushes each change to onStateChanged, which redraws either a
 * progress panel or a message panel with one positive button. In the CHECK_PERMISSIONS state the
 * activity tests the Bluetooth runtime permissions, then either hands off to the scene's
 * permission flow or starts the payment. The payment is launched through PaymentUtils with request
 * code 125. Its result returns in onActivityResult, which either writes a payment status into the
 * state and commits it or, on success, asks the scene to fetch transactions. A launch that
 * PaymentUtils reports as not started moves the state to PAYMENT_NOT_SUPPORTED.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene;
import com.telsaria.taxi.mobile.driver.utils.AndroidUtils;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.Arrays;
import java.util.Map;

public class SumupPaymentActivity
		extends DriverActivity
		implements SumupPaymentScene.StateListener {

	protected Logger logger;

	protected ActionExecutor actionExecutor;
	protected DialogManager dialogManager;
	protected UiUtils uiUtils;
	protected PaymentUtils paymentUtils;

	/**
	 * The message-panel views are shared by every message state; onStateChanged resets them before
	 * each redraw.
	 */
	protected View messageLayout;
	protected ImageView messageLayoutIcon;
	protected TextView messageLayoutMessage;
	protected TextView messageLayoutNegativeButton;
	protected TextView messageLayoutPositiveButton;
	protected View progressLayout;
	protected TextView progressMessage;

	/**
	 * Holds the state machine; this activity listens to it only between onResume and onPause.
	 */
	protected SumupPaymentScene paymentScene;
	
	/**
	 * Created as a field initializer because AndroidX requires registerForActivityResult to be
	 * called before the activity is started; results arrive in onRequestResult.
	 */
	private ActivityResultLauncher<String[]> permissionlauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
			this::onRequestResult);

	@Override
	protected void onCreated(Bundle savedState) {
		super.onCreated(savedState);
		setContentView(R.layout.activity__sumup_payment);
		setWakeupAndKeepOnScreenMode();

		// Set once here because onStateChanged only toggles this button's visibility. In every
		// state where it is shown, it cancels with RESULT_CANCELED.
		messageLayoutNegativeButton.setOnClickListener(new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				setResult(RESULT_CANCELED);
				finishScreen();
			}
		});
	}

	private String[] getDeniedBluetoothPermissions() {
		// When is31Api holds, asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT, otherwise for the
		// legacy BLUETOOTH permission. Only the currently denied ones are returned, so an empty
		// array means everything is granted.
		String[] requestedPermissions = AndroidUtils.is31Api()
				? new String[] { Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT }
				: new String[] { Manifest.permission.BLUETOOTH };

		return Arrays.stream(requestedPermissions)
				.filter(permission -> ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED)
				.toArray(String[]::new);
	}

	private void checkBluetoothPermission() {
		String[] deniedBluetoothPermissions = getDeniedBluetoothPermissions();
		logger.d("checkBluetoothPermission: " + deniedBluetoothPermissions);

		// A denied permission does not open the system dialog here; the scene's permission flow
		// takes over, and the system request runs only when the user taps Allow.
		if (deniedBluetoothPermissions.length > 0) {
			paymentScene.requestPermission();
		} else {
			paymentScene.doSumupPayment();
		}
	}

	private void requestDeniedPermissions() {
		// The denied list is recomputed at launch time, so permissions granted in the meantime are
		// not asked for again.
		permissionlauncher.launch(getDeniedBluetoothPermissions());
	}

	public void onRequestResult(Map<String, Boolean> result) {
		// allMatch on an empty map is true, so a request that returns no entries counts as fully
		// granted. This also guarantees the else branch sees a non-empty map, which
		// findFirst().get() below depends on.
		boolean isAllGranted=result.values().stream().allMatch(b -> b ==true);

		if(isAllGranted){
			logger.d("Bluetooth permissions granted");
			paymentScene.doSumupPayment();
		} else {
			BaseDialogFragment dialog;
			logger.d("Bluetooth permissions not granted");
			// Only the first permission in the result decides whether a rationale is due.
			boolean shouldShow=ActivityCompat.shouldShowRequestPermissionRationale(this,
					result.keySet().stream().findFirst().get());
			// After a denial, a false rationale flag usually means the system will no longer show
			// the request, so the dialog points the user to the settings page instead. When it is
			// true, nothing extra is shown.
			if(!shouldShow){
				logger.d("Show explanation");
				dialog = ConfirmDialogFragment.newInstance(
						R.string.sumupBluetoothDialog_tittle,
						R.string.sumupBluetoothDialog_message,
						R.string.sumupBluetoothDialog_positiveButtonTitle,
						R.string.sumupBluetoothDialog_negativeButtonTitle);
				dialogManager.post(dialog, "BLUETOOTH_PERMISSION_DIALOG");
			}
		}
	}

	void onDialogEvent(BaseDialogFragment.DialogEvent event) {
		// Only the positive button acts; it opens this app's details page in system settings
		// through a "package:<name>" URI. Other event types are ignored.
		if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
				Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.parse("package:" + getPackageName());
				intent.setData(uri);
				startActivity(intent);
		}
	}

	@Override
	protected Screen createScreen() {
		return new PaymentScreen(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listening only while resumed keeps state changes from touching views when the screen is
		// not in the foreground.
		paymentScene.registerListener(this);
	}

	@Override
	protected void onPause() {
		paymentScene.unregisterListener();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		logger.v("onActivityResult(requestCode: %d, resultCode: %d)",  requestCode, resultCode);
		// Only request code 125, the payment, is handled here. The logout launched with 126 and
		// any other request go to the superclass.
		if (requestCode != 125) {
			super.onActivityResult(requestCode, resultCode, intent);
			return;
		}

		SumupPaymentScene.State state = paymentScene.getState();
		
		// Result mapping: RESULT_CANCELED becomes CANCELLED, 1100 becomes INVALID_TOKEN, and 1101
		// becomes FAILED with the error text from the intent. Any other code, including RESULT_OK,
		// is treated as success.
		if (resultCode == RESULT_CANCELED) {
			logger.w("sumUpPaymentResult is null, operation cancelled?");
			state.paymentStatus = SumupPaymentScene.State.PaymentStatus.CANCELLED;
		} else if (resultCode == 1100) {
			logger.w("invalid token, operation cancelled?");
			state.paymentStatus = SumupPaymentScene.State.PaymentStatus.INVALID_TOKEN;
		} else if (resultCode == 1101) {
			logger.w("sumUpPaymentResult is not successful");
			state.paymentStatus = SumupPaymentScene.State.PaymentStatus.FAILED;
			// The message is stored on the FAILED constant itself, which is where onStateChanged
			// reads it when it builds the failure text.
			state.paymentStatus.responseMessage = intent.getStringExtra("RESULT_ERROR_MESSAGE");
		} else {
			logger.i("sumUpPaymentResult is successful");
			// A missing intent or missing extra yields -1 as the transaction number. The early
			// return skips the PAYMENT_PROCESSED commit and leaves the next state to the scene's
			// transaction fetch.
			int paymentNumer = intent != null? intent.getIntExtra("TRANSACTION_NUMBER", -1): -1;
			paymentScene.getTransactions(true, paymentNumer);
			return;
		}

		// The three non-success branches share this commit, which makes onStateChanged show the
		// panel for the chosen paymentStatus.
		state.status = SumupPaymentScene.State.Status.PAYMENT_PROCESSED;
		paymentScene.commitState(state);
	}

	@Override
	public void onStateChanged(SumupPaymentScene.State state) {
		// Each redraw starts from a neutral layout: no progress, a hidden panel and icon, no
		// positive handler and a visible cancel button. For example, PAYMENT_NOT_SUPPORTED hides
		// cancel, and the next state shows it again.
		progressLayout.setVisibility(View.GONE);
		
		messageLayout.setVisibility(View.GONE);
		messageLayoutIcon.setVisibility(View.GONE);
		messageLayoutPositiveButton.setOnClickListener(null);
		messageLayoutNegativeButton.setVisibility(View.VISIBLE);
		
		switch (state.status) {
			case CHECK_PERMISSIONS:
				// This state draws nothing, so both panels stay hidden while the permission check
				// decides the next step.
				checkBluetoothPermission();
				break;
			case PERMISSIONS_NOT_GRANTED:
				messageLayoutMessage.setText(R.string.sumupPaymentActivity_bluetoothMsg);
				messageLayoutPositiveButton.setText(R.string.sumupPaymentActivity_allowButtonMsg);
				messageLayoutPositiveButton.setOnClickListener(createAllowButtonListener());

				messageLayout.setVisibility(View.VISIBLE);
				break;
			case PAYMENT_COMPLETE:
				// Payment is done; the caller receives RESULT_OK.
				setResult(RESULT_OK);
				finishScreen();
				break;
			case GET_TRANSACTIONS_PROGRESS:
				progressMessage.setText(R.string.sumupPaymentActivity_getTransactions_msg);
				progressLayout.setVisibility(View.VISIBLE);
				break;
			case GET_TRANSACTIONS_NETWORK_ERROR:
				messageLayoutMessage.setText(R.string.sumupPaymentActivity_getTransactionsFailed_msg);
				messageLayoutPositiveButton.setText(R.string.common_retry);
				messageLayoutPositiveButton.setOnClickListener(createRetryButtonListener());
				messageLayout.setVisibility(View.VISIBLE);
				break;
			case GET_TRANSACTIONS_FAILED:
				messageLayoutMessage.setText(R.string.sumupPaymentActivity_getTransactionsFailed_msg);
				messageLayoutPositiveButton.setText(R.string.common_retry);
				messageLayoutPositiveButton.setOnClickListener(createRetryButtonListener());
				messageLayoutIcon.setImageResource(R.drawable.icon_notification_error);
				messageLayoutIcon.setVisibility(View.VISIBLE);
				messageLayout.setVisibility(View.VISIBLE);
				break;
			case GET_TRANSACTIONS_COMPLETE:
				// Only a toast is shown; the screen stays open with both panels hidden until the
				// scene moves on.
				uiUtils.showToast(R.string.sumupPaymentActivity_successful_toast, Toast.LENGTH_LONG);
				break;
			case UPDATE_TOKEN_PROGRESS:
				progressMessage.setText(R.string.sumupPaymentActivity_tokenProgress_msg);
				progressLayout.setVisibility(View.VISIBLE);
				break;
			case UPDATE_TOKEN_NETWORK_ERROR:
				messageLayoutMessage.setText(R.string.sumupPaymentActivity_tokenFailed_networkProblemsMsg);
				messageLayoutPositiveButton.setText(R.string.common_retry);
				messageLayoutPositiveButton.setOnClickListener(createRetryButtonListener());
				messageLayoutIcon.setImageResource(R.drawable.icon_notification_error);
				messageLayoutIcon.setVisibility(View.VISIBLE);
				messageLayout.setVisibility(View.VISIBLE);
				break;
			case UPDATE_TOKEN_FAILED:
				messageLayoutMessage.setText(R.string.sumupPaymentActivity_tokenFailed_msg);
				messageLayoutPositiveButton.setText(R.string.common_retry);
				messageLayoutPositiveButton.setOnClickListener(createRetryButtonListener());
				messageLayoutIcon.setImageResource(R.drawable.icon_notification_error);
				messageLayoutIcon.setVisibility(View.VISIBLE);
				messageLayout.setVisibility(View.VISIBLE);
				break;
			case UPDATE_TOKEN_COMPLETE:
				// The flag is removed before the logout is launched, so one token change triggers
				// exactly one logout with request code 126.
				if (prefs.getBoolean("SUMUP_TOKEN_CHANGED", false)) {
					prefs.edit().remove("SUMUP_TOKEN_CHANGED").apply();
					startSumupActivity(126, "LOGOUT");
				}
				break;
			case AWAIT_PAYMENT:
				// Builds a two-line message: the confirmation text, then the amount formatted in
				// the job price's currency.
				StringBuilder message = new StringBuilder();
				message.append(getString(R.string.sumupPaymentActivity_confirmDialog_msg))
						.append("\n")
						.append(getString(R.string.sumupPaymentActivity_confirmDialog_amountMsg,
						PriceUtils.getFormattedPrice(state.paymentData.job.price.currency, state.paymentData.amount)));
				messageLayoutMessage.setText(message.toString());
				messageLayoutPositiveButton.setText(R.string.common_ok);
				messageLayoutPositiveButton.setOnClickListener(new OnOneClickAdapter() {
					@Override
					public void onOneClick(View v) {
						// Confirming launches the payment with request code 125, which
						// onActivityResult recognises.
						performSumupPayment();
					}
				});
				messageLayout.setVisibility(View.VISIBLE);
				break;
			case PAYMENT_NOT_SUPPORTED:
				messageLayoutMessage.setText(R.string.sumupPaymentActivity_notSupported_msg);
				messageLayoutPositiveButton.setText(R.string.common_ok);
				messageLayoutPositiveButton.setOnClickListener(new OnOneClickAdapter() {
					@Override
					public void onOneClick(View v) {
						// Unsupported payment still ends with RESULT_OK, and cancel is hidden, so
						// OK is the only way out of this panel.
						setResult(RESULT_OK);
						finishScreen();
					}
				});
				messageLayoutIcon.setImageResource(R.drawable.icon_notification_error);
				messageLayoutIcon.setVisibility(View.VISIBLE);
				messageLayoutNegativeButton.setVisibility(View.GONE);
				messageLayout.setVisibility(View.VISIBLE);
				break;
			case PAYMENT_PROCESSED:
				switch (state.paymentStatus) {
					case CANCELLED:
						messageLayoutMessage.setText(R.string.sumupPaymentActivity_cancelledDialog_msg);
						messageLayoutPositiveButton.setText(R.string.common_retry);
						messageLayoutPositiveButton.setOnClickListener(createRetryButtonListener());
						messageLayoutIcon.setImageResource(R.drawable.icon_notification_warning);
						messageLayoutIcon.setVisibility(View.VISIBLE);
						messageLayout.setVisibility(View.VISIBLE);
						break;
					case INVALID_TOKEN:
						messageLayoutMessage.setText(R.string.sumupPaymentActivity_cancelledDialog_msg);
						messageLayoutPositiveButton.setText(R.string.common_retry);
						messageLayoutPositiveButton.setOnClickListener(new OnOneClickAdapter() {
							@Override
							public void onOneClick(View v) {
								// An invalid token is retried by refreshing the token through the
								// scene rather than by restarting the payment.
								paymentScene.updateToken(true, null);
							}
						});
						messageLayoutIcon.setImageResource(R.drawable.icon_notification_warning);
						messageLayoutIcon.setVisibility(View.VISIBLE);
						messageLayout.setVisibility(View.VISIBLE);
						break;
					case FAILED:
						messageLayoutMessage.setText(getString(R.string.sumupPaymentActivity_failedDialog_msg, state.paymentStatus.responseMessage));
						messageLayoutPositiveButton.setText(R.string.common_retry);
						messageLayoutPositiveButton.setOnClickListener(createRetryButtonListener());
						messageLayoutIcon.setImageResource(R.drawable.icon_notification_error);
						messageLayoutIcon.setVisibility(View.VISIBLE);
						messageLayout.setVisibility(View.VISIBLE);
						break;
				}
				break;
		}
	}

	/**
	 * Each call creates a new listener; retry restarts the flow from doSumupPayment, which repeats
	 * the payment attempt.
	 */
	private OnOneClickAdapter createRetryButtonListener() {
		return new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				logger.d("On retry button click");
				paymentScene.doSumupPayment();
			}
		};
	}

	private OnOneClickAdapter createAllowButtonListener() {
		return new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				logger.d("On allow button click");
				requestDeniedPermissions();
			}
		};
	}

	public void performSumupPayment() {
		startSumupActivity(125, "PAYMENT");
	}
	
	private void startSumupActivity(int requestCode, String actionValue) {
		// Stays false for action values other than PAYMENT and LOGOUT, so those also end in
		// PAYMENT_NOT_SUPPORTED.
		boolean paymentStarted = false;
		if (actionValue.equals("PAYMENT")) {
			SumupPaymentScene.State.PaymentData paymentData = paymentScene.getState().paymentData;
			// Copies the token, affiliate key, amount, job and transaction number from the scene's
			// payment data. The request code travels with them so the result can be matched when
			// it returns.
			PaymentUtils.PaymentData data = new PaymentUtils.PaymentData();
			data.requestCode = requestCode;
			data.affiliateKey = paymentData.sumupToken.affiliateKey;
			data.token = paymentData.sumupToken.token;
			data.amount = paymentData.amount;
			data.job = paymentData.job;
			data.transactionNumber = paymentData.transactionNumber;
			paymentStarted = paymentUtils.startSumupPayment(this, data);
		}  else if (actionValue.equals("LOGOUT")) {
			paymentStarted = paymentUtils.sumupLogout(this, requestCode);
		}
		
		// This covers a failed logout launch as well as a failed payment launch; both show the
		// not-supported panel.
		if (!paymentStarted) {
			SumupPaymentScene.State state = paymentScene.getState();
			state.status = SumupPaymentScene.State.Status.PAYMENT_NOT_SUPPORTED;
			paymentScene.commitState(state);
		}
	}
}
