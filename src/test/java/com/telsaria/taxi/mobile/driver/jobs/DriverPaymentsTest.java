package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.CreditCardsBrowserActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.NewCreditCardActivity;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

/** J. The driver's own payments: balance, saved cards, a new card, pay rent from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class DriverPaymentsTest {

    private ProgramHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
        // One JVM runs the programs of several tests: the classes an earlier one loaded keep its
        // preferences (and so its server) in their static fields, which a new process sets afresh.
        MetaHelper.injectStatic(RestHelper.class);
        MetaHelper.injectStatic(DriverRestManager.class);
        host.server.paymentSetting("driverAppPaymentEnabled", true);
    }

    @After
    public void tearDown() {
        ProgramHost.stopServices();
        host.stop();
    }

    /** J1: the debt from the menu, under the driver's name; the billing declines the card payment, the debt stays payable. */
    @Test
    public void driverPaysTheDebtFromTheMenuAndTheBillingDeclines() {
        host.server.setting("creditCardSettings", Map.of("creditCardProviderType", 3, "cvcMandatoryType", 0));
        host.server.setBalance(host.driverId, new BigDecimal("25.50"), "NEW", null);
        FragmentActivity pay = openPayment(login());
        TextView name = pay.findViewById(R.id.driverPaymentActivity_driverNameTextView);
        assertTrue("driver's name shown", name.isShown() && "Alex Driver".equals(name.getText().toString()));

        TextView debt = pay.findViewById(R.id.driverPaymentActivity_debtValueTextView);
        assertTrue("debt shown", ProgramHost.await(() -> debt.getVisibility() == View.VISIBLE, 15000));
        assertTrue(debt.getText().toString(), debt.getText().toString().contains("25.5"));
        View payButton = pay.findViewById(R.id.driverPaymentActivity_payButton);
        assertTrue(payButton.isShown() && payButton.isEnabled());

        ProgramHost.click(payButton);
        String declined = pay.getString(R.string.driverPaymentActivity_message_paymentError);
        assertTrue("declined shown", ProgramHost.await(() -> declined.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue("still payable", debt.isShown() && payButton.isShown() && payButton.isEnabled());
    }

    /** J1 while offline with the login kept (B12): the menu still opens the payment screen under the driver's name. */
    @Test
    public void offlineDriverOpensThePaymentFromTheMenu() {
        FragmentActivity main = login();
        pickFromMenu(main, "Go offline");
        assertTrue("offline", ProgramHost.await(() -> host.server.getDriverStatus(host.driverId) == 10
                && "Go online".contentEquals(((TextView) shown(main).findViewById(R.id.mainActivity_hotButton)).getText()), 20000));
        TextView name = openPayment(main).findViewById(R.id.driverPaymentActivity_driverNameTextView);
        assertEquals("Alex Driver", name.getText().toString());
    }

    /** J2: the saved cards are browsed from the payment screen and one is removed on the server. */
    @Test
    public void driverRemovesASavedCard() {
        host.server.setBalance(host.driverId, new BigDecimal("10"), "NEW", null);
        host.server.addCreditCard(host.driverId, "Visa", "**** **** **** 1111");
        host.server.addCreditCard(host.driverId, "Visa", "**** **** **** 2222");
        FragmentActivity cards = openCards(openPayment(login()));

        RecyclerView list = cards.findViewById(R.id.creditCardsBrowserActivity_creditCardsRecyclerView);
        assertTrue("cards listed", ProgramHost.await(() -> list.isShown() && list.getChildCount() == 2, 15000));
        ProgramHost.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.creditCardsAdapter_removeButton));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ProgramHost.click(confirm.findViewById(android.R.id.button1));

        assertTrue("removed on the server", ProgramHost.await(() -> host.server.getCreditCards(host.driverId).size() == 1, 15000));
        assertTrue("removed from the list", ProgramHost.await(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(host.server.getCreditCards(host.driverId).get(0).get("number").getAsString().endsWith("2222"));
    }

    /** J3: a new card typed in and saved; the billing declines it, the form says so and stays. */
    @Test
    public void driverAddsACardThatTheBillingDeclines() {
        host.server.setting("creditCardSettings", Map.of("creditCardProviderType", 0, "cvcMandatoryType", 1));
        host.server.setBalance(host.driverId, new BigDecimal("10"), "NEW", null);
        FragmentActivity cards = openCards(openPayment(login()));
        View add = cards.findViewById(R.id.creditCardsBrowserActivity_addCreditCardButton);
        assertTrue(ProgramHost.await(add::isEnabled, 15000));
        ProgramHost.click(add);
        FragmentActivity card = ProgramHost.next(cards);
        assertTrue(card instanceof NewCreditCardActivity);

        ((EditText) card.findViewById(R.id.newCreditCardActivity_cardNumberEditText)).setText("4111 1111 1111 1111");
        ((EditText) card.findViewById(R.id.newCreditCardActivity_cardHolderEditText)).setText("Alex Driver");
        ((EditText) card.findViewById(R.id.newCreditCardActivity_expiredMonthEditText)).setText("09");
        ((EditText) card.findViewById(R.id.newCreditCardActivity_expiredYearEditText)).setText("39");
        ((EditText) card.findViewById(R.id.newCreditCardActivity_cvcEditText)).setText("123");
        ProgramHost.click(card.findViewById(R.id.newCreditCardActivity_saveButton));

        TextView message = card.findViewById(R.id.newCreditCardActivity_messageTextView);
        String declined = card.getString(R.string.newCreditCardActivity_message_savingCreditCardError);
        assertTrue(ProgramHost.describe(card), ProgramHost.await(() -> message.isShown() && declined.contentEquals(message.getText()), 15000));
        assertFalse(card.isFinishing());
        assertTrue(host.server.getCreditCards(host.driverId).isEmpty());
    }

    /**
     * J4: a driver the dispatcher refuses for unpaid rent opens the payment from the login screen,
     * which logs in for payment with the same credentials; after it the login is tried again.
     */
    @Test
    public void refusedDriverPaysRentFromTheLoginScreenAndLogsInAgain() {
        host.server.blockDriver(host.driverId, "Rent not paid");
        host.server.setBalance(host.driverId, new BigDecimal("40"), "CONFIRMED", null);
        FragmentActivity login = submitLogin();
        View payRent = login.findViewById(R.id.baseLoginFragment_payRentButton);
        assertTrue("pay rent offered", ProgramHost.await(payRent::isShown, 20000));

        ProgramHost.click(payRent);
        Intent started = shadowOf(login).peekNextStartedActivity();
        FragmentActivity pay = ProgramHost.next(login);
        assertTrue(pay instanceof DriverPaymentActivity);
        TextView debt = pay.findViewById(R.id.driverPaymentActivity_debtValueTextView);
        assertTrue("debt after the payment login", ProgramHost.await(debt::isShown, 15000));
        assertEquals("Alex Driver", ((TextView) pay.findViewById(R.id.driverPaymentActivity_driverNameTextView)).getText().toString());
        assertFalse("confirmed debt is not payable", pay.findViewById(R.id.driverPaymentActivity_payButton).isEnabled());

        host.server.blockDriver(host.driverId, null);
        pay.onBackPressed();
        assertTrue("logged out and closed", ProgramHost.await(pay::isFinishing, 15000));
        shadowOf(login).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue("logged in again", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        assertTrue(ProgramHost.next(login) instanceof MainActivity);
    }

    /** A payment login the server refuses (wrong password) shows its reason and offers to try again, not to pay. */
    @Test
    public void refusedPaymentLoginShowsTheReasonAndRetry() {
        host.server.setBalance(host.driverId, new BigDecimal("40"), "NEW", null);
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, "not-the-password");
        View payRent = login.findViewById(R.id.baseLoginFragment_payRentButton);
        assertTrue("pay rent offered", ProgramHost.await(payRent::isShown, 20000));

        ProgramHost.click(payRent);
        FragmentActivity pay = ProgramHost.next(login);
        View retry = pay.findViewById(R.id.driverPaymentActivity_tryAgainButton);
        assertTrue("refused", ProgramHost.await(retry::isShown, 15000));
        assertEquals("wrong login or password",
                ((TextView) pay.findViewById(R.id.driverPaymentActivity_messageTextView)).getText().toString());
        assertFalse(pay.findViewById(R.id.driverPaymentActivity_payButton).isShown());
        assertFalse(pay.findViewById(R.id.driverPaymentActivity_debtValueTextView).isShown());
    }

    /** The balance states: what is shown and whether it can be paid. */
    @Test
    public void balanceStatesDecideWhatIsShownAndPayable() {
        FragmentActivity main = login();

        host.server.setBalance(host.driverId, new BigDecimal("12"), "SCHEDULED_FOR_CALCULATION", null);
        FragmentActivity pay = openPayment(main);
        TextView message = pay.findViewById(R.id.driverPaymentActivity_debtMessageTextView);
        String calculating = pay.getString(R.string.driverPaymentActivity_message_paymentCalculating);
        assertTrue(ProgramHost.await(() -> message.isShown() && calculating.contentEquals(message.getText()), 15000));
        assertFalse(pay.findViewById(R.id.driverPaymentActivity_debtValueTextView).isShown());
        assertFalse(pay.findViewById(R.id.driverPaymentActivity_payButton).isEnabled());
        pay.onBackPressed();

        host.server.setBalance(host.driverId, BigDecimal.ZERO, "NEW", "Nothing to pay this week");
        pay = openPayment(main);
        TextView message2 = pay.findViewById(R.id.driverPaymentActivity_debtMessageTextView);
        assertTrue(ProgramHost.await(() -> message2.isShown() && "Nothing to pay this week".contentEquals(message2.getText()), 15000));
        assertFalse("no debt", pay.findViewById(R.id.driverPaymentActivity_debtValueTextView).isShown());
        assertFalse(pay.findViewById(R.id.driverPaymentActivity_payButton).isEnabled());
        pay.onBackPressed();

        host.server.paymentSetting("driverAppPaymentEnabled", false);
        host.server.setBalance(host.driverId, new BigDecimal("7"), "PREDICTED", null);
        pay = openPayment(main);
        TextView debt = pay.findViewById(R.id.driverPaymentActivity_debtValueTextView);
        assertTrue(ProgramHost.await(debt::isShown, 15000));
        assertFalse("payments off: no pay button", pay.findViewById(R.id.driverPaymentActivity_payButton).isShown());
    }

    /** A saved card chosen in the browser: the payment with it is declined and the browser stays. */
    @Test
    public void paymentWithASavedCardIsDeclined() {
        host.server.setBalance(host.driverId, new BigDecimal("18"), "NEW", null);
        host.server.addCreditCard(host.driverId, "Visa", "**** **** **** 4242");
        FragmentActivity pay = openPayment(login());
        View payButton = pay.findViewById(R.id.driverPaymentActivity_payButton);
        assertTrue(ProgramHost.await(() -> payButton.isShown() && payButton.isEnabled(), 15000));
        ProgramHost.click(payButton);
        FragmentActivity cards = ProgramHost.next(pay);
        assertTrue(cards instanceof CreditCardsBrowserActivity);

        RecyclerView list = cards.findViewById(R.id.creditCardsBrowserActivity_creditCardsRecyclerView);
        TextView payWithCard = cards.findViewById(R.id.creditCardsBrowserActivity_payButton);
        assertTrue("the saved card is chosen", ProgramHost.await(() -> list.isShown() && list.getChildCount() == 1
                && payWithCard.getText().toString().endsWith("4242"), 15000));
        assertEquals("only the last four digits", cards.getString(R.string.creditCardsBrowserActivity_payWithCardButton) + " 4242",
                payWithCard.getText().toString());
        ProgramHost.click(payWithCard);

        String declined = cards.getString(R.string.creditCardsBrowserActivity_message_paymentError);
        assertTrue(ProgramHost.await(() -> declined.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(cards.isFinishing());
        assertTrue(cards.findViewById(R.id.creditCardsBrowserActivity_payButton).isEnabled());
    }

    // ------------------------------------------------------------------------------------------

    private FragmentActivity submitLogin() {
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        return login;
    }

    private FragmentActivity login() {
        FragmentActivity login = submitLogin();
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        return ProgramHost.next(login);
    }

    /** Opens the main menu and picks the driver payment item once the menu lists it. */
    private FragmentActivity openPayment(FragmentActivity main) {
        return openFromMenu(main, R.string.mainActivity_menu_driverPayment, DriverPaymentActivity.class);
    }

    /** Opens the main menu of the main screen shown now and picks the item once the menu lists it. */
    static FragmentActivity openFromMenu(FragmentActivity main, int titleId, Class<?> screen) {
        FragmentActivity shown = pickFromMenu(main, main.getString(titleId));
        FragmentActivity opened = ProgramHost.next(shown);
        assertTrue(String.valueOf(opened), screen.isInstance(opened));
        return opened;
    }

    /** Opens the main menu of the main screen shown now and picks the item once the menu lists it; that screen. */
    private static FragmentActivity pickFromMenu(FragmentActivity main, String title) {
        int[] at = {-1};
        assertTrue("menu lists " + title, ProgramHost.await(() -> {
            ListView menu = shown(main).findViewById(R.id.mainActivity_drawerMenuListView);
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                if (title.equals(((MenuDialogFragment.MenuItem) menu.getAdapter().getItem(i)).title)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        FragmentActivity shown = shown(main);
        ProgramHost.click(shown.findViewById(R.id.mainActivity_menuButton));
        ListView menu = shown.findViewById(R.id.mainActivity_drawerMenuListView);
        (menu.isShown() ? menu : (ListView) shown.findViewById(R.id.mainActivity_dockMenuListView)).performItemClick(null, at[0], at[0]);
        ProgramHost.idle();
        return shown;
    }

    /** The main screen shown now: the program builds it anew on a day/night switch. */
    static FragmentActivity shown(FragmentActivity main) {
        MainActivity shown = ProgramHost.resumed(MainActivity.class);
        return shown != null ? shown : main;
    }

    private static FragmentActivity openCards(FragmentActivity pay) {
        View browse = pay.findViewById(R.id.driverPaymentActivity_creditCardsBrowserButton);
        assertTrue("cards loaded", ProgramHost.await(browse::isEnabled, 15000));
        ProgramHost.click(browse);
        FragmentActivity cards = ProgramHost.next(pay);
        assertTrue(cards instanceof CreditCardsBrowserActivity);
        return cards;
    }
}
