/*
 * Shows a driver's saved credit cards, either just to browse and remove them or to pay the
 * driver's balance with one of them. The presenter owns a shared State and pushes each change to
 * onStateChanged, which either shows a loading message with every button disabled or shows the
 * card list with the buttons enabled again. Button handlers and adapter callbacks call presenter
 * methods, and steps that need another screen start NewCreditCardActivity or RedirectActivity with
 * request codes 300, 302, 303, 306 or 311; onActivityResult hands each result back to the
 * presenter. The card list goes back to the caller on back or after a successful payment.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.Toast;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardRedirectData;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardNumberType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardTransactionStatus;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter.State;
import com.telsaria.taxi.mobile.driver.utils.CreditCardUtils;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import static android.graphics.Typeface.BOLD;
import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class CreditCardsBrowserActivity extends DriverActivity implements CreditCardsBrowserPresenter.View {

    /**
     * BROWSE hides the pay button and gives the adapter no selection callback, so cards can only
     * be removed; MAKE_PAYMENT shows the balance and lets a card be selected and paid with.
     */
    public enum Mode {
        BROWSE,
        MAKE_PAYMENT
    }

    protected Logger logger;

    /**
     * These views are assigned by applyFindViews in CreditCardsBrowserActivity_Metacode from the
     * layout's ids; logger, uiUtils and presenter are set by the same class.
     */
    protected ProgressBar progressBar;
    protected TextView driverNameTextView;
    protected RecyclerView creditCardsRecyclerView;
    protected TextView payButton;
    protected TextView backButton;
    protected TextView messageTextView;
    protected View addCreditCardButton;

    protected UiUtils uiUtils;
    /**
     * Its state object is read and written directly by the click handlers and the adapter lambdas,
     * so they all see the same selected card, security code, mode and balance.
     */
    protected CreditCardsBrowserPresenter presenter;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The screen starts in the loading look: message and spinner shown, list hidden, and all
        // three buttons disabled until the presenter reports a list state.
        super.onCreated(savedInstanceState);
        setContentView(R.layout.activity__credit_cards_browser);
        setWakeupAndKeepOnScreenMode();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("DRIVER_NAME")) {
            driverNameTextView.setVisibility(View.VISIBLE);
            driverNameTextView.setText(intent.getStringExtra("DRIVER_NAME"));
        } else {
            driverNameTextView.setVisibility(View.GONE);
        }

        messageTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        creditCardsRecyclerView.setVisibility(View.GONE);

        backButton.setEnabled(false);
        payButton.setEnabled(false);
        addCreditCardButton.setEnabled(false);

        // The provider type is read from preferences with -1 as default, which matches no
        // provider, so the add button stays visible when nothing is stored.
        if (prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1) == CreditCardProviderType.EPP_ALL.getId()) {
            addCreditCardButton.setVisibility(View.GONE);
        }


        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                onBackPressed();
            }
        });
        // With the EPP_NEW provider the presenter handles adding or paying with a new card itself;
        // any other provider opens NewCreditCardActivity, with request 306 when paying and 300
        // when only adding a card.
        addCreditCardButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                int providerType = prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1);
                if (presenter.state.mode == Mode.MAKE_PAYMENT) {
                    if (providerType == CreditCardProviderType.EPP_NEW.getId()) {
                        presenter.makePayment(null, null, true);
                    } else {
                        Intent intent = new Intent(CreditCardsBrowserActivity.this, NewCreditCardActivity.class);
                        intent.putExtra("DRIVER_NAME", driverNameTextView.getText().toString());
                        intent.putExtra("NEW_CREDIT_CARD_MODE", CreditCardMode.MAKE_PAYMENT);
                        intent.putExtra("DRIVER_BALANCE", presenter.state.balance);
                        startActivityForResult(intent, 306);
                    }
                } else {
                    if (providerType == CreditCardProviderType.EPP_NEW.getId()) {
                        presenter.saveCreditCard();
                    } else {
                        Intent intent = new Intent(CreditCardsBrowserActivity.this, NewCreditCardActivity.class);
                        intent.putExtra("DRIVER_NAME", driverNameTextView.getText().toString());
                        intent.putExtra("NEW_CREDIT_CARD_MODE", CreditCardMode.ADD_CARD);
                        startActivityForResult(intent, 300);
                    }
                }
            }
        });
        // With no card selected this pays with a new card: EPP_NEW and EPP_ALL go through the
        // presenter, other providers open NewCreditCardActivity under request 306. With a selected
        // card it starts card initiation, checking the security code first when preferences
        // require one.
        payButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                State state = presenter.state;
                if (state.selectedCreditCard == null) {
                    int providerType = prefs.getInt("CREDIT_CARD_PROVIDER_TYPE", -1);
                    if (providerType == CreditCardProviderType.EPP_NEW.getId() ||
                            providerType == CreditCardProviderType.EPP_ALL.getId()) {

                        presenter.makePayment(null, null, false);
                    } else {
                        Intent intent = new Intent(CreditCardsBrowserActivity.this, NewCreditCardActivity.class);
                        intent.putExtra("DRIVER_NAME", driverNameTextView.getText().toString());
                        intent.putExtra("NEW_CREDIT_CARD_MODE", CreditCardMode.MAKE_PAYMENT);
                        intent.putExtra("DRIVER_BALANCE", state.balance);
                        startActivityForResult(intent, 306);
                    }

                } else {
                    if (CreditCardUtils.checkCvcRequired(prefs)) {
                        String securityCode = state.securityCode;
                        // AMEX cards need a 4-digit code, the others at least 3 digits
                        if (!StringUtils.isBlank(securityCode)) {
                            // For example an AMEX card with "123" fails here, a non-AMEX card with
                            // "12" passes here but fails the next check, and a non-AMEX card with
                            // "123" passes both.
                            if (!CreditCardNumberType.AMEX.getId().equals(state.selectedCreditCard.type) || securityCode.length() >= 4) {
                                if (securityCode.length() >= 3) {
                                    presenter.initiateCreditCard(presenter.state.selectedCreditCard, securityCode);
                                    return;
                                }
                            }
                        }
                        // Reached whenever the code is blank or too short; a valid code has
                        // already returned above.
                        Toast.makeText(R.string.creditCardsBrowserActivity_message_cvcRequired, 1).show();
                    } else {
                        presenter.initiateCreditCard(presenter.state.selectedCreditCard, null);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 comes back from NewCreditCardActivity together with the new card in the
        // CREDIT_CARD extra; for request 300 any other result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == 20) {
            if (data != null) {
                ShortCreditCard creditCard = (ShortCreditCard) data.getSerializableExtra("CREDIT_CARD");
                presenter.onCreditCardSaved(creditCard);
            }
        }
        // For 306, a result of 20 means a new card was saved and used to pay, RESULT_OK means the
        // payment went through without a saved card, and anything else, cancel included, goes back
        // to the list through onRedirectFailed.
        if (requestCode == 306) {
            if (resultCode == 20 && data != null) {
                ShortCreditCard creditCard = (ShortCreditCard) data.getSerializableExtra("CREDIT_CARD");
                presenter.onPaymentWithNewCardComplete(creditCard);
            } else if (resultCode == RESULT_OK) {
                presenter.onPaymentComplete();
            } else {
                presenter.onRedirectFailed();
            }
        }
        // Requests 302 and 303 are RedirectActivity returning the redirect's response parameters,
        // for saving a card and for a payment respectively.
        if (requestCode == 302) {
            if (resultCode == RESULT_OK && data != null) {
                HashMap<String, String> redirectParams = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                presenter.completeSaveCreditCard(redirectParams);
            } else {
                presenter.onRedirectFailed();
            }
        }
        if (requestCode == 303) {
            if (resultCode == RESULT_OK && data != null) {
                HashMap<String, String> redirectParams = (HashMap<String, String>) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
                presenter.completePayment(redirectParams);
            } else {
                presenter.onRedirectFailed();
            }
        }
        // Request 311 confirms the redirect from card initiation; on success the payment proceeds
        // with the card that was selected when initiation started.
        if (requestCode == 311) {
            if (resultCode == RESULT_OK) {
                State state = presenter.state;
                presenter.makePayment(state.selectedCreditCard.id, state.securityNumber, false);
            } else {
                presenter.onRedirectFailed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is paired with this screen only while it is resumed; detach comes before
        // super.onPause so no state is pushed to a paused screen through this pairing.
        presenter.attach(this);
    }

    @Override
    protected void onPause() {
        presenter.detach(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        logger.d("onBackPressed");
        Intent intent = new Intent();
        // The current list is returned even on cancel, so the caller sees cards added or removed
        // here.
        intent.putExtra("CREDIT_CARDS_LIST", presenter.state.creditCards);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public void onStateChanged(State state) {
        logger.d("onStateChanged (status %s)", state.status);
        switch (state.status) {
            case IDLE:
                Intent intent = getIntent();
                // Mode, card list and balance come from the launching intent and are handed to the
                // presenter, which then moves the state on from IDLE.
                Mode mode = (Mode) intent.getSerializableExtra("BROWSING_CREDIT_CARDS_MODE");
                if (mode == Mode.BROWSE) {
                    payButton.setVisibility(View.GONE);
                }
                presenter.onIdleState(
                        mode,
                        (ArrayList<ShortCreditCard>) intent.getSerializableExtra("CREDIT_CARDS_LIST"),
                        (BigDecimal) intent.getSerializableExtra("DRIVER_BALANCE")
                );
                break;
            case CREDIT_CARD_INITIATE: {
                setLoadingState(R.string.creditCardsBrowserActivity_message_initiatePayment);
                break;
            }
            case CREDIT_CARD_INITIATE_COMPLETE: {
                // A failed initiate call returns to the list. A redirect must be confirmed via 311
                // before paying. Otherwise payment starts at once.
                if (!state.initiateCardRestResult.isSuccessful() || state.initiateCardRestResult.value == null) {
                    Toast.makeText(R.string.networkProblems, 1).show();
                    setListState(state);
                    break;
                }
                CreditCardRedirectData cardRedirectData = state.initiateCardRestResult.value.redirect;
                if (cardRedirectData != null) {
                    logger.i("On init credit card result: redirect");
                    // evalMode is set on the redirect data before RedirectActivity receives it.
                    cardRedirectData.evalMode = true;
                    Intent paymentRedirectIntent = new Intent(this, RedirectActivity.class);
                    paymentRedirectIntent.putExtra("REDIRECT_DATA", cardRedirectData);
                    startActivityForResult(paymentRedirectIntent, 311);
                } else {
                    presenter.makePayment(state.selectedCreditCard.id, state.securityNumber, false);
                }

                break;
            }
            case START_SAVE_CARD: {
                setLoadingState(R.string.creditCardsBrowserActivity_message_savingCreditCard);
                break;
            }
            // A missing or failed response, a non-OK status and a plain OK all end in the list
            // view; only a redirect leaves the screen loading until request 302 returns.
            case SAVE_CARD_COMPLETE: {
                CreditCardTransactionResponse response = state.saveCardRestResult.value;
                if (!state.saveCardRestResult.isSuccessful() || response == null) {
                    Toast.makeText(R.string.networkProblems, 1).show();
                } else if (response.redirect != null) {
                    Intent intent1 = new Intent(this, RedirectActivity.class);
                    intent1.putExtra("REDIRECT_DATA", response.redirect);
                    startActivityForResult(intent1, 302);
                    return;
                } else if (response.status != CreditCardTransactionStatus.OK) {
                    Toast.makeText(R.string.creditCardsBrowserActivity_message_savingCreditCardError, 1).show();
                }
                setListState(state);
                break;
            }
            case REDIRECT_FAILED: {
                setListState(state);
                break;
            }
            case START_REMOVE_CARD: {
                setLoadingState(R.string.creditCardsBrowserActivity_message_removingCreditCard);
                break;
            }
            case REMOVE_CARD_COMPLETE: {
                // Unlike setListState, this branch also refreshes the pay button label, since the
                // removed card may have been the selected one.
                progressBar.setVisibility(View.GONE);
                backButton.setEnabled(true);
                payButton.setEnabled(true);
                if (!state.removeCardRestResult.isSuccessful()) {
                    Toast.makeText(R.string.networkProblems, 1).show();
                }
                updatePayButton(state.selectedCreditCard);
                addCreditCardButton.setEnabled(true);
                setupCreditCardsAdapter(state);
                break;
            }
            case START_PAYMENT: {
                setLoadingState(R.string.creditCardsBrowserActivity_message_makingPayment);
                break;
            }
            // An OK status ends the screen with RESULT_OK and the current card list; failures and
            // non-OK statuses toast and return to the list, and a redirect waits for request 303.
            case PAYMENT_COMPLETE: {
                CreditCardTransactionResponse response = state.paymentRestResult.value;
                if (!state.paymentRestResult.isSuccessful() || response == null) {
                    Toast.makeText(R.string.networkProblems, 1).show();
                } else if (response.redirect != null) {
                    Intent intent1 = new Intent(this, RedirectActivity.class);
                    intent1.putExtra("REDIRECT_DATA", response.redirect);
                    startActivityForResult(intent1, 303);
                    return;
                } else if (response.status == CreditCardTransactionStatus.OK) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("CREDIT_CARDS_LIST", state.creditCards);
                    setResult(RESULT_OK, intent1);
                    finishScreen();
                    return;
                } else {
                    Toast.makeText(R.string.creditCardsBrowserActivity_message_paymentError, 1).show();
                }
                setListState(state);
                break;
            }
            case CREDIT_CARD_SELECTED: {
                progressBar.setVisibility(View.GONE);
                backButton.setEnabled(true);
                payButton.setEnabled(true);
                addCreditCardButton.setEnabled(true);
                updatePayButton(state.selectedCreditCard);
                setupCreditCardsAdapter(state);
                break;
            }
        }
    }

    /**
     * A null card means paying with a new card; otherwise the label is followed by the last four
     * characters of the number in bold. For "1234567890123456" the text becomes the label, a space
     * and "3456", with the bold span starting at the label length plus one; a number of four or
     * fewer characters is shown whole.
     */
    private void updatePayButton(ShortCreditCard creditCard) {
        if (creditCard == null) {
            payButton.setText(R.string.creditCardsBrowserActivity_button_payWithNewCard);
        } else {
            String payButtonLabel = getString(R.string.creditCardsBrowserActivity_payWithCardButton);
            String cardNumber = creditCard.number;
            // only the tail of the card number is shown, in bold
            if (cardNumber.length() > 4) cardNumber = cardNumber.substring(cardNumber.length() - 4);
            SpannableString payInfoSpan = new SpannableString(payButtonLabel + " " + cardNumber);
            payInfoSpan.setSpan(new StyleSpan(BOLD), payButtonLabel.length() + 1, payInfoSpan.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            payButton.setText(payInfoSpan);
        }
    }

    /** Back from loading: the list is shown again and the buttons work. */
    private void setListState(State state) {
        progressBar.setVisibility(View.GONE);
        backButton.setEnabled(true);
        payButton.setEnabled(true);
        addCreditCardButton.setEnabled(true);
        setupCreditCardsAdapter(state);
    }

    /**
     * Hides the list and disables every button so nothing can be pressed while a request runs.
     */
    private void setLoadingState(int stringID) {
        messageTextView.setVisibility(View.VISIBLE);
        messageTextView.setText(stringID);
        progressBar.setVisibility(View.VISIBLE);
        creditCardsRecyclerView.setVisibility(View.GONE);
        backButton.setEnabled(false);
        payButton.setEnabled(false);
        addCreditCardButton.setEnabled(false);
    }

    /**
     * An empty list shows a message instead of the RecyclerView. Otherwise, in MAKE_PAYMENT the
     * message shows the pay label and the balance formatted with the stored currency symbol, in
     * bold. The adapter is built once, so its callbacks, CVC flag and mode are fixed by the first
     * call; later calls only replace its list, selection and code and redraw.
     */
    private void setupCreditCardsAdapter(final State state) {
        if (ArrayUtils.isEmpty(state.creditCards)) {
            creditCardsRecyclerView.setVisibility(View.GONE);
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(R.string.creditCardsBrowserActivity_message_noCreditCards);
        } else {
            if (state.mode == Mode.MAKE_PAYMENT) {
                String priceString = PriceUtils.getFormattedPrice(prefs.getString("CURRENCY_SYMBOL", ""), state.balance.doubleValue());
                messageTextView.setVisibility(View.VISIBLE);
                String payButtonLabel = getString(R.string.newCreditCardActivity_payButton);
                SpannableString payInfoSpan = new SpannableString(payButtonLabel + " " + priceString);
                payInfoSpan.setSpan(new StyleSpan(BOLD), payButtonLabel.length() + 1, payInfoSpan.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                messageTextView.setText(payInfoSpan);
            } else {
                messageTextView.setVisibility(View.GONE);
            }

            creditCardsRecyclerView.setVisibility(View.VISIBLE);
            CreditCardsAdapter adapter = (CreditCardsAdapter) creditCardsRecyclerView.getAdapter();
            if (adapter == null) {
                // Arguments in order: the cards, whether a security code field is shown, the
                // select callback (null in BROWSE), a remove callback that asks for confirmation
                // first, a callback storing the typed code in the presenter state, and a callback
                // paying with a card and code directly.
                adapter = new CreditCardsAdapter(
                        state.creditCards,
                        state.mode == Mode.MAKE_PAYMENT && CreditCardUtils.checkCvcRequired(prefs),
                        state.mode == Mode.BROWSE ? null : card -> {
                            presenter.setSelectedCard(card);
                            // When the presenter leaves no card selected after this call, the
                            // keyboard opened for the code field is hidden.
                            if (presenter.state.selectedCreditCard == null) {
                                uiUtils.hideKeyboard(this, creditCardsRecyclerView);
                            }
                        },
                        card -> new AlertDialog.Builder(this)
                                .setTitle(R.string.creditCardsBrowserActivity_removeCardDialog_title)
                                .setMessage(getString(R.string.creditCardsBrowserActivity_removeCardDialog_message, card.number))
                                .setPositiveButton(R.string.common_remove, (dialog, which) -> presenter.removeCreditCard(card.id))
                                .setNegativeButton(R.string.common_cancel, null).create().show(),
                        securityCode -> presenter.state.securityCode = securityCode,
                        (card, securityCode) -> presenter.makePayment(card.id, securityCode, false)
                );
                // Selection and code are set before setAdapter so the first bind already shows
                // them.
                adapter.selectedCard = state.selectedCreditCard;
                adapter.securityCode = state.securityCode;
                creditCardsRecyclerView.setAdapter(adapter);
                creditCardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                creditCardsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                adapter.creditCards = state.creditCards;
                adapter.selectedCard = state.selectedCreditCard;
                adapter.securityCode = state.securityCode;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
