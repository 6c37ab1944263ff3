/*
 * Shows the driver's outstanding debt and lets them pay it by card, with the screen driven by
 * status changes from a presenter. The activity attaches to the presenter in onResume and detaches
 * in onPause. While attached, onStateChanged receives each State and redraws views from it. Click
 * handlers read presenter.state directly. The usual chain is IDLE, then an optional login, then
 * loading the balance, then loading the saved cards, and each completed step starts the next one.
 * The pay button either pays at once or opens a card screen, depending on the stored provider type
 * and the saved cards. Results from the card and redirect screens come back through
 * onActivityResult as request codes and are forwarded to the presenter.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.Toast;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardTransactionStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The logger, the presenter and the annotated views are assigned through the companion metacode
 * class, which matches the fields by their annotations.
 */
public class DriverPaymentActivity extends DriverActivity implements DriverPaymentPresenter.View {
    @Log
    protected Logger logger;

    /**
     * Holds the State that this activity reads and writes, such as driverName, the balance, the
     * card list and the payment result, as well as the current status.
     */
    @Inject
    protected DriverPaymentPresenter presenter;

    @FindView
    protected ProgressBar progressBar;

    @FindView
    protected View backButton;
    @FindView
    protected View payButton;
    @FindView
    protected View creditCardsBrowserButton;

    @FindView
    protected TextView debtValueTextView;
    @FindView
    protected TextView debtPrefixTextView;
    @FindView
    protected TextView driverNameTextView;
    @FindView
    protected TextView messageTextView;
    @FindView
    protected TextView debtMessageTextView;
    @FindView
    protected View tryAgainButton;

