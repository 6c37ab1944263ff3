/*
 * Runs the new-credit-card screen: initiating a card, saving it, opening a MasterCard session,
 * paying, finishing a save or payment from callback data, and creating a Stripe payment method.
 * Each step publishes an in-progress status and then a completion status through updateState,
 * always by replacing State with a changed copy. Most steps run one ActionExecutor action on a new
 * thread, while the Stripe step uses the injected manager's callback API. The view reads each
 * step's result from the snapshot carrying its completion status.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.CompletePaymentAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.CompleteSaveCreditCardAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.StartMasterCardSessionAction;
import com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardInitiateResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.MasterCardSession;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardMode;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.PaymentMethod;

import java.math.BigDecimal;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NewCreditCardPresenter extends ScreenPresenter<NewCreditCardPresenter.View> {

    public interface View {

        void onStateChanged(State state);

    }

    public static class State {

        public Status status = Status.IDLE;
        public RestActionResult<CreditCardInitiateResponse> initiateCardRestResult;
        public RestActionResult<CreditCardTransactionResponse> saveCardRestResult;
        public RestActionResult<CreditCardTransactionResponse> paymentRestResult;
        public RestActionResult<MasterCardSession> masterCardSessionRestResult;

        public CreditCard creditCard;

        /**
         * Shallow copy carrying only status and the save and payment results; creditCard,
         * initiateCardRestResult and masterCardSessionRestResult start null in every copy, so they
         * are visible only in the snapshot published by the step that set them.
         */
        public State copy() {
            State copy = new State();
            copy.status = status;
            copy.saveCardRestResult = saveCardRestResult;
            copy.paymentRestResult = paymentRestResult;
            return copy;
        }

        /**
         * saveCreditCard and completeSaveCreditCard share START_SAVE_CARD/SAVE_CARD_COMPLETE, and
         * makePayment and completePayment share START_PAYMENT/PAYMENT_COMPLETE, so the status
         * alone does not tell which request ran.
         */
        public enum Status {
            IDLE,
            CREDIT_CARD_INITIATE,
            CREDIT_CARD_INITIATE_COMPLETE,
            START_SAVE_CARD,
            SAVE_CARD_COMPLETE,
            LOADING_MASTER_CARD_SESSION,
            MASTER_CARD_SESSION_LOADED,
            START_PAYMENT,
            PAYMENT_COMPLETE,
            REDIRECT_FAILED,
            STRIPE_SESSION_START,
            STRIPE_SESSION_COMPLETE,
            STRIPE_SESSION_FAILED
        }
    }

    protected Logger logger;

    protected ActionExecutor executor;

    protected StripeCCProviderManager stripeManager;

    protected NewCreditCardPresenter(ScreenScope __scope__) {
        super(__scope__);
    }

    /**
     * volatile because completions on background threads replace this reference while UI calls
     * read it.
     */
    public volatile State state = new State();

    @Override
    public void attach(View view) {
        super.attach(view);
        // A newly attached view gets the current snapshot at once, so it can render a state
        // reached while it was detached.
        observable.post(v -> v.onStateChanged(state));
    }

    public void initiateCreditCard(CreditCard creditCard, CreditCardMode creditCardMode) {
        logger.d("initiateCreditCard");

        State state = this.state.copy();
        state.status = State.Status.CREDIT_CARD_INITIATE;
        updateState(state);

        // Sends the card's id, number and sessionId with the mode; creditCard must be non-null
        // because its fields are read on the background thread.
        Observable.fromCallable(() -> (RestActionResult<CreditCardInitiateResponse>) executor.execute(new InitiateCreditCardAction(
                creditCard.id, creditCard.number, creditCard.sessionId, creditCardMode)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardInitiateResponse> initiateCardRestResult) -> {
                    logger.d("onInitiateCreditCard");
                    State state1 = this.state.copy();
                    // The argument card is stored next to the initiate result, whatever the
                    // result's outcome, since copy would otherwise leave creditCard null.
                    state1.creditCard = creditCard;
                    state1.initiateCardRestResult = initiateCardRestResult;
                    state1.status = State.Status.CREDIT_CARD_INITIATE_COMPLETE;
                    updateState(state1);
                });
    }

    public void saveCreditCard(CreditCard creditCard) {
        logger.d("saveCreditCard");

        State state = this.state.copy();
        state.status = State.Status.START_SAVE_CARD;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<CreditCardTransactionResponse>) executor.execute(new SaveCreditCardAction(creditCard)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardTransactionResponse> saveCardRestResult) -> {
                    logger.d("onSaveCreditCard");
                    State state1 = this.state.copy();
                    state1.saveCardRestResult = saveCardRestResult;
                    state1.status = State.Status.SAVE_CARD_COMPLETE;
                    updateState(state1);
                });
    }

    public void startMasterCardSession(CreditCard creditCard) {
        logger.d("startMasterCardSession");

        State state = this.state.copy();
        state.status = State.Status.LOADING_MASTER_CARD_SESSION;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<MasterCardSession>)executor.execute(new StartMasterCardSessionAction(creditCard)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<MasterCardSession> masterCardSessionRestResult) -> {
                    logger.d("onStartMasterCardSession");
                    State state1 = this.state.copy();
                    state1.masterCardSessionRestResult = masterCardSessionRestResult;
                    state1.status = State.Status.MASTER_CARD_SESSION_LOADED;
                    updateState(state1);
                });
    }

    /**
     * Finishes a save from callback data and reuses the save statuses, so the view handles it the
     * same way as saveCreditCard.
     */
    public void completeSaveCreditCard(Map<String, String> paymentCallbackData) {
        logger.d("completeSaveCreditCard");

        State state = this.state.copy();
        state.status = State.Status.START_SAVE_CARD;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<CreditCardTransactionResponse>) executor.execute(new CompleteSaveCreditCardAction(paymentCallbackData)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardTransactionResponse> saveCardRestResult) -> {
                    logger.d("onCompleteSaveCreditCard");
                    State state1 = this.state.copy();
                    state1.status = State.Status.SAVE_CARD_COMPLETE;
                    state1.saveCardRestResult = saveCardRestResult;
                    updateState(state1);
                });
    }

    /**
     * Unlike the driver payment screen's makePayment, the card, amount and save flag all come from
     * the caller.
     */
    public void makePayment(CreditCard creditCard, BigDecimal paymentValue, boolean saveCard) {
        logger.d("makePayment");

        State state = this.state.copy();
        state.status = State.Status.START_PAYMENT;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<CreditCardTransactionResponse>) executor.execute(
                new MakePaymentAction(creditCard, paymentValue, saveCard)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardTransactionResponse> paymentRestResult) -> {
                    logger.d("onMakePayment");
                    State state1 = this.state.copy();
                    state1.status = State.Status.PAYMENT_COMPLETE;
                    state1.paymentRestResult = paymentRestResult;
                    updateState(state1);
                });
    }

    public void completePayment(Map<String, String> paymentCallbackData) {
        logger.d("completePayment");

        State state = this.state.copy();
        state.status = State.Status.START_PAYMENT;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<CreditCardTransactionResponse>)executor.execute(new CompletePaymentAction(paymentCallbackData)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardTransactionResponse> paymentRestResult) -> {
                    logger.d("onCompletePayment");
                    State state1 = this.state.copy();
                    state1.status = State.Status.PAYMENT_COMPLETE;
                    state1.paymentRestResult = paymentRestResult;
                    updateState(state1);
                });
    }

    /**
     * Stripe goes through the manager's callback API instead of the executor and RxJava, so no
     * thread is started here.
     */
    public void startStripeSession(CreditCard creditCard) {
        logger.d("startStripeSession");
        State state = this.state.copy();
        state.status = State.Status.STRIPE_SESSION_START;
        updateState(state);

        stripeManager.startSession(creditCard, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod result) {
                // The published card is a new object holding only the entered number and the
                // Stripe payment method id as sessionId; other fields of the input card are not
                // carried.
                final CreditCard card = new CreditCard();
                card.number = creditCard.number;
                card.sessionId = result.id;
                // NewCreditCardPresenter.this is needed because plain this inside the anonymous
                // callback refers to the callback object.
                State state1 = NewCreditCardPresenter.this.state.copy();
                state1.status = State.Status.STRIPE_SESSION_COMPLETE;
                state1.creditCard = card;
                updateState(state1);
            }

            @Override
            public void onError(Exception e) {
                // The error is only logged; the state gets STRIPE_SESSION_FAILED but no error
                // detail.
                logger.e(e.getMessage(), e);
                State state2 = NewCreditCardPresenter.this.state.copy();
                state2.status = State.Status.STRIPE_SESSION_FAILED;
                updateState(state2);
            }
        });
    }

    /**
     * Records a failed redirect reported by the UI; no server call is made.
     */
    public void onRedirectFailed() {
        logger.d("onRedirectFailed");
        State state = this.state.copy();
        state.status = State.Status.REDIRECT_FAILED;
        updateState(state);
    }

    /**
     * The single write point for state: assigns the snapshot, then notifies views through
     * observable.run from the calling thread, which is a background thread for action completions.
     */
    private void updateState(State state) {
        logger.d("updateState (%s)", state.status);

        this.state = state;
        observable.run(v -> v.onStateChanged(state));
    }
}
