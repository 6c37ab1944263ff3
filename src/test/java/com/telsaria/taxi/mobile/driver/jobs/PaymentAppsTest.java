package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.SumupPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * E27, E28: the card payment apps the finisher hands the fare to. Each outside payment app answers
 * unpaid here; the tests check what the program does with that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAppsTest {

    /** The SumUp module the finisher's payment screen starts (not part of this build). */
    private static final String SUMUP_MODULE = "com.telsaria.taxi.mobile.driver.sumup.ui.activities.PaymentActivity";

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
        w.host.server.setting("sumupEnabled", true);
        w.host.server.setting("sumupCurrencyCode", "EUR");
        w.host.server.setting("squareupEnabled", true);
        w.host.server.setting("paypalHereEnabled", true);
        w.login();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /**
     * E27: the finisher opens the SumUp screen, which reads the server's transactions and asks
     * for what is still owed; the reader answers cancelled, the driver gives up and the job goes
     * back to passenger on board.
     */
    @Test
    public void sumupPaymentLeftUnpaidTakesTheJobBack() {
        // the phone has the SumUp module
        shadowOf(w.host.app.getPackageManager()).addActivityIfNotPresent(new ComponentName(w.host.app, SUMUP_MODULE));
        w.allocate(12.5, job -> terminal(job, "SUM"));
        // the passenger already paid 5.00 by card
        w.host.server.addSumupTransaction(w.jobId, "SUCCESSFUL", "5.00");
        w.toPassengerOnBoard();
        confirmFinish();
        Intent opened = awaitStarted(w.main(), SumupPaymentActivity.class.getName());
        FragmentActivity pay = ProgramHost.next(w.main());
        allowBluetooth(pay);
        assertTrue("the screen asks for the rest\n" + ProgramHost.describe(pay),
                ProgramHost.await(() -> message(pay).contains("7.50"), 30000));
        ProgramHost.click(pay.findViewById(R.id.sumupPaymentActivity_messageLayoutPositiveButton));
        Intent reader = awaitStarted(pay, SUMUP_MODULE);
        assertEquals(7.5, reader.getDoubleExtra("AMOUNT", 0), 0.001);
        assertEquals(w.jobId, reader.getSerializableExtra("JOB_ID"));
        assertNotNull("token from the server", reader.getStringExtra("TOKEN"));
        // the card is not paid: the module answers cancelled
        shadowOf(pay).receiveResult(reader, android.app.Activity.RESULT_CANCELED, null);
        ProgramHost.idle();
        assertTrue("the driver sees the payment cancelled\n" + ProgramHost.describe(pay),
                ProgramHost.await(() -> message(pay).equals(pay.getString(R.string.sumupPaymentActivity_cancelledDialog_msg)), 30000));
        ProgramHost.click(pay.findViewById(R.id.sumupPaymentActivity_messageLayoutNegativeButton));
        assertTrue(pay.isFinishing());
        ShadowActivity shadow = shadowOf(pay);
        shadowOf(w.main()).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue("server has the job back on board (is " + w.serverStatus() + ")",
                ProgramHost.await(() -> w.serverStatus() == 40, 30000));
        assertTrue("the job is still the driver's", !w.jobGone());
    }

    /**
     * E27 rule: when the server's transactions already cover the fare, the screen marks the job
     * paid without the reader and the finish goes through.
     */
    @Test
    public void sumupPaidInFullOnServerFinishesWithoutTheReader() {
        w.allocate(12.5, job -> terminal(job, "SUM"));
        w.host.server.addSumupTransaction(w.jobId, "FAILED", "12.50");
        w.host.server.addSumupTransaction(w.jobId, "SUCCESSFUL", "12.50");
        w.toPassengerOnBoard();
        confirmFinish();
        Intent opened = awaitStarted(w.main(), SumupPaymentActivity.class.getName());
        FragmentActivity pay = ProgramHost.next(w.main());
        allowBluetooth(pay);
        assertTrue("the screen closes paid", ProgramHost.await(pay::isFinishing, 30000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(w.main()).receiveResult(opened, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // the finisher runs again: the driver confirms and no payment screen opens
        w.finishJob();
        assertEquals("JOB_FINISHED sent once", 1, w.performed(14));
    }

    /** E27 rule: with the finish confirmation turned off, finishing a card job still opens the SumUp screen first. */
    @Test
    public void sumupIsTakenWithoutTheFinishConfirmation() {
        // the dispatcher turns the confirmation off; the app takes it with its next login
        w.host.server.setting("followingStatusesOnJobFinish", false);
        w.host.server.endSessions(w.host.driverId);
        w.allocate(12.5, job -> terminal(job, "SUM"));
        w.toPassengerOnBoard();
        w.hotButton().performLongClick();
        awaitStarted(w.main(), SumupPaymentActivity.class.getName());
        assertEquals("the job is not finished", 0, w.performed(14));
    }

    /** E28: a job paid through Square, without Square's app on the phone: the driver is told, nothing is finished. */
    @Test
    public void squareWithoutItsAppTellsTheDriver() {
        w.allocate(12.5, job -> terminal(job, "SQAR"));
        w.toPassengerOnBoard();
        confirmFinish();
        assertTrue("\"not installed\" shown\n" + ProgramHost.describe(w.main()),
                ProgramHost.await(() -> JobAtWork.shown(w.main(), "SQUAREUP_APPLICATION_NOT_INSTALLED"), 30000));
        assertEquals("not finished", 0, w.performed(14));
    }

    /** E28: with Square's app on the phone the charge goes to it; its unpaid answer leaves the job unpaid and unfinished. */
    @Test
    public void squareChargeAnsweredUnpaidLeavesTheJobUnpaid() {
        // the phone has Square's Point of Sale app
        android.content.pm.ResolveInfo square = new android.content.pm.ResolveInfo();
        square.activityInfo = new android.content.pm.ActivityInfo();
        square.activityInfo.packageName = "com.squareup";
        square.activityInfo.name = "com.squareup.ui.PosActivity";
        shadowOf(w.host.app.getPackageManager()).addResolveInfoForIntent(new Intent("com.squareup.pos.action.CHARGE"), square);
        w.allocate(12.5, job -> terminal(job, "SQAR"));
        w.toPassengerOnBoard();
        confirmFinish();
        assertTrue("charge asked", ProgramHost.await(() -> shadowOf(w.main()).peekNextStartedActivityForResult() != null
                && "com.squareup.pos.action.CHARGE".equals(shadowOf(w.main()).peekNextStartedActivityForResult().intent.getAction()), 30000));
        Intent charge = shadowOf(w.main()).peekNextStartedActivityForResult().intent;
        assertEquals(1250, charge.getIntExtra("com.squareup.pos.TOTAL_AMOUNT", 0));
        // Square's app answers: the customer cancelled, nothing charged
        shadowOf(w.main()).receiveResult(charge, android.app.Activity.RESULT_CANCELED,
                new Intent().putExtra("com.squareup.pos.ERROR_CODE", "TRANSACTION_CANCELED"));
        ProgramHost.idle();
        assertTrue("payment error shown", ProgramHost.await(() -> JobAtWork.shown(w.main(), "SQUAREUP_PAYMENT_ERROR"), 30000));
        assertEquals("not finished", 0, w.performed(14));
        assertFalse("not paid", w.serverJob().getAsJsonObject("price").has("paid")
                && w.serverJob().getAsJsonObject("price").get("paid").getAsBoolean());
    }

    /** Gives the job's payment type (as allocated, as in use and the account's) the terminal type. */
    private static void terminal(JsonObject job, String terminalType) {
        JsonObject price = job.getAsJsonObject("price");
        price.getAsJsonObject("paymentType").addProperty("terminalType", terminalType);
        price.getAsJsonObject("actualPaymentType").addProperty("terminalType", terminalType);
        job.getAsJsonObject("account").getAsJsonArray("paymentTypes").get(0).getAsJsonObject()
                .addProperty("terminalType", terminalType);
    }

    /** Long-presses "Finish job" and picks "finish" in the confirmation, as the driver does. */
    private void confirmFinish() {
        w.hotButton().performLongClick();
        assertTrue("finish confirmation shown\n" + ProgramHost.describe(w.main()),
                ProgramHost.await(() -> JobAtWork.shown(w.main(), "FINISH_JOB_CONFIRM"), 30000));
        View finish = JobAtWork.findText(((DialogFragment) w.main().getSupportFragmentManager()
                .findFragmentByTag("FINISH_JOB_CONFIRM")).getDialog().getWindow().getDecorView(),
                w.main().getString(R.string.finishJobConfirm_plannedStatus_finish));
        ProgramHost.click(finish);
    }

    /** Waits until the activity started one of the class; returns that intent, left to be started. */
    private static Intent awaitStarted(FragmentActivity from, String className) {
        assertTrue(className + " started", ProgramHost.await(() -> {
            for (Intent i; (i = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) return true;
            }
            return false;
        }, 30000));
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Presses "Allow" on the payment screen and grants Bluetooth in the system's dialog. */
    private void allowBluetooth(FragmentActivity pay) {
        assertTrue("the screen asks for Bluetooth\n" + ProgramHost.describe(pay), ProgramHost.await(
                () -> message(pay).equals(pay.getString(R.string.sumupPaymentActivity_bluetoothMsg)), 30000));
        ProgramHost.click(pay.findViewById(R.id.sumupPaymentActivity_messageLayoutPositiveButton));
        ShadowActivity.PermissionsRequest request = shadowOf(pay).getLastRequestedPermission();
        assertNotNull("the system asks for Bluetooth", request);
        shadowOf(w.host.app).grantPermissions(request.requestedPermissions);
        ((ActivityCompat.OnRequestPermissionsResultCallback) pay).onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        ProgramHost.idle();
    }

    /** The payment screen's message, or "" while it shows none. */
    private static String message(FragmentActivity pay) {
        TextView message = pay.findViewById(R.id.sumupPaymentActivity_messageLayoutMessage);
        return message.isShown() ? message.getText().toString() : "";
    }
}
