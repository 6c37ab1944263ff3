/*
 * Runs a credit card screen as a series of State snapshots. Every action copies the current State,
 * edits the copy and publishes it through updateState, which replaces the shared field and
 * notifies the attached view. Network actions first publish a START status, then run a REST action
 * through ActionExecutor on a new thread, and publish a COMPLETE status carrying the result. The
 * copy for the result is taken when the result arrives, so edits made meanwhile by other calls
 * survive. onIdleState must run first to set mode, balance and the card list, because later list
 * edits add to or remove from creditCards directly.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.CompletePaymentAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.CompleteSaveCreditCardAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.DeleteCreditCardAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.InitiateCreditCardAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.SaveCreditCardAction;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardInitiateResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardTransactionStatus;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardMode;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CreditCardsBrowserPresenter extends ScreenPresenter<CreditCardsBrowserPresenter.View> {

    protected Logger logger;
    protected ActionExecutor executor;

    /**
     * The field is volatile because background threads replace it in the result callbacks while
     * other threads read it. A published State is replaced rather than edited.
     */
    public volatile State state = new State();

    protected CreditCardsBrowserPresenter(ScreenScope scope) {
        super(scope);
    }

    @Override
    public void attach(View view) {
        super.attach(view);
        // A newly attached view gets the current snapshot at once, without waiting for the next
        // change. This path uses post, while updateState uses run.
        observable.post(input -> input.onStateChanged(state));
    }

    public void onIdleState(CreditCardsBrowserActivity.Mode mode, ArrayList<ShortCreditCard> creditCards, BigDecimal balance){
        logger.d("onIdleState");

        // Copying keeps the current selection and security code. In modes other than MAKE_PAYMENT
        // they carry over unchanged.
        State newState = state.copy();

        // The status is CREDIT_CARD_SELECTED even if no card ends up selected.
        newState.status = State.Status.CREDIT_CARD_SELECTED;
        newState.mode = mode;
        newState.creditCards = creditCards;
        newState.balance = balance;
        // In MAKE_PAYMENT mode the first card is preselected. For example, cards [A, B] select A.
        // With an empty list, the copied selection is kept.
        if (mode == CreditCardsBrowserActivity.Mode.MAKE_PAYMENT && ArrayUtils.isNotEmpty(creditCards)) {
            newState.selectedCreditCard = creditCards.get(0);
        }

        updateState(newState);
    }

    public void saveCreditCard(){
        logger.d("saveCreditCard");

        State newState = state.copy();
        newState.status = State.Status.START_SAVE_CARD;
        // START_SAVE_CARD is published before the request starts, so the view can show progress
        // while the request thread runs.
        updateState(newState);

        // fromCallable runs executor.execute on a new thread. With no observeOn, the subscriber
        // and its updateState call run on that same thread. The result is cast without a check to
        // the expected generic type.
        Observable.fromCallable(() -> {
            return (RestActionResult<CreditCardTransactionResponse>) executor.execute(
                    new SaveCreditCardAction(null));
        }).subscribeOn(Schedulers.newThread())
                .subscribe(saveCardRestResult -> {
                    logger.d("onSaveCreditCard");

                    // The state is copied only after the request returns, so changes published
                    // while the request ran are kept.
                    State newState1 = state.copy();
                    newState1.saveCardRestResult = saveCardRestResult;

                    // The new card is inserted only if the call succeeded, a value is present,
                    // there is no redirect and the status is OK. In every other case, for example
                    // when redirect is set, the result is stored but the list stays the same.
                    if(saveCardRestResult.isSuccessful() && saveCardRestResult.value != null
                            && saveCardRestResult.value.redirect == null
                            && saveCardRestResult.value.status == CreditCardTransactionStatus.OK){

                        // creditCards must be non-null here, which holds once onIdleState has run.
                        // New cards go to index 0. Each state holds its own copy of the list, so
                        // earlier states do not see the insert.
                        newState1.creditCards.add(0, saveCardRestResult.value.creditCard);

                        // In payment mode the saved card becomes the selection and any security
                        // code is cleared, so the user must enter it again.
                        if (newState1.mode == CreditCardsBrowserActivity.Mode.MAKE_PAYMENT) {
                            newState1.selectedCreditCard = saveCardRestResult.value.creditCard;
                            newState1.securityCode = null;
                        }
                    }
                    // SAVE_CARD_COMPLETE is published whether or not the save succeeded. The view
                    // checks saveCardRestResult to tell success from failure.
                    newState1.status = State.Status.SAVE_CARD_COMPLETE;
                    updateState(newState1);
                });
    }

    /**
     * Follows the same path as saveCreditCard, except the request is CompleteSaveCreditCardAction
     * carrying the given parameters. The status is set before the success check, which gives the
     * same result.
     */
    public void completeSaveCreditCard(Map<String, String> parameters){
        logger.d("completeSaveCreditCard");

        State newState = state.copy();
        newState.status = State.Status.START_SAVE_CARD;
        updateState(newState);

        Observable.fromCallable(() -> {
            return (RestActionResult<CreditCardTransactionResponse>) executor.execute(
                    new CompleteSaveCreditCardAction(parameters));
        }).subscribeOn(Schedulers.newThread())
                .subscribe(saveCardRestResult -> {
                    logger.d("onCompleteSaveCreditCard");

                    State newState1 = state.copy();
                    newState1.status = State.Status.SAVE_CARD_COMPLETE;
                    newState1.saveCardRestResult = saveCardRestResult;

                    if(saveCardRestResult.isSuccessful() && saveCardRestResult.value != null
                            && saveCardRestResult.value.redirect == null
                            && saveCardRestResult.value.status == CreditCardTransactionStatus.OK){

                        // The same precondition as in saveCreditCard applies: creditCards must be
                        // non-null.
                        newState1.creditCards.add(0, saveCardRestResult.value.creditCard);

                        if (newState1.mode == CreditCardsBrowserActivity.Mode.MAKE_PAYMENT) {
                            newState1.selectedCreditCard = saveCardRestResult.value.creditCard;
                            newState1.securityCode = null;
                        }
                    }

                    updateState(newState1);
                });

    }

    /**
     * Only changes the status, with no request. The card list and results are left as they were.
     */
    public void onRedirectFailed() {
        logger.d("onRedirectFailed");

        State newState1 = state.copy();
        newState1.status = State.Status.REDIRECT_FAILED;
        updateState(newState1);
    }

    /**
     * Builds a local OK response around the card, so the view sees the same result shape as a
     * successful server save. creditCards must already be non-null.
     */
    public void onCreditCardSaved(ShortCreditCard creditCard) {
        logger.d("onCreditCardSaved");

        State newState1 = state.copy();

        CreditCardTransactionResponse response = new CreditCardTransactionResponse();
        response.status = CreditCardTransactionStatus.OK;
        response.creditCard = creditCard;

        newState1.saveCardRestResult = new RestActionResult<>(response);

        newState1.creditCards.add(0, creditCard);

        if (newState1.mode == CreditCardsBrowserActivity.Mode.MAKE_PAYMENT) {
            newState1.selectedCreditCard = creditCard;
            newState1.securityCode = null;
        }

        newState1.status = State.Status.SAVE_CARD_COMPLETE;
        updateState(newState1);
    }

    /**
     * Stores the synthetic OK response as the payment result and selects the new card in any mode,
     * not only MAKE_PAYMENT.
     */
    public void onPaymentWithNewCardComplete(ShortCreditCard creditCard) {
        logger.d("onPaymentWithNewCardComplete");

        State newState1 = state.copy();

        CreditCardTransactionResponse response = new CreditCardTransactionResponse();
        response.status = CreditCardTransactionStatus.OK;
        response.creditCard = creditCard;

        newState1.paymentRestResult = new RestActionResult<>(response);
        newState1.creditCards.add(0, creditCard);

        newState1.selectedCreditCard = creditCard;
        newState1.securityCode = null;

        newState1.status = State.Status.PAYMENT_COMPLETE;
        updateState(newState1);
    }

    /**
     * The synthetic response has status OK and no card, so the list and selection stay unchanged.
     */
    public void onPaymentComplete() {
        logger.d("onPaymentComplete");

        State newState1 = state.copy();
        CreditCardTransactionResponse response = new CreditCardTransactionResponse();
        response.status = CreditCardTransactionStatus.OK;

        newState1.paymentRestResult = new RestActionResult<>(response);
        newState1.status = State.Status.PAYMENT_COMPLETE;
        updateState(newState1);
    }

    public void removeCreditCard(UUID cardToRemoveId){
        logger.d("removeCreditCard");

        State newState = state.copy();
        newState.status = State.Status.START_REMOVE_CARD;
        updateState(newState);

        Observable.fromCallable(() -> {
            return (RestActionResult<Boolean>) executor.execute(
                    new DeleteCreditCardAction(cardToRemoveId));
        }).subscribeOn(Schedulers.newThread())
                .subscribe(removeCardRestResult -> {
                    logger.d("onCreditCardRemoved");

                    State newState1 = state.copy();
                    newState1.removeCardRestResult = removeCardRestResult;

                    // The list changes only if the call succeeded and its value is TRUE. removeIf
                    // drops every card with that id, and Objects.equal also matches null ids.
                    if (removeCardRestResult.isSuccessful() && BooleanUtils.isTrue(removeCardRestResult.value)) {
                        Iterables.removeIf(newState1.creditCards, c -> Objects.equal(c.id, cardToRemoveId));

                        // If the removed card was selected, the selection moves to the new first
                        // card, or is cleared if the list is now empty. For example, with [A, B]
                        // and A selected, removing A selects B.
                        if (newState1.selectedCreditCard != null && Objects.equal(newState1.selectedCreditCard.id, cardToRemoveId)) {
                            if (ArrayUtils.isEmpty(newState1.creditCards)) {
                                newState1.selectedCreditCard = null;
                                newState1.securityCode = null;
                            } else {
                                newState1.selectedCreditCard = newState1.creditCards.get(0);
                                newState1.securityCode = null;
                            }
                        }
                    }

                    newState1.status = State.Status.REMOVE_CARD_COMPLETE;
                    updateState(newState1);
                });
    }

    public void initiateCreditCard(ShortCreditCard creditCard, String securityNumber){
        logger.d("initiateCreditCard");

        State newState = state.copy();
        newState.status = State.Status.CREDIT_CARD_INITIATE;
        updateState(newState);

        Observable.fromCallable(() -> {
            // Only the card's id and number are sent, with the mode fixed to MAKE_PAYMENT whatever
            // the screen's mode is. The security number is not part of the request.
            return (RestActionResult<CreditCardInitiateResponse>) executor.execute(
                    new InitiateCreditCardAction(
                            creditCard.id,
                            creditCard.number,
                            null,
                            CreditCardMode.MAKE_PAYMENT));
        }).subscribeOn(Schedulers.newThread())
                .subscribe(initiateCardRestResult -> {
                    logger.d("onInitiateCreditCard");

                    State newState1 = state.copy();
                    newState1.initiateCardRestResult = initiateCardRestResult;
                    // The security number is stored next to the initiate result for the view's
                    // next step. copy does not carry it forward, so the next update drops it.
                    newState1.securityNumber = securityNumber;
                    newState1.status = State.Status.CREDIT_CARD_INITIATE_COMPLETE;
                    updateState(newState1);
                });
    }

    public void makePayment(UUID cardForPaymentId, String securityNumber, boolean saveCreditCard){
        logger.d("makePayment (card=%s)", cardForPaymentId);

        State newState = state.copy();
        newState.status = State.Status.START_PAYMENT;
        updateState(newState);

        Observable.fromCallable(() -> {
            CreditCard creditCardWithSecurityNumber = null;
            // A null card id sends a null card, leaving out both the card and the security number.
            if (cardForPaymentId != null) {
                creditCardWithSecurityNumber = new CreditCard();
                creditCardWithSecurityNumber.id = cardForPaymentId;
                creditCardWithSecurityNumber.securityNumber = securityNumber;
            }
            // The balance is read from the state when the request thread runs, not when
            // makePayment was called.
            return (RestActionResult<CreditCardTransactionResponse>) executor.execute(
                    new MakePaymentAction(creditCardWithSecurityNumber, state.balance, saveCreditCard));
        }).subscribeOn(Schedulers.newThread())
                .subscribe(paymentRestResult -> {
                    logger.d("onMakePayment");

                    State newState1 = state.copy();
                    newState1.paymentRestResult = paymentRestResult;
                    // The status is PAYMENT_COMPLETE whatever the outcome. The view reads
                    // paymentRestResult to tell success from failure.
                    newState1.status = State.Status.PAYMENT_COMPLETE;
                    updateState(newState1);
                });
    }

    public void completePayment(Map<String, String> parameters){
        logger.d("completePayment");

        State newState = state.copy();
        newState.status = State.Status.START_PAYMENT;
        updateState(newState);

        Observable.fromCallable(() -> {
            // Sends the parameters map through CompletePaymentAction and publishes the result the
            // same way makePayment does.
            return (RestActionResult<CreditCardTransactionResponse>) executor.execute(
                    new CompletePaymentAction(parameters));
        }).subscribeOn(Schedulers.newThread())
                .subscribe(paymentRestResult -> {
                    logger.d("onCompletePayment");

                    State newState1 = state.copy();
                    newState1.status = State.Status.PAYMENT_COMPLETE;
                    newState1.paymentRestResult = paymentRestResult;
                    updateState(newState1);
                });
    }


    /**
     * Works as a toggle. Choosing the card that is already selected, matched by id, clears the
     * selection, and any other card replaces it. The card argument must be non-null because its id
     * is read. The security code is cleared either way.
     */
    public void setSelectedCard(ShortCreditCard card) {
        logger.d("setSelectedCard");

        State newState = state.copy();
        newState.status = State.Status.CREDIT_CARD_SELECTED;
        if (newState.selectedCreditCard != null && Objects.equal(newState.selectedCreditCard.id, card.id)) {
            newState.selectedCreditCard = null;
            newState.securityCode = null;
        } else {
            newState.selectedCreditCard = card;
            newState.securityCode = null;
        }
        updateState(newState);
    }

    private void updateState(State newState) {
        logger.d("updateState (%s)", newState.status);
        // The field is assigned before observers run, so a view that reads the presenter's state
        // during the callback sees the new snapshot.
        state = newState;
        observable.run(input -> input.onStateChanged(newState));
    }

    public interface View {
        /**
         * Called with each newly published snapshot, possibly from a background request thread.
         */
        void onStateChanged(State state);
    }

    public static class State {
        /**
         * A new State starts as IDLE. copy replaces this status with the source's status.
         */
        public Status status = Status.IDLE;
        public CreditCardsBrowserActivity.Mode mode;
        public ArrayList<ShortCreditCard> creditCards;
        public BigDecimal balance;

        public ShortCreditCard selectedCreditCard;
        public String securityCode;

        public RestActionResult<CreditCardInitiateResponse> initiateCardRestResult;
        public RestActionResult<CreditCardTransactionResponse> saveCardRestResult;
        public RestActionResult<Boolean> removeCardRestResult;
        public RestActionResult<CreditCardTransactionResponse> paymentRestResult;

        public String securityNumber;

        /**
         * START_* statuses mark a request in progress, and the matching *_COMPLETE statuses carry
         * the result in the State.
         */
        public enum Status {
            IDLE,
            CREDIT_CARD_INITIATE,
            CREDIT_CARD_INITIATE_COMPLETE,
            CREDIT_CARD_SELECTED,
            START_SAVE_CARD,
            SAVE_CARD_COMPLETE,
            START_PAYMENT,
            PAYMENT_COMPLETE,
            REDIRECT_FAILED,
            START_REMOVE_CARD,
            REMOVE_CARD_COMPLETE,
        }

        /**
         * This is a shallow copy. creditCards is a new list with the same cards, and the REST results and
         * securityNumber are not carried over. As a result, each state holds only the outcome of
         * its own operation.
         */
        public State copy(){
            State newState = new State();
            newState.status = status;
            newState.mode = mode;
            newState.creditCards = creditCards == null ? null : new ArrayList<>(creditCards);
            newState.balance = balance;
            newState.selectedCreditCard = selectedCreditCard;
            newState.securityCode = securityCode;

            return newState;
        }
    }
}
