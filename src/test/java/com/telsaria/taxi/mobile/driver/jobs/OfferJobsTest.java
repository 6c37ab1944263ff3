package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Jobs D1-D6: offers taken or declined, allocations accepted, missed, seen or declined. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest {

    private OnDuty duty;

    @After
    public void tearDown() {
        if (duty != null) {
            duty.stop();
        }
    }

    private int serverStatus(UUID jobId) {
        return duty.host.server.getJob(jobId).get("status").getAsInt();
    }

    /** The dispatcher offers the job until the deadline; the offer screen it opens. */
    private FragmentActivity offer(UUID jobId, long deadline) {
        assertTrue("offer handled", duty.instruct(15, jobId, deadline + ";quotation=false"));
        assertNotNull("offer screen opened", OnDuty.awaitStarted(duty.main, OfferJobActivity.class, 10000));
        return ProgramHost.next(duty.main);
    }

    /** The dispatcher allocates the job; the accept screen it opens. */
    private FragmentActivity allocated(UUID jobId) {
        assertTrue("allocation handled", duty.allocate(jobId));
        assertNotNull("accept screen opened", OnDuty.awaitStarted(duty.main, AcceptJobActivity.class, 10000));
        return ProgramHost.next(duty.main);
    }

    /** D1: the driver takes an offer; the server allocates it, the app gets it as a new job. */
    @Test
    public void d1OfferTakenIsAllocatedToTheDriver() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-201");
        FragmentActivity offer = offer(job, System.currentTimeMillis() + 120_000);

        offer.findViewById(R.id.offerJobActivity_takeButton).performLongClick();
        assertTrue(offer.isFinishing());
        assertTrue("take sent", duty.awaitPerformed(InstructionType.DRIVER_TAKES_JOB, job));
        assertTrue("allocated job received", duty.awaitPerformed(InstructionType.JOB_RECEIVED, job));
    }

    /** D1: the driver declines an offer; the job goes back to the pool. */
    @Test
    public void d1OfferDeclinedGoesBackToThePool() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-202");
        FragmentActivity offer = offer(job, System.currentTimeMillis() + 120_000);

        offer.findViewById(R.id.offerJobActivity_declineButton).performLongClick();
        assertTrue("decline sent", duty.awaitPerformed(InstructionType.DRIVER_NOT_TAKE_JOB, job));
        assertEquals(100, serverStatus(job));
    }

    /** A second offer while one is pending is not shown; the first one stays. */
    @Test
    public void secondOfferWhileOneIsPendingIsIgnored() throws Exception {
        duty = OnDuty.logIn();
        UUID first = duty.addJob("J-203");
        UUID second = duty.addJob("J-204");
        offer(first, System.currentTimeMillis() + 120_000);

        assertTrue("second offer handled", duty.instruct(15, second, (System.currentTimeMillis() + 120_000) + ";quotation=false"));
        assertNull("no screen for the second offer", OnDuty.awaitStarted(duty.main, OfferJobActivity.class, 2000));
    }

    /** C11: an offer not answered by its deadline is withdrawn from the driver: "taken" is shown, the offer screen closes. */
    @Test
    public void c11UnansweredOfferExpiresAtItsDeadline() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-205");
        FragmentActivity offer = offer(job, System.currentTimeMillis() + 4000);

        String taken = duty.string(R.string.offerJobActivity_takenMsg, "J-205");
        assertTrue("\"taken\" shown after the deadline",
                ProgramHost.await(() -> taken.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));
        assertTrue("offer screen closed", ProgramHost.await(offer::isFinishing, 5000));
        assertFalse("nothing sent for the withdrawn offer", duty.performed(InstructionType.DRIVER_TAKES_JOB, job));
    }

    /** D1: an offer the dispatcher gives to another driver closes its screen. */
    @Test
    public void d1OfferTakenByAnotherDriverClosesItsScreen() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-206");
        FragmentActivity offer = offer(job, System.currentTimeMillis() + 120_000);

        assertTrue("taken handled", duty.instruct(16, job, null));
        assertTrue("offer screen closed", ProgramHost.await(offer::isFinishing, 5000));
    }

    /** D2, D3: an allocated job is received and the driver accepts it: on the way, result 16. */
    @Test
    public void d3AllocatedJobIsAccepted() throws Exception {
        duty = OnDuty.logIn();
        UUID job = duty.addJob("J-206");
        FragmentActivity accept = allocated(job);
        assertTrue("job received", duty.awaitPerformed(InstructionType.JOB_RECEIVED, job));

        accept.findViewById(R.id.acceptJobActivity_acceptButton).performLongClick();
        assertTrue("on the way on the server", ProgramHost.await(() -> serverStatus(job) == 20, 20000));
        assertTrue(ProgramHost.await(accept::isFinishing, 10000));
        assertEquals(16, shadowOf(accept).getResultCode());
    }

    /** D3: an allocated job not accepted within ACCEPT_JOB_TIMEOUT is reported missed. */
    @Test
    public void d3JobNotAcceptedInTimeIsMissed() throws Exception {
        duty = OnDuty.logIn(server -> server.setting("acceptJobTimeout", 3));
        UUID job = duty.addJob("J-207");
        FragmentActivity accept = allocated(job);
        assertEquals(View.VISIBLE, accept.findViewById(R.id.acceptJobActivity_progressBox).getVisibility());

        assertTrue("missed sent", duty.awaitPerformed(InstructionType.DRIVER_MISSED_ALLOCATED_JOB, job));
        assertEquals(100, serverStatus(job));
    }

    /** D4: a job allocated while the driver is on the way to another counts down and is confirmed as the next job: result 2. */
    @Test
    public void d4NextJobIsConfirmed() throws Exception {
        duty = OnDuty.logIn();
        UUID first = duty.addJob("J-210");
        allocated(first).findViewById(R.id.acceptJobActivity_acceptButton).performLongClick();
        assertTrue("on the way to the first", ProgramHost.await(() -> serverStatus(first) == 20, 20000));
        UUID next = duty.addJob("J-211");
        assertTrue("allocation handled", duty.allocate(next));
        assertNotNull("confirm screen opened", OnDuty.awaitStarted(duty.main, ConfirmJobActivity.class, 10000));
        FragmentActivity confirm = ProgramHost.next(duty.main);
        String left = ((TextView) confirm.findViewById(R.id.confirmJobActivity_progressTextView)).getText().toString();
        int seconds = Integer.parseInt(left.replaceAll("\\D", ""));
        assertTrue("counts down from the server's timeout: " + left, seconds > 0 && seconds <= 30);

        confirm.findViewById(R.id.confirmJobActivity_acceptButton).performLongClick();
        assertTrue(ProgramHost.await(confirm::isFinishing, 20000));
        assertEquals(2, shadowOf(confirm).getResultCode());
        assertTrue("on the way sent for the next job", duty.performed(InstructionType.DRIVER_ON_WAY, next));
    }

    /**
     * D6: the driver declines the allocated job with the dispatcher's reason, listed again at the
     * next allocation; the server takes each job back.
     */
    @Test
    public void d6AllocatedJobIsDeclined() throws Exception {
        duty = OnDuty.logIn();
        duty.host.server.addDeclineReason("Too far away");
        for (String number : new String[]{"J-207", "J-208"}) {
            UUID job = duty.addJob(number);
            FragmentActivity accept = allocated(job);

            accept.findViewById(R.id.acceptJobActivity_declineButton).performLongClick();
            ProgramHost.idle();
            assertTrue("decline reasons shown", JobAtWork.shown(accept, "CONFIRM_DECLINE_JOB"));
            android.widget.ListView reasons = LoginSteps.list(accept, "CONFIRM_DECLINE_JOB");
            int last = reasons.getAdapter().getCount() - 1;
            assertEquals(number, "Too far away", String.valueOf(reasons.getAdapter().getItem(last)));
            reasons.setItemChecked(last, true);
            assertTrue(ProgramHost.pressDialogButton(accept, "CONFIRM_DECLINE_JOB", android.R.id.button1));
            assertTrue("job given back", duty.awaitPerformed(InstructionType.JOB_UNALLOCATED, job));
            assertEquals(100, serverStatus(job));
            assertTrue(ProgramHost.await(accept::isFinishing, 10000));
        }
    }

    /** D5: with the app in the background a new job opens the notification screen; "show" marks it seen. */
    @Test
    public void d5NewJobInTheBackgroundIsNotifiedAndSeen() throws Exception {
        duty = OnDuty.logIn();
        // the driver switches to another app
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(duty.main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(duty.main);
        UUID job = duty.addJob("J-209");
        assertTrue("allocation handled", duty.allocate(job));
        assertNotNull("notification screen opened", OnDuty.awaitStarted(duty.main, NewJobNotificationActivity.class, 10000));
        FragmentActivity notification = ProgramHost.next(duty.main);

        ProgramHost.click(notification.findViewById(R.id.newJobNotificationActivity_positiveButton));
        assertTrue("seen sent", duty.awaitPerformed(InstructionType.JOB_SEEN, job));
        assertTrue(duty.host.server.getJob(job).get("seen").getAsBoolean());
    }
}
