/*
 * Collects a driver's card number, expiry, holder name and optional CVC, either to add a card or
 * to pay the balance passed in the intent, and runs the card provider flow through
 * NewCreditCardPresenter. Text watchers format the number and move focus between fields.
 * Submission then goes through validateInformation and prepareCreditCard to a presenter call
 * chosen by the CREDIT_CARD_PROVIDER_TYPE preference. The presenter reports progress through
 * onStateChanged, which switches between loading and entry layouts, launches RedirectActivity or
 * finishes with a result. Card scans and redirects come back through onActivityResult, keyed by
 * request code, and the presenter is attached in onResume and detached in onPause.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.Toast;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardRedirectData;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardNumberType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardTransactionStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CvcMandatoryType;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter;
import com.telsaria.taxi.mobile.driver.utils.CreditCardUtils;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;
import com.mastercard.gateway.android.sdk.GatewayCallback;
import com.mastercard.gateway.android.sdk.GatewayMap;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the presenter's View: every step after submission arrives as a State in onStateChanged
 * rather than as a return value.
 */
public class NewCreditCardActivity
        extends DriverActivity
        implements NewCreditCardPresenter.View {

    /**
     * Minimum length of the card number text as displayed, so the grouping spaces count toward it.
     */
    private static final int CREDIT_CARD_NUMBER_LENGTH = 12;
    /**
     * CVC length for every card type except AMEX; it drives focus advance, the input length filter
     * and validation.
     */
    private static final int DEFAULT_CVC_LENGTH = 3;
    private static final int AMEX_CVC_LENGTH = 4;

    /**
     * Also reused as the fade duration of the card type icon and as the delay before refocusing a
     * field after a shake.
     */
    private static final int ERROR_ANIMATION_DURATION = 500;

    protected UiUtils uiUtils;
    protected Logger logger;

    protected NewCreditCardPresenter presenter;
    protected StripeCCProviderManager stripeManager;

    /**
     * Read once from the intent; it decides which buttons show, which presenter call follows
     * initiation and which error text appears.
     */
    private CreditCardMode mode;
    /**
     * Set only in MAKE_PAYMENT mode; in ADD_CARD mode it stays null.
     */
    private BigDecimal balance;
    /**
     * Derived from the CVC_MANDATORY_TYPE preference; when false the CVC field is hidden and no
     * CVC is validated or sent.
     */
    private boolean cvcRequired;
    /**
     * Starts as DEFAULT and is updated on each card number change; it sets the CVC length used by
     * the watcher, filter and validation.
     */
    private CreditCardNumberType currentCreditCardType;
    
    protected TextView backButton;
    protected TextView saveButton;
    protected TextView payButton;

    protected ProgressBar progressBar;
    protected View cardLayoutBg;
    protected View cardLayoutBgBottomView;
    protected View cardLayout;
    protected TextView messageTextView;
    protected View scanCardButton;
    protected ImageView cardTypeImageView;
    protected EditText cardNumberEditText;
    protected TextView cvcTitleTextView;
    protected EditText cvcEditText;
    protected EditText expiredMonthEditText;
    protected EditText expiredYearEditText;
    protected EditText cardHolderEditText;
    protected TextView driverNameTextView;
    protected TextView notesTextView;
    protected CheckBox saveCardCheckBox;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(R.layout.activity__new_credit_card);
        setWakeupAndKeepOnScreenMode();
        
        // get mode from intent extras
        Intent intent = getIntent();
        // The mode extra is cast without a null check, and the switch on mode in the editor action
        // listener needs it to be set.
        mode = (CreditCardMode) intent.getSerializableExtra("NEW_CREDIT_CARD_MODE");
        if (mode == CreditCardMode.MAKE_PAYMENT) {
            // The balance is read before the pay button text is built further down, which calls
            // doubleValue on it.
            balance = (BigDecimal) intent.getSerializableExtra("DRIVER_BALANCE");
        }
        
        // set default credit card type
        currentCreditCardType = CreditCardNumberType.DEFAULT;

        // driver name
        if (intent.hasExtra("DRIVER_NAME")) {
            // The name row is shown only when the extra is present, so a missing extra hides the
            // row instead of showing empty text.
            driverNameTextView.setVisibility(View.VISIBLE);
            driverNameTextView.setText(intent.getStringExtra("DRIVER_NAME"));
        } else {
            driverNameTextView.setVisibility(View.GONE);
        }

        // clip card layout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clipping to the outline needs API 21; on older devices the bottom decoration view is
            // hidden instead.
            cardLayoutBg.setClipToOutline(true);
        } else {
            cardLayoutBgBottomView.setVisibility(View.GONE);
        }

        // set default state
        messageTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);

        // Same enabled state that setEnterDetailsState restores, so the form starts out as if
        // returning from a finished request.
        saveCardCheckBox.setEnabled(true);
        backButton.setEnabled(true);
        saveButton.setEnabled(true);
        payButton.setEnabled(true);

        // scan credit card button
        scanCardButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("onScanCardButtonClick");
                scanCreditCard();
            }
        });

        // fill configuration form
        cardNumberEditText.addTextChangedListener(new TextChangedAdapter() {

            // Groups the number as "1234 5678 ..." by keeping a space after every four digits,
            // which puts a space at every fifth position.
            private final char space = ' ';

            @Override
            public void afterTextChanged(Editable s) {
                // Remove space when backspace
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert char when group length equals 4
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    // Typing case: entering "5" after "1234" gives "12345" with length 5 and a
                    // digit last; the space goes in before that digit to give "1234 5". The split
                    // check stops adding spaces once there are more than four groups.
                    char c = s.charAt(s.length() - 1);
                    // Only if the char is a digit
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 4) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }
                // Runs after formatting so the type is worked out from the final text, spaces
                // included.
                setCreditCardType(cardNumberEditText.getText().toString());
            }
            
        });

        expiredMonthEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Two digits finish the month, so focus jumps to the year field; text set by a
                // scan also triggers this.
                if (s.length() == 2) {
                    expiredYearEditText.requestFocus();
                    uiUtils.showKeyboard(NewCreditCardActivity.this, expiredYearEditText);
                }
            }
        });

        // Both ALL_CARDS and ONLY_NEW_CARDS require a CVC here, because this screen always enters
        // a new card; a missing preference gives -1 and no CVC.
        int mandatoryType = prefs.getInt("CVC_MANDATORY_TYPE", -1);
        cvcRequired = mandatoryType == CvcMandatoryType.ALL_CARDS.getId()
                || mandatoryType == CvcMandatoryType.ONLY_NEW_CARDS.getId();
        
        expiredYearEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {

                // After a two-digit year, focus goes to the CVC when it is required, or straight
                // to the holder name when the CVC field is hidden.
                if (s.length() == 2) {
                    if (cvcRequired) {
                        cvcEditText.requestFocus();
                        uiUtils.showKeyboard(NewCreditCardActivity.this, cvcEditText);
                    } else {
                        cardHolderEditText.requestFocus();
                        uiUtils.showKeyboard(NewCreditCardActivity.this, cardHolderEditText);
                    }
                }
            }
        });

        if (cvcRequired) {
            cvcEditText.addTextChangedListener(new TextChangedAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Moves on once the CVC reaches the full length for the current type, which is
                    // 4 for AMEX and 3 for the rest.
                    if ((currentCreditCardType == CreditCardNumberType.AMEX && s.length() == AMEX_CVC_LENGTH)
                            || (currentCreditCardType != CreditCardNumberType.AMEX && s.length() == DEFAULT_CVC_LENGTH)) {
                        cardHolderEditText.requestFocus();
                        uiUtils.showKeyboard(NewCreditCardActivity.this, cardHolderEditText);
                    }
                }
            });
        } else {
            cvcTitleTextView.setVisibility(View.GONE);
            cvcEditText.setVisibility(View.GONE);
        }

        // The keyboard Done action on the last field submits the form exactly as the visible save
        // or pay button would for the current mode.
        cardHolderEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An unknown mode would leave this switch with no match, but the action is still
                // consumed by returning true.
                switch (mode) {
                    case ADD_CARD:
                        saveCreditCard();
                        break;
                    case MAKE_PAYMENT:
                        makePayment();
                        break;
                }
                return true;
            } else {
                return false;
            }
        });
        
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                onBackPressed();
            }
        });

        // Saving the card is optional only while paying; in add mode the card is always saved.
        saveCardCheckBox.setVisibility(mode == CreditCardMode.MAKE_PAYMENT ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the space of the hidden button, so save and pay can
        // share one spot in the layout.
        saveButton.setVisibility(mode == CreditCardMode.ADD_CARD ? View.VISIBLE : View.INVISIBLE);
        payButton.setVisibility(mode == CreditCardMode.MAKE_PAYMENT ? View.VISIBLE : View.INVISIBLE);

        saveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Save credit card click");
                saveCreditCard();
            }
        });

        if (mode == CreditCardMode.MAKE_PAYMENT) {
            // A missing currency preference formats the price with an empty symbol.
            String creditCardCurrency = prefs.getString("CURRENCY_SYMBOL", "");
            String price = PriceUtils.getFormattedPrice(creditCardCurrency, balance.doubleValue());
            String payText = getString(R.string.newCreditCardActivity_payButton);
            // Only the price is bold: for "Pay" and "12.50" the span runs from index 4, just past
            // the separating space, to the end.
            SpannableString spannableString = new SpannableString(payText + " " + price);
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    payText.length() + 1,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            payButton.setText(spannableString);
        }

        payButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Pay button click");
                makePayment();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logger.i("onActivityResult (requestCode = %d, resultCode = %d)", requestCode, resultCode);

        // 301 is the card scan started in scanCreditCard; a cancelled scan returns no scanResult
        // extra and leaves the form unchanged.
        if (requestCode == 301) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                logger.i("On scan credit card result: refresh credit card info");
                CreditCard card = data.getParcelableExtra("io.card.payment.scanResult");
                refreshCreditCardInfo(card);
            }
        } else if (requestCode == 302) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("REDIRECT_RESPONSE_PARAMS")) {
                logger.i("On redirect result: complete save credit card");
                HashMap<String, String> params = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                presenter.completeSaveCreditCard(params);
            } else {
                presenter.onRedirectFailed();
            }
        } else if (requestCode == 303) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("REDIRECT_RESPONSE_PARAMS")) {
                logger.i("On redirect result: complete payment");
                HashMap<String, String> params = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                presenter.completePayment(params);
            } else {
                presenter.onRedirectFailed();
            }
        } else if (requestCode == 311) {
            if (resultCode == RESULT_OK) {
                NewCreditCardPresenter.State state = presenter.state;
                if (mode == CreditCardMode.ADD_CARD) {
                    presenter.saveCreditCard(state.creditCard);
                } else {
                    presenter.makePayment(state.creditCard, balance, saveCardCheckBox.isChecked());
                }
            } else {
                // Every failed or cancelled redirect goes to onRedirectFailed, whose
                // REDIRECT_FAILED state brings back the entry form.
                presenter.onRedirectFailed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the camera request made in scanCreditCard. An empty result, as from a cancelled
        // dialog, counts as not granted; a denial does nothing, and the scan button has to be
        // pressed again.
        if (requestCode == 200) {
            boolean allPermissionsGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                allPermissionsGranted = allPermissionsGranted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (allPermissionsGranted) {
                logger.i("Permissions for camera granted: scan credit card");
                scanCreditCard();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on each resume so that states the presenter emits reach this screen only while
        // it is in the foreground.
        presenter.attach(this);
        // Posted so that focus and keyboard are requested after the view is laid out and ready for
        // input.
        cardNumberEditText.post(() -> {
            cardNumberEditText.requestFocus();
            uiUtils.showKeyboard(NewCreditCardActivity.this, cardNumberEditText);
        });
    }

    @Override
    protected void onPause() {
        // Detached before super.onPause so no state callback touches the views while the activity
        // is paused.
        presenter.detach(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        logger.d("onBackButtonClick");
        // Also used to close the screen after a successful save or payment, so the keyboard is
        // hidden on that path too.
        uiUtils.hideKeyboard(this, cardNumberEditText);
        super.onBackPressed();
    }

    private void setCreditCardType(String cardNumber) {

        CreditCardNumberType newCreditCardType = CreditCardUtils.getCreditCardTypeByNumber(cardNumber);

        // Acts only when the type changes, so on most keystrokes nothing happens beyond the
        // lookup.
        if (currentCreditCardType != newCreditCardType) {
            currentCreditCardType = newCreditCardType;
            
            // Fades the icon in from transparent so the new brand image appears gradually.
            ObjectAnimator
                    .ofFloat(cardTypeImageView, "alpha", 0f, 1f)
                    .setDuration(ERROR_ANIMATION_DURATION)
                    .start();

            cardTypeImageView.setImageResource(CreditCardUtils.getCreditCardNumberTypeResourceId(currentCreditCardType));

            int maxCvcLen = currentCreditCardType == CreditCardNumberType.AMEX
                    ? AMEX_CVC_LENGTH
                    : DEFAULT_CVC_LENGTH;
            
            // Caps CVC input at the length for the new type, which is 4 for AMEX and 3 otherwise,
            // matching what the CVC watcher and validation expect.
            InputFilter[] filters = { new InputFilter.LengthFilter(maxCvcLen) };
            
            cvcEditText.setFilters(filters);
        }
    }

    private void scanCreditCard() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission the scan waits for onRequestPermissionsResult, which calls
            // this method again once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            // card.io reports whether the device camera can read cards; if it can't, the user is
            // told and the keyboard is hidden so the toast can be seen.
            if (CardIOActivity.canReadCardWithCamera()) {
                logger.i("Scan credit card");
                Intent scanIntent = new Intent(this, CardIOActivity.class);

                // do not ask for manually enter card info
                scanIntent.putExtra("io.card.payment.suppressManual", true);
                // use card io icon
                scanIntent.putExtra("io.card.payment.useCardIOLogo", true);
                // do not show confirmation activity
                scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
                // scan app is not a paypal sender
                scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
                // scan card expiry
                scanIntent.putExtra("io.card.payment.scanExpiry", true);

                // Manual entry and confirmation are suppressed, so the result comes straight back
                // to onActivityResult under 301.
                startActivityForResult(scanIntent, 301);
            } else {
                uiUtils.hideKeyboard(this, cardNumberEditText);
                Toast.makeText(R.string.newCreditCardActivity_deviceNotSupportedScan, 1).show();
            }
        }
    }

    private void saveCreditCard() {
        // Invalid input shakes the first bad field and returns, so no card object is built and the
        // presenter is not called.
        if (validateInformation()) {
            com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard creditCard = prepareCreditCard();
            CreditCardProviderType providerType = CreditCardProviderType.fromId(prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1));
            // CUSTOM goes through the Mastercard gateway session and STRIPE through its own
            // session; both end in initiateCreditCard via onStateChanged. Any other provider value
            // initiates at once.
            switch (providerType) {
                case CUSTOM:
                    presenter.startMasterCardSession(creditCard);
                    break;
                case STRIPE:
                    presenter.startStripeSession(creditCard);
                    break;
                default:
                    presenter.initiateCreditCard(creditCard, mode);
            }
        }
    }

    /**
     * Uses the same provider routing as saveCreditCard; the mode passed to initiateCreditCard
     * decides later whether a save or a payment follows.
     */
    private void makePayment() {
        if (validateInformation()) {
            com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard creditCard = prepareCreditCard();
            CreditCardProviderType providerType = CreditCardProviderType.fromId(prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1));
            switch (providerType) {
                case CUSTOM:
                    presenter.startMasterCardSession(creditCard);
                    break;
                case STRIPE:
                    presenter.startStripeSession(creditCard);
                    break;
                default:
                    presenter.initiateCreditCard(creditCard, mode);
            }
        }
    }

    private com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard prepareCreditCard() {
        com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard creditCard = new com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard();
        // Strips the grouping spaces and any other non-digits, so "1234 5678" is sent as
        // "12345678".
        creditCard.number = cardNumberEditText.getText().toString().replaceAll("\\D", "");
        creditCard.holderName = cardHolderEditText.getText().toString();
        // Without a required CVC, securityNumber is left unset instead of being sent empty.
        if (cvcRequired) {
            creditCard.securityNumber = cvcEditText.getText().toString();
        }
        creditCard.expiryMonth = expiredMonthEditText.getText().toString();
        creditCard.expiryYear = expiredYearEditText.getText().toString();
        uiUtils.hideKeyboard(this, cardNumberEditText);
        return creditCard;
    }

    /**
     * Checks fields in the order number, holder, month, year, CVC and stops at the first failure,
     * so only one field shakes at a time.
     */
    private boolean validateInformation() {
        String creditCardNumber = cardNumberEditText.getText().toString();
        if (StringUtils.isBlank(creditCardNumber) || creditCardNumber.length() < CREDIT_CARD_NUMBER_LENGTH) {
            startErrorAnimation(cardNumberEditText);
            return false;
        }
        String creditCardHolder = cardHolderEditText.getText().toString();
        if (StringUtils.isBlank(creditCardHolder) || creditCardHolder.length() < 3) {
            startErrorAnimation(cardHolderEditText);
            return false;
        }
        String expiredMonth = expiredMonthEditText.getText().toString();
        // The pattern must match the whole text, so "01" to "12" pass while "00", "13" and "1"
        // fail.
        if (StringUtils.isBlank(expiredMonth) || expiredMonth.length() != 2 || !expiredMonth.matches("0[1-9]|10|11|12")) {
            startErrorAnimation(expiredMonthEditText);
            return false;
        }
        String expiredYear = expiredYearEditText.getText().toString();
        // Accepts two-digit years from "20" to "99", so "19" or "05" fail.
        if (StringUtils.isBlank(expiredYear) || expiredYear.length() != 2 || !expiredYear.matches("[2-9][0-9]")) {
            startErrorAnimation(expiredYearEditText);
            return false;
        }

        if (cvcRequired) {
            String cvc = cvcEditText.getText().toString();
            // The CVC must be at least as long as the current type requires, so a 3-digit CVC
            // fails for AMEX.
            if (StringUtils.isBlank(cvc)
                    || (currentCreditCardType == CreditCardNumberType.AMEX && cvc.length() < AMEX_CVC_LENGTH)
                    || (currentCreditCardType != CreditCardNumberType.AMEX && cvc.length() < DEFAULT_CVC_LENGTH)) {
                startErrorAnimation(cvcEditText);
                return false;
            }
        }
        return true;
    }

    private void startErrorAnimation(EditText editText) {
        // Shakes the field sideways with damped offsets in pixels over the animation duration,
        // ending back at zero.
        ObjectAnimator.ofFloat(
                editText,
                "translationX",
                0, 25, -25, 25, -25,15, -15, 6, -6, 0
        ).setDuration(ERROR_ANIMATION_DURATION).start();

        // Waits for the shake to finish before focusing the field and opening the keyboard so the
        // user can correct it.
        editText.postDelayed(() -> {
            editText.requestFocus();
            uiUtils.showKeyboard(NewCreditCardActivity.this, editText);
        }, ERROR_ANIMATION_DURATION);
    }

    private void refreshCreditCardInfo(CreditCard scanResult) {

        // Setting the text runs the number watcher, which reformats the number and updates the
        // card type and CVC filter; the cursor is then moved to the end.
        cardNumberEditText.setText(scanResult.getFormattedCardNumber());
        cardNumberEditText.setSelection(cardNumberEditText.getText().length());

        // expiry fields take two digits each
        if (scanResult.expiryMonth != 0) {
            expiredMonthEditText.setText(String.format(Locale.US, "%02d", scanResult.expiryMonth));
        }
        if (scanResult.expiryYear != 0) {
            expiredYearEditText.setText(String.format(Locale.US, "%02d", scanResult.expiryYear % 100));
        }

        // A blank scanned name keeps whatever holder name is already typed.
        if (StringUtils.isNotBlank(scanResult.cardholderName)) {
            cardHolderEditText.setText(scanResult.cardholderName);
        }
    }

    @Override
    public void onStateChanged(NewCreditCardPresenter.State state) {
        logger.d("onStateChanged (status %s)", state.status);
        switch (state.status) {
            case IDLE:
            case REDIRECT_FAILED:
                messageTextView.setVisibility(View.INVISIBLE);
                // IDLE and REDIRECT_FAILED both bring back the editable form and clear any
                // message, without showing an error.
                setEnterDetailsState();
                break;
            case CREDIT_CARD_INITIATE:
                setLoadingState(R.string.newCreditCardActivity_message_initiateCreditCard);
                break;
            case CREDIT_CARD_INITIATE_COMPLETE:
                // An unsuccessful call or an empty body is shown as a network problem and brings
                // back the form.
                if (!state.initiateCardRestResult.isSuccessful() || state.initiateCardRestResult.value == null) {
                    setEnterDetailsState();
                    messageTextView.setText(R.string.networkProblems);
                    messageTextView.setVisibility(View.VISIBLE);
                    break;
                }
                CreditCardRedirectData redirectData = state.initiateCardRestResult.value.redirect;
                com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard creditCard = state.creditCard;
                if (redirectData != null) {
                    logger.i("On init credit card result: redirect");
                    // evalMode is set on the redirect data before RedirectActivity gets it; its
                    // result comes back under 311.
                    redirectData.evalMode = true;
                    Intent intent = new Intent(this, RedirectActivity.class);
                    intent.putExtra("REDIRECT_DATA", redirectData);
                    startActivityForResult(intent, 311);
                } else {
                    // With no redirect needed, initiation goes straight on to saving or paying
                    // with the card kept in the state.
                    if (mode == CreditCardMode.ADD_CARD) {
                        presenter.saveCreditCard(creditCard);
                    } else {
                        presenter.makePayment(creditCard, balance, saveCardCheckBox.isChecked());
                    }
                }
                break;
            case START_SAVE_CARD:
                setLoadingState(R.string.newCreditCardActivity_message_savingCreditCard);
                break;
            case SAVE_CARD_COMPLETE:
                // The form is restored first, so every outcome below only adds a message or leaves
                // the screen.
                setEnterDetailsState();
                CreditCardTransactionResponse body = state.saveCardRestResult.value;
                if (state.saveCardRestResult.isSuccessful() && body != null) {
                    // On OK the saved card, if returned, goes back to the caller with result code
                    // 20; onBackPressed then closes the screen.
                    if (body.status == CreditCardTransactionStatus.OK) {
                        logger.i("On save credit card result: back");
                        if (body.creditCard != null) {
                            Intent data = new Intent();
                            data.putExtra("CREDIT_CARD", body.creditCard);
                            setResult(20, data);
                        }
                        onBackPressed();
                    } else if (body.status == CreditCardTransactionStatus.REDIRECT_REQUIRED) {
                        // REDIRECT_REQUIRED without redirect data does nothing more, so the form
                        // stays editable with no message.
                        if (body.redirect != null) {
                            logger.i("On save credit card result: redirect");
                            Intent intent = new Intent(this, RedirectActivity.class);
                            intent.putExtra("REDIRECT_DATA", body.redirect);
                            startActivityForResult(intent, 302);
                        }
                    } else {
                        messageTextView.setText(R.string.newCreditCardActivity_message_savingCreditCardError);
                        messageTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    messageTextView.setText(R.string.networkProblems);
                    messageTextView.setVisibility(View.VISIBLE);
                }
                break;
            case LOADING_MASTER_CARD_SESSION:
                setLoadingState(R.string.newCreditCardActivity_message_startMasterCardSession);
                break;
            case MASTER_CARD_SESSION_LOADED:
                // A loaded session is passed to the Mastercard gateway. On success a new card
                // object holding only the session id is initiated, so the typed details are not
                // sent in that call.
                if (state.masterCardSessionRestResult.isSuccessful() && state.masterCardSessionRestResult.value != null) {
                    // Repeats the loading state while the gateway update runs, keeping the buttons
                    // disabled until a callback arrives.
                    setLoadingState(R.string.newCreditCardActivity_message_startMasterCardSession);
                    CreditCardUtils.updateMasterCardGatewaySession(
                            state.masterCardSessionRestResult.value,
                            new GatewayCallback() {
                                @Override
                                public void onSuccess(GatewayMap gatewayMap) {
                                    com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard creditCard = new com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard();
                                    creditCard.sessionId = state.masterCardSessionRestResult.value.id;
                                    presenter.initiateCreditCard(creditCard, mode);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A gateway failure is logged and shown with the save or
                                    // payment error text that fits the current mode.
                                    logger.e(throwable.getMessage(), throwable);
                                    setEnterDetailsState();
                                    messageTextView.setText(mode == CreditCardMode.ADD_CARD
                                            ? R.string.newCreditCardActivity_message_savingCreditCardError
                                            : R.string.newCreditCardActivity_message_paymentError);
                                    messageTextView.setVisibility(View.VISIBLE);
                                }
                            }
                    );
                } else {
                    setEnterDetailsState();
                    messageTextView.setText(R.string.networkProblems);
                    messageTextView.setVisibility(View.VISIBLE);
                }
                break;
            case START_PAYMENT:
                setLoadingState(R.string.newCreditCardActivity_message_makingPayment);
                break;
            case PAYMENT_COMPLETE:
                setEnterDetailsState();
                CreditCardTransactionResponse payment = state.paymentRestResult.value;
                if (state.paymentRestResult.isSuccessful() && payment != null) {
                    // On OK the card goes back with code 20 only when it was returned and the save
                    // box is ticked; otherwise the result is a plain RESULT_OK.
                    if (payment.status == CreditCardTransactionStatus.OK) {
                        logger.i("On payment result: back");
                        if (payment.creditCard != null && saveCardCheckBox.isChecked()) {
                            Intent data = new Intent();
                            data.putExtra("CREDIT_CARD", payment.creditCard);
                            setResult(20, data);
                        } else {
                            setResult(RESULT_OK);
                        }
                        onBackPressed();
                    } else if (payment.status == CreditCardTransactionStatus.REDIRECT_REQUIRED) {
                        // A payment redirect returns under 303, where completePayment finishes it.
                        if (payment.redirect != null) {
                            logger.i("On payment result: redirect");
                            Intent intent = new Intent(this, RedirectActivity.class);
                            intent.putExtra("REDIRECT_DATA", payment.redirect);
                            startActivityForResult(intent, 303);
                        }
                    } else {
                        messageTextView.setText(R.string.newCreditCardActivity_message_paymentError);
                        messageTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    messageTextView.setText(R.string.networkProblems);
                    messageTextView.setVisibility(View.VISIBLE);
                }
                break;
            case STRIPE_SESSION_START:
                setLoadingState(R.string.newCreditCardActivity_message_startMasterCardSession);
                break;
            // Once the STRIPE session is done, the card kept in the state is initiated; that leads
            // to CREDIT_CARD_INITIATE and then CREDIT_CARD_INITIATE_COMPLETE.
            case STRIPE_SESSION_COMPLETE:
                setLoadingState(R.string.newCreditCardActivity_message_startMasterCardSession);
                presenter.initiateCreditCard(state.creditCard, mode);
                break;
            case STRIPE_SESSION_FAILED:
                setEnterDetailsState();
                messageTextView.setText(mode == CreditCardMode.ADD_CARD
                        ? R.string.newCreditCardActivity_message_savingCreditCardError
                        : R.string.newCreditCardActivity_message_paymentError);
                messageTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Leaves messageTextView alone, so each caller decides whether to hide it or show an error.
     */
    private void setEnterDetailsState() {
        progressBar.setVisibility(View.GONE);

        cardLayoutBg.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.VISIBLE);

        notesTextView.setVisibility(View.VISIBLE);

        saveCardCheckBox.setEnabled(true);
        backButton.setEnabled(true);
        saveButton.setEnabled(true);
        payButton.setEnabled(true);
    }

    /**
     * Disables every button and the save box and hides the card while a request runs, so a second
     * submission can't start from this screen until a state restores the form.
     */
    private void setLoadingState(int messageResId) {
        messageTextView.setText(messageResId);
        messageTextView.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);

        cardLayoutBg.setVisibility(View.INVISIBLE);
        cardLayout.setVisibility(View.INVISIBLE);

        notesTextView.setVisibility(View.GONE);

        saveCardCheckBox.setEnabled(false);
        backButton.setEnabled(false);
        saveButton.setEnabled(false);
        payButton.setEnabled(false);
    }
}