    /**
     * Puts the screen into a busy layout with back, card browsing and payment disabled; only a
     * later state callback from the presenter enables them again.
     */
    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);

        setContentView(R.layout.activity__driver_payment);

        setWakeupAndKeepOnScreenMode();

        // The name is shown only if the presenter state already holds a non-blank one; otherwise
        // it is filled in later by onIdleState or LOGIN_COMPLETE.
        if (StringUtils.isBlank(presenter.state.driverName)) {
            driverNameTextView.setVisibility(View.GONE);
        }
        else {
            driverNameTextView.setVisibility(View.VISIBLE);
            driverNameTextView.setText(presenter.state.driverName);
        }

        messageTextView.setVisibility(View.VISIBLE);
        setDebtValueInvisible();
        debtMessageTextView.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        backButton.setEnabled(false);

        creditCardsBrowserButton.setEnabled(false);

        // Disables pay, while its visibility still comes from whatever balance the presenter state
        // already holds (GONE when none is loaded).
        updatePayButton(false);

        // A missing preference reads as -1. With EPP_ALL the pay handler never uses saved cards,
        // so the browser button is hidden.
        if (prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1) == CreditCardProviderType.EPP_ALL.getId()) {
            creditCardsBrowserButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onBackPressed();
            }
        });
        // Requires creditCardsRestResult to be set. The button is enabled only in
        // CREDIT_CARDS_LOADED success, REDIRECT_FAILED or PAYMENT_COMPLETE, all of which follow a
        // card load. Request 307 returns the possibly edited list.
        creditCardsBrowserButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Intent intent = new Intent(DriverPaymentActivity.this, CreditCardsBrowserActivity.class);

                intent.putExtra("DRIVER_NAME", presenter.state.driverName);
                intent.putExtra("BROWSING_CREDIT_CARDS_MODE", CreditCardsBrowserActivity.Mode.BROWSE);
                intent.putExtra("CREDIT_CARDS_LIST", presenter.state.creditCardsRestResult.value);

                startActivityForResult(intent, 307);
            }
        });
        // Routing: EPP_ALL pays through the presenter. Otherwise, with no saved cards, EPP_NEW
        // pays through the presenter and any other type opens NewCreditCardActivity (request 306).
        // With saved cards it opens the browser in payment mode (request 308). The balance's debt
        // goes along as DRIVER_BALANCE.
        payButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                int currentCreditCardProviderType = prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1);
                if (currentCreditCardProviderType == CreditCardProviderType.EPP_ALL.getId()) {
                    presenter.makePayment();
                }
                else {
                    if (ArrayUtils.isEmpty(presenter.state.creditCardsRestResult.value)) {
                        if (currentCreditCardProviderType == CreditCardProviderType.EPP_NEW.getId()) {
                            presenter.makePayment();
                        }
                        else {
                            Intent intent = new Intent(DriverPaymentActivity.this, NewCreditCardActivity.class);

                            intent.putExtra("DRIVER_NAME", presenter.state.driverName);
                            intent.putExtra("NEW_CREDIT_CARD_MODE", CreditCardMode.MAKE_PAYMENT);
                            intent.putExtra("DRIVER_BALANCE", presenter.state.driverBalanceRestResult.value.debt);

                            startActivityForResult(intent, 306);
                        }
                    }
                    else {
                        Intent intent = new Intent(DriverPaymentActivity.this, CreditCardsBrowserActivity.class);

                        intent.putExtra("DRIVER_NAME", presenter.state.driverName);
                        intent.putExtra("BROWSING_CREDIT_CARDS_MODE", CreditCardsBrowserActivity.Mode.MAKE_PAYMENT);
                        intent.putExtra("CREDIT_CARDS_LIST", presenter.state.creditCardsRestResult.value);
                        intent.putExtra("DRIVER_BALANCE", presenter.state.driverBalanceRestResult.value.debt);

                        startActivityForResult(intent, 308);
                    }
                }
            }
        });
    }

    /**
     * The request codes are distinct, so at most one of the independent checks below matches a
     * given result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned card list is forwarded whatever the result code, as long as data is
        // present.
        if (requestCode == 307 && data != null) {
            ArrayList<ShortCreditCard> shortCreditCardsList = (ArrayList<ShortCreditCard>) data.getSerializableExtra("CREDIT_CARDS_LIST");

            presenter.onCreditCardsListUpdated(shortCreditCardsList);
        }

        // Result code 20 with data passes the returned card to the presenter. RESULT_OK (-1)
        // completes without a card. Anything else, including 20 without data, reaches
        // onRedirectFailed.
        if (requestCode == 306) {
            if (resultCode == 20 && data != null) {
                ShortCreditCard shortCreditCard = (ShortCreditCard) data.getSerializableExtra("CREDIT_CARD");

                presenter.onPaymentWithNewCardComplete(shortCreditCard);
            }
            else if (resultCode == Activity.RESULT_OK) {
                presenter.onPaymentComplete();
            }
            else {
                presenter.onRedirectFailed();
            }
        }

        // When data is null the result is ignored, even if it is RESULT_OK. Otherwise OK means
        // paid with the returned list, and any other code only refreshes the list.
        if (requestCode == 308 && data != null) {
            ArrayList<ShortCreditCard> shortCreditCardsList = (ArrayList<ShortCreditCard>) data.getSerializableExtra("CREDIT_CARDS_LIST");

            if (resultCode == Activity.RESULT_OK) {
                presenter.onPaymentComplete(shortCreditCardsList);
            }
            else {
                presenter.onCreditCardsListUpdated(shortCreditCardsList);
            }
        }

        // Answers the RedirectActivity started from PAYMENT_COMPLETE. The response parameters of
        // the redirect are handed to the presenter to finish the payment.
        if (requestCode == 303) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                HashMap<String, String> redirectParams = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");

                presenter.completePayment(redirectParams);
            }
            else {
                presenter.onRedirectFailed();
            }
        }
    }

    /**
     * The presenter can push states only between attach and detach, that is, while this screen is
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attach(this);
    }

    @Override
    protected void onPause() {
        presenter.detach(this);
        super.onPause();
    }

    /**
     * A screen opened with login extras logs out on back instead of closing. LOGOUT_COMPLETE then
     * closes it through finishScreen.
     */
    @Override
    public void onBackPressed() {
        logger.d("onBackPressed");

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("LOGIN_TYPE")) {
            presenter.logout();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStateChanged(DriverPaymentPresenter.State state) {
        logger.d("onStateChanged (status %s)", state.status);

        // Try-again is hidden on every state, so only the failure branches below make it visible
        // again.
        tryAgainButton.setVisibility(View.GONE);

        switch (state.status) {
            case IDLE:
                onIdleState();
                break;
            case START_LOGIN:
                setLoadingState(R.string.driverPaymentActivity_message_performingLogin);
                break;
            // On success the name is refreshed and the balance load starts. A non-success login
            // status shows the server's details text, and a failed request shows the network
            // message. Retry goes through onIdleState, so it logs in again.
            case LOGIN_COMPLETE:
                backButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                if (state.loginRestResult.isSuccessful() && state.loginRestResult.value != null) {
                    if (state.loginRestResult.value.status == LoginStatus.SUCCESS.getId()) {
                        if (StringUtils.isBlank(presenter.state.driverName)) {
                            driverNameTextView.setVisibility(View.GONE);
                        }
                        else {
                            driverNameTextView.setVisibility(View.VISIBLE);
                            driverNameTextView.setText(presenter.state.driverName);
                        }

                        presenter.getBalance();
                    }
                    else {
                        messageTextView.setText(state.loginRestResult.value.details);
                        tryAgainButton.setOnClickListener(new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                onIdleState();
                            }
                        });
                        tryAgainButton.setVisibility(View.VISIBLE);
                        updatePayButton(View.GONE);
                    }
                }
                else {
                    messageTextView.setText(R.string.networkProblems);
                    tryAgainButton.setOnClickListener(new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            onIdleState();
                        }
                    });
                    tryAgainButton.setVisibility(View.VISIBLE);
                    updatePayButton(View.GONE);
                }
                break;
            case START_LOGOUT:
                setLoadingState(R.string.driverPaymentActivity_message_performingLogout);
                break;
            case LOGOUT_COMPLETE:
                finishScreen();
                break;
            case LOADING_BALANCE:
                setLoadingState(R.string.driverPaymentActivity_message_loadingBalance);
                break;
            // A usable balance chains straight into loading cards. On failure, retry reloads only
            // the balance, not the login.
            case BALANCE_LOADED:
                if (state.driverBalanceRestResult.isSuccessful() && state.driverBalanceRestResult.value != null) {
                    presenter.getCreditCards();
                }
                else {
                    backButton.setEnabled(true);

                    progressBar.setVisibility(View.INVISIBLE);

                    messageTextView.setVisibility(View.VISIBLE);
                    messageTextView.setText(R.string.networkProblems);
                    tryAgainButton.setOnClickListener(new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            presenter.getBalance();
                        }
                    });
                    tryAgainButton.setVisibility(View.VISIBLE);
                    updatePayButton(View.GONE);
                }
                break;
            case LOADING_CREDIT_CARDS:
                setLoadingState(R.string.driverPaymentActivity_message_loadingCreditCards);
                break;
            // Ends the load chain. On success the balance area is drawn by setBalanceMessage,
            // which needs the balance value loaded in BALANCE_LOADED. On failure, retry reloads
            // only the cards.
            case CREDIT_CARDS_LOADED:
                backButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                if (state.creditCardsRestResult.isSuccessful()) {
                    messageTextView.setVisibility(View.INVISIBLE);

                    creditCardsBrowserButton.setEnabled(true);
                    setBalanceMessage(state);
                }
                else {
                    messageTextView.setVisibility(View.VISIBLE);
                    setDebtValueInvisible();
                    debtMessageTextView.setVisibility(View.INVISIBLE);
                    creditCardsBrowserButton.setEnabled(false);
                    messageTextView.setText(R.string.networkProblems);
                    tryAgainButton.setOnClickListener(new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            presenter.getCreditCards();
                        }
                    });
                    tryAgainButton.setVisibility(View.VISIBLE);
                    updatePayButton(false);
                    updatePayButton(View.GONE);
                }
                break;
            // Restores the same ready layout as a successful card load, so the driver can try
            // paying again.
            case REDIRECT_FAILED:
                backButton.setEnabled(true);

                progressBar.setVisibility(View.INVISIBLE);

                messageTextView.setVisibility(View.INVISIBLE);

                creditCardsBrowserButton.setEnabled(true);

                setBalanceMessage(state);
                break;
            case START_PAYMENT:
                setLoadingState(R.string.driverPaymentActivity_message_makingPayment);
                break;
            // The balance area is redrawn first, and setBalanceMessage shows the success text for
            // an OK payment without a redirect. A redirect opens RedirectActivity (request 303),
            // and a non-OK status without a redirect shows an error toast.
            case PAYMENT_COMPLETE:
                backButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                messageTextView.setVisibility(View.INVISIBLE);
                creditCardsBrowserButton.setEnabled(true);
                setBalanceMessage(state);

                CreditCardTransactionResponse transactionResponse = state.paymentRestResult.value;
                if (state.paymentRestResult.isSuccessful() && transactionResponse != null) {
                    if (transactionResponse.redirect != null) {
                        Intent i = new Intent(this, RedirectActivity.class);

                        i.putExtra("REDIRECT_DATA", transactionResponse.redirect);

                        startActivityForResult(i, 303);
                    }
                    else if (transactionResponse.status != CreditCardTransactionStatus.OK) {
                        Toast.makeText(R.string.driverPaymentActivity_message_paymentError, 1).show();
                    }
                }
                else {
                    Toast.makeText(R.string.networkProblems, 1).show();
                }
                break;
        }
    }

    /**
     * The success branch returns early and skips the additionalMessage and paymentEnabled checks.
     * Otherwise driverBalanceRestResult.value must be non-null. For example, NEW with debt 12.50
     * shows the amount and enables pay, while NEW with debt 0 hides the amount and disables pay. A
     * status not listed in the switch leaves the views as they were.
     */
    private void setBalanceMessage(DriverPaymentPresenter.State state) {
        if (state.paymentRestResult != null && state.paymentRestResult.value != null
                && state.paymentRestResult.value.status == CreditCardTransactionStatus.OK
                && state.paymentRestResult.value.redirect == null) {

            setDebtValueInvisible();
            debtMessageTextView.setVisibility(View.VISIBLE);
            debtMessageTextView.setText(R.string.driverPaymentActivity_message_paymentSuccess);

            updatePayButton(false);
            return;
        }
        else {
            switch (state.driverBalanceRestResult.value.status) {
                case NEW:
                case PREDICTED:
                case UNKNOWN:
                    if (state.driverBalanceRestResult.value.debt.compareTo(BigDecimal.ZERO) > 0) {
                        setDebtValue(state.driverBalanceRestResult.value);

                        updatePayButton(true);
                    }
                    else {
                        setDebtValueInvisible();

                        updatePayButton(false);
                    }
                    break;
                // The debt is known but is already being confirmed, so it is shown and cannot be
                // paid again.
                case SCHEDULED_FOR_CONFIRMATION:
                case CONFIRMED:
                    setDebtValue(state.driverBalanceRestResult.value);

                    updatePayButton(false);
                    break;
                case SCHEDULED_FOR_CALCULATION:
                    setDebtValueInvisible();

                    debtMessageTextView.setVisibility(View.VISIBLE);
                    debtMessageTextView.setText(R.string.driverPaymentActivity_message_paymentCalculating);

                    updatePayButton(false);
                    break;
            }
        }

        // A non-blank extra message replaces whatever text the switch put in debtMessageTextView,
        // including the calculating text.
        if (StringUtils.isNotBlank(state.driverBalanceRestResult.value.additionalMessage)) {
            debtMessageTextView.setVisibility(View.VISIBLE);
            debtMessageTextView.setText(state.driverBalanceRestResult.value.additionalMessage);
        }

        // Hides pay when payments are turned off for this balance, whatever the switch decided
        // about enabling.
        if (!state.driverBalanceRestResult.value.paymentEnabled) {
            updatePayButton(View.GONE);
        }
    }

    /**
     * The enabled flag comes from the caller, but visibility always comes from presenter.state: a
     * null result, a null value or paymentEnabled false gives GONE, and anything else gives
     * VISIBLE.
     */
    private void updatePayButton(boolean isEnabled) {
        payButton.setEnabled(isEnabled);

        if (presenter.state.driverBalanceRestResult == null
                || presenter.state.driverBalanceRestResult.value == null
                || !presenter.state.driverBalanceRestResult.value.paymentEnabled) {
            updatePayButton(View.GONE);
        }
        else {
            updatePayButton(View.VISIBLE);
        }
    }

    /**
     * Changes only visibility, not the enabled flag, so it can hide the button after the boolean
     * overload has shown it.
     */
    private void updatePayButton(int visibility) {
        payButton.setVisibility(visibility);
    }

    /**
     * Starts the chain and also serves as the login retry. With LOGIN_TYPE the presenter logs in
     * with the username, password and driver extras; without it, login is skipped and the balance
     * loads at once, taking the name from the DRIVER_NAME extra.
     */
    private void onIdleState() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("LOGIN_TYPE")) {
            presenter.login(
                    (BaseLoginFragment.LoginType) intent.getSerializableExtra("LOGIN_TYPE"),
                    intent.getStringExtra("LOGIN_USERNAME"),
                    intent.getStringExtra("LOGIN_PASSWORD"),
                    intent.getStringExtra("LOGIN_DRIVER")
            );
        }
        else {
            if (intent != null && intent.hasExtra("DRIVER_NAME")) {
                // Stored in the presenter state so that later redraws and the card screens use the
                // same name.
                presenter.state.driverName = intent.getStringExtra("DRIVER_NAME");
                driverNameTextView.setVisibility(View.VISIBLE);
                driverNameTextView.setText(presenter.state.driverName);
            }
            else {
                driverNameTextView.setVisibility(View.GONE);
            }
            presenter.getBalance();
        }
    }

    /**
     * Shared by every in-progress status: it shows the given message and spinner, hides the debt
     * and retry views, and disables all actions until a completion status arrives.
     */
    private void setLoadingState(int message) {
        messageTextView.setText(message);

        progressBar.setVisibility(View.VISIBLE);
        backButton.setEnabled(false);
        messageTextView.setVisibility(View.VISIBLE);
        setDebtValueInvisible();
        debtMessageTextView.setVisibility(View.INVISIBLE);
        tryAgainButton.setVisibility(View.GONE);
        creditCardsBrowserButton.setEnabled(false);
        updatePayButton(false);
    }

    /**
     * INVISIBLE keeps the space of these views in the layout, unlike GONE, so the layout does not
     * shift when the amount appears.
     */
    protected void setDebtValueInvisible() {
        debtPrefixTextView.setVisibility(View.INVISIBLE);
        debtValueTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * Formats the debt with the currency symbol stored in preferences, converting the BigDecimal
     * debt to double for PriceUtils.
     */
    protected void setDebtValue(DriverBalance driverBalance) {
        debtPrefixTextView.setVisibility(View.VISIBLE);

        String currencySymbol = prefs.getString("CURRENCY_SYMBOL", "");

        String formattedPrice = PriceUtils.getFormattedPrice(currencySymbol, driverBalance.debt.doubleValue());

        debtValueTextView.setText(formattedPrice);
        debtValueTextView.setVisibility(View.VISIBLE);
    }
}
