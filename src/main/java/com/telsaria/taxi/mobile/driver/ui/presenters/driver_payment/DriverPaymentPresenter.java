/*
 * Drives the driver payment screen by replacing the whole State with a changed copy and publishing
 * it through updateState. Server work runs one ActionExecutor action on a fresh thread, then
 * publishes the finished status. A successful login stores the driver name and, for Stripe
 * accounts, initializes the shared StripeCCProviderManager. getBalance must run before
 * makePayment, which reads the loaded debt. getCreditCards must run before the card-list
 * callbacks, which change the loaded list. The on... methods record outcomes reported by the UI
 * without any server call.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.CompletePaymentAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.GetDriverBalanceAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.LoadCreditCardsAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.MakePaymentAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginDeviceAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginDriverAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLoginPasswordAction;
import com.telsaria.taxi.mobile.driver.actions.driver_payment.PaymentLogoutAction;
import com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardTransactionResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardTransactionStatus;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DriverPaymentPresenter extends ScreenPresenter<DriverPaymentPresenter.View> {

    public interface View {

        void onStateChanged(State state);

    }

    /**
     * Snapshot handed to the view; methods build a new instance rather than editing the published
     * one, though the result objects inside are shared between snapshots.
     */
    public static class State {

        public Status status = Status.IDLE;
        public RestActionResult<LoginResponse> loginRestResult;
        public RestActionResult<DriverBalance> driverBalanceRestResult;
        public RestActionResult<ArrayList<ShortCreditCard>> creditCardsRestResult;
        public RestActionResult<CreditCardTransactionResponse> paymentRestResult;
        public String driverName;

        /**
         * Shallow copy: result objects are the same instances as in the source, and
         * loginRestResult is not carried, so a login result is visible only in the snapshot
         * published by the login callback itself.
         */
        public State copy() {
            State copy = new State();
            copy.status = status;
            copy.driverBalanceRestResult = driverBalanceRestResult;
            copy.creditCardsRestResult = creditCardsRestResult;
            copy.paymentRestResult = paymentRestResult;
            copy.driverName = driverName;
            return copy;
        }

        /**
         * Each asynchronous method publishes a START_/LOADING_ status first and its
         * _COMPLETE/_LOADED counterpart when the action returns; REDIRECT_FAILED and the on...
         * callbacks set their status directly.
         */
        public enum Status {
            IDLE,
            START_LOGIN,
            LOGIN_COMPLETE,
            START_LOGOUT,
            LOGOUT_COMPLETE,
            LOADING_BALANCE,
            BALANCE_LOADED,
            LOADING_CREDIT_CARDS,
            CREDIT_CARDS_LOADED,
            REDIRECT_FAILED,
            START_PAYMENT,
            PAYMENT_COMPLETE,
        }
    }

    /**
     * Set by the metacode's applyLogger; executor and stripeManager are filled by its inject only
     * when the scope matches, and methods here use them without null checks.
     */
    protected Logger logger;

    protected ActionExecutor executor;

    protected StripeCCProviderManager stripeManager;

    protected DriverPaymentPresenter(ScreenScope __scope__) {
        super(__scope__);
    }

    /**
     * volatile because background completions replace this reference while UI calls read it; every
     * update swaps the whole snapshot instead of editing fields.
     */
    public volatile State state = new State();

    @Override
    public void attach(View view) {
        super.attach(view);
        // A newly attached view gets the current snapshot at once, so it can render a state
        // reached while it was detached.
        observable.post(v -> v.onStateChanged(state));
    }

    public void login(BaseLoginFragment.LoginType loginType, String username, String password, String driverName) {
        logger.d("login (loginType = %s)", loginType);

        // Copying first keeps the previously published snapshot unchanged while the new status is
        // set.
        State state = this.state.copy();
        state.status = State.Status.START_LOGIN;
        updateState(state);

        // The action runs inside fromCallable on a new thread; with no observeOn, the subscribe
        // lambda and its updateState also run on that thread.
        Observable.fromCallable(() -> {

            // PASSWORD sends username and password, DRIVER sends only driverName, and any other
            // login type falls to a device login that takes no arguments.
            switch (loginType) {
                case PASSWORD: {
                    return (RestActionResult<LoginResponse>) executor.execute(new PaymentLoginPasswordAction(username, password));
                }
                case DRIVER: {
                    return (RestActionResult<LoginResponse>) executor.execute(new PaymentLoginDriverAction(driverName));
                }
                default: {
                    return (RestActionResult<LoginResponse>) executor.execute(new PaymentLoginDeviceAction());
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<LoginResponse> loginRestResult) -> {
                    logger.d("onLogin");
                    // Copies this.state at completion, not the START_LOGIN snapshot, so changes
                    // published while the request was in flight are kept.
                    State state1 = this.state.copy();
                    state1.status = State.Status.LOGIN_COMPLETE;
                    state1.loginRestResult = loginRestResult;

                    // A failed or empty login still publishes LOGIN_COMPLETE with its result for
                    // the view to inspect; the name and Stripe setup happen only on success.
                    if (loginRestResult.isSuccessful() && loginRestResult.value != null) {

                        // Only the first driver supplies the name; otherwise the copied driverName
                        // stays.
                        if (ArrayUtils.isNotEmpty(loginRestResult.value.drivers)) {
                            state1.driverName = loginRestResult.value.drivers.get(0).name;
                        }
                        initStripe(loginRestResult.value.settings);
                    }

                    updateState(state1);
                });
    }

    /**
     * settings is dereferenced directly, so the login value must carry it; only the STRIPE
     * provider type initializes the manager with the public key and connected account, and absent
     * credit-card settings or other providers leave it untouched.
     */
    private void initStripe(SystemSettings settings) {
        CreditCardSettings ccSettings = settings.creditCardSettings;
        if (ccSettings != null) {
            if (ccSettings.creditCardProviderType == CreditCardProviderType.STRIPE) {
                stripeManager.init(
                        ccSettings.stripeProperties.publicKey,
                        ccSettings.stripeProperties.connectedAccount
                );
            }
        }
    }

    public void logout() {
        logger.d("logout");

        State state = this.state.copy();
        state.status = State.Status.START_LOGOUT;
        updateState(state);

        // The logout result is ignored: LOGOUT_COMPLETE is published whether or not the action
        // succeeded, and no other field is cleared.
        Observable.fromCallable(() -> (RestActionResult<Boolean>) executor.execute(new PaymentLogoutAction()))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<Boolean> restResult) -> {
                    logger.d("onLogout");
                    State state1 = this.state.copy();
                    state1.status = State.Status.LOGOUT_COMPLETE;
                    updateState(state1);
                });
    }

    public void getBalance() {
        logger.d("getBalance");

        State state = this.state.copy();
        state.status = State.Status.LOADING_BALANCE;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<DriverBalance>) executor.execute(new GetDriverBalanceAction()))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<DriverBalance> restResult) -> {
                    logger.d("onBalanceLoaded");
                    State state1 = this.state.copy();
                    state1.status = State.Status.BALANCE_LOADED;
                    // The raw result is stored; the view checks its outcome, and makePayment later
                    // reads its value.
                    state1.driverBalanceRestResult = restResult;
                    updateState(state1);
                });
    }

    /**
     * The single write point for state: it assigns the new snapshot, then notifies views through
     * observable.run from whichever thread called it, which is a background thread for async
     * completions.
     */
    private void updateState(State state) {
        logger.d("updateState (%s)", state.status);
        this.state = state;
        observable.run(v -> v.onStateChanged(state));
    }

    public void getCreditCards() {
        logger.d("getCreditCards");

        State state = this.state.copy();
        state.status = State.Status.LOADING_CREDIT_CARDS;
        updateState(state);

        Observable.fromCallable(() -> (RestActionResult<ArrayList<ShortCreditCard>>) executor.execute(new LoadCreditCardsAction()))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<ArrayList<ShortCreditCard>> restResult) -> {
                    logger.d("onCreditCardsLoaded");
                    final State state1 = this.state.copy();
                    state1.status = State.Status.CREDIT_CARDS_LOADED;
                    state1.creditCardsRestResult = restResult;
                    updateState(state1);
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
     * Records a payment finished outside this presenter: a local OK transaction stands in for a
     * server response, and the loaded card list is replaced with cards.
     */
    public void onPaymentComplete(ArrayList<ShortCreditCard> cards) {
        logger.d("onPaymentComplete");
        State state = this.state.copy();
        final CreditCardTransactionResponse transactionResponse = new CreditCardTransactionResponse();
        transactionResponse.status = CreditCardTransactionStatus.OK;
        state.paymentRestResult = new RestActionResult<>(transactionResponse);
        // creditCardsRestResult is the same object as in the previous snapshot, so this assignment
        // also changes what the old state holds; it throws if cards were never loaded.
        state.creditCardsRestResult.value = cards;
        state.status = State.Status.PAYMENT_COMPLETE;
        updateState(state);
    }

    /**
     * Like onPaymentComplete, but the new card is attached to the local response and appended in
     * place to the already loaded list, which must exist.
     */
    public void onPaymentWithNewCardComplete(ShortCreditCard shortCreditCard) {
        logger.d("onPaymentWithNewCardComplete");
        State state = this.state.copy();
        final CreditCardTransactionResponse transactionResponse = new CreditCardTransactionResponse();
        transactionResponse.status = CreditCardTransactionStatus.OK;
        transactionResponse.creditCard = shortCreditCard;
        state.paymentRestResult = new RestActionResult<>(transactionResponse);
        state.creditCardsRestResult.value.add(shortCreditCard);
        state.status = State.Status.PAYMENT_COMPLETE;
        updateState(state);
    }


    /**
     * Marks a successful payment with a local OK response and leaves the card list unchanged.
     */
    public void onPaymentComplete() {
        logger.d("onPaymentComplete");
        State state = this.state.copy();
        final CreditCardTransactionResponse transactionResponse = new CreditCardTransactionResponse();
        transactionResponse.status = CreditCardTransactionStatus.OK;
        state.paymentRestResult = new RestActionResult<>(transactionResponse);
        state.status = State.Status.PAYMENT_COMPLETE;
        updateState(state);
    }

    public void makePayment() {
        logger.d("makePayment");

        State state = this.state.copy();
        state.status = State.Status.START_PAYMENT;
        updateState(state);

        // The debt is read from this.state when the callable runs on the background thread, so a
        // balance with a non-null value must already be loaded; no card is passed and saveCard is
        // false.
        Observable.fromCallable(() -> (RestActionResult<CreditCardTransactionResponse>) executor.execute(
                new MakePaymentAction(
                        null,
                        this.state.driverBalanceRestResult.value.debt,
                        false)
                )
        )
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardTransactionResponse> paymentRestResult) -> {
                    logger.d("onMakePayment");
                    State state1 = this.state.copy();
                    // The payment result replaces the previous one whatever its outcome; the view
                    // decides how to treat it.
                    state1.paymentRestResult = paymentRestResult;
                    state1.status = State.Status.PAYMENT_COMPLETE;
                    updateState(state1);
                });
    }

    public void completePayment(Map<String, String> paymentCallbackData) {
        logger.d("completePayment");

        final State state = this.state.copy();
        state.status = State.Status.START_PAYMENT;
        updateState(state);

        // The callback data map is passed as-is to CompletePaymentAction; progress and completion
        // reuse the START_PAYMENT and PAYMENT_COMPLETE statuses of makePayment.
        Observable.fromCallable(() -> (RestActionResult<CreditCardTransactionResponse>) executor.execute(new CompletePaymentAction(paymentCallbackData)))
                .subscribeOn(Schedulers.newThread())
                .subscribe((RestActionResult<CreditCardTransactionResponse> paymentRestResult) -> {
                    logger.d("onCompletePayment");
                    final State state1 = this.state.copy();
                    state1.status = State.Status.PAYMENT_COMPLETE;
                    state1.paymentRestResult = paymentRestResult;
                    updateState(state1);
                });
    }

    /**
     * Replaces the loaded list value and republishes CREDIT_CARDS_LOADED without a server call;
     * like the payment callbacks, it needs creditCardsRestResult to be present.
     */
    public void onCreditCardsListUpdated(ArrayList<ShortCreditCard> cards) {
        logger.d("onCreditCardsListUpdated");
        final State state = this.state.copy();
        state.creditCardsRestResult.value = cards;
        state.status = State.Status.CREDIT_CARDS_LOADED;
        updateState(state);
    }
}
