package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E33 calling a passenger, E34 the passenger's position on the map and E35 the job details panel,
 * for a job the dispatcher allocated and the driver is on the way to.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerJobsTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /** The driver, on the way to the job, opens its details screen from the main screen. */
    private FragmentActivity jobDetailsOnTheWay() {
        return jobDetailsOnTheWay(job -> { });
    }

    /** As {@link #jobDetailsOnTheWay()}, with the dispatcher's edit of the job. */
    private FragmentActivity jobDetailsOnTheWay(java.util.function.Consumer<com.google.gson.JsonObject> edit) {
        w.login().allocate(12.5, job -> {
            edit.accept(job);
            job.addProperty("note", "Ring the bell twice");
            // the dispatcher lets the driver see the cash price of an active job
            for (String type : new String[]{"paymentType", "actualPaymentType"}) {
                job.getAsJsonObject("price").getAsJsonObject(type).addProperty("showClientPriceInActiveJob", true);
            }
        });
        w.hot(20);
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity screen = ProgramHost.next(w.main());
        assertTrue(String.valueOf(screen), screen instanceof DoingJobDetailsActivity);
        return screen;
    }

    private GoogleMap map() {
        return ((MapFragment) w.main().getSupportFragmentManager().findFragmentByTag("MAP")).getMap();
    }

    private Marker marker(String title) {
        for (Marker marker : map().getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** E33: the passenger's call button dials the passenger's phone. */
    @Test
    public void callButtonDialsThePassenger() {
        FragmentActivity screen = jobDetailsOnTheWay();
        View call = screen.findViewById(R.id.job_details_passenger_callButton);
        assertTrue("call button shown\n" + ProgramHost.describe(screen), call != null && call.isShown());
        ProgramHost.click(call);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a call started", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+447700900123", dial.getData().getSchemeSpecificPart());
    }

    /** E34: near the pickup, the passenger's position from the server shows on the map. */
    @Test
    public void passengerPositionShowsOnTheMap() {
        w.host.server.setting("showPassengerPosition", true);
        w.login().allocate(12.5);
        w.host.server.setPassengerPosition(w.jobId, 51.5009, -0.1250);
        w.hot(20);
        w.host.gpsAt(JobAtWork.PICKUP_LAT, JobAtWork.PICKUP_LNG);
        String title = w.main().getString(R.string.jobDetailsFragment_passenger);
        assertTrue("passenger marker shown", ProgramHost.await(() -> marker(title) != null, 30000));
        assertEquals(51.5009, marker(title).getPosition().latitude, 1e-9);
        assertEquals(-0.1250, marker(title).getPosition().longitude, 1e-9);
    }

    /** E35: the details panel shows stops, passenger, price and note; a tapped stop's menu shows it on the map. */
    @Test
    public void detailsPanelShowsTheJobAndLeadsToAStop() {
        FragmentActivity screen = jobDetailsOnTheWay();
        String shown = ProgramHost.describe(screen);
        for (String part : new String[]{"Westminster Bridge", "Waterloo Station", "Sam Rider", "12.50", "Ring the bell twice"}) {
            assertTrue(part + " shown\n" + shown, shown.contains(part));
        }

        TextView dropOff = DriverAtWork.text(screen.findViewById(R.id.jobDetailsFragment_stopsTable), "Waterloo Station");
        View row = dropOff;
        while (((View) row.getParent()).getId() != R.id.jobDetailsFragment_stopsTable) {
            row = (View) row.getParent();
        }
        long before = markersAtDropOff();
        ProgramHost.click(row);
        DriverAtWork.pickMenuItem(screen, "STOP_EDIT_MENU", screen.getString(R.string.jobEditorFragment_editStopMenu_goto));
        assertTrue("the details screen gives way to the map", screen.isFinishing());
        assertTrue("the stop shown on the map", ProgramHost.await(() -> markersAtDropOff() > before, 20000));
    }

    private long markersAtDropOff() {
        return map().getMarkers().stream().filter(m -> Math.abs(m.getPosition().latitude - JobAtWork.DROP_LAT) < 1e-9
                && Math.abs(m.getPosition().longitude - JobAtWork.DROP_LNG) < 1e-9).count();
    }

    /** E33 rule: through the dispatch office's number the call carries the passenger's place and the job number as digits. */
    @Test
    public void officeNumberCarriesPassengerAndJobDigits() {
        w.host.server.setting("driver2CustomerPhoneNumber", "+442071234567");
        FragmentActivity screen = jobDetailsOnTheWay(job -> job.addProperty("number", "AB7"));
        ProgramHost.click(screen.findViewById(R.id.job_details_passenger_callButton));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a call started", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // position 0, then A = 12, B = 112, 7
        assertEquals("+442071234567,0121127", call.getData().getSchemeSpecificPart());
    }

    /** E33 rule: a separator in the job number gives no digits of its own. */
    @Test
    public void jobNumberSeparatorIsLeftOutOfTheDigits() {
        w.host.server.setting("driver2CustomerPhoneNumber", "+442071234567");
        FragmentActivity screen = jobDetailsOnTheWay(job -> job.addProperty("number", "J-7"));
        ProgramHost.click(screen.findViewById(R.id.job_details_passenger_callButton));
        // position 0, then J = 15, 7
        assertEquals("+442071234567,0157", shadowOf(screen).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    /** E33 rule: a voice request to the passenger goes through the server, and not again within its cooldown. */
    @Test
    public void voiceRequestToThePassengerWaitsOutItsCooldown() {
        w.host.server.setting("enableVoiceRequestButton", true);
        w.host.server.setting("disableCallPassengerButtonAfterSendRequestInSec", 60);
        FragmentActivity screen = jobDetailsOnTheWay();
        View call = screen.findViewById(R.id.job_details_passenger_callButton);
        ProgramHost.click(call);
        assertTrue("server took the request", ProgramHost.await(() -> screen.getString(R.string.voiceRequest_progressDialog_okResult)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000));
        Intent last = shadowOf(screen).getNextStartedActivity();
        assertTrue("no phone call", last == null || last.getData() == null || !"tel".equals(last.getData().getScheme()));

        ProgramHost.click(call);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("You can call the passenger again in (59|60) s"));
    }

    /** E34 rule: a pushed passenger position shows until the passenger is on board. */
    @Test
    public void pushedPassengerPositionGoesWithThePassengerOnBoard() {
        w.host.server.setting("showPassengerPosition", true);
        w.login().allocate(12.5);
        w.hot(20);
        android.os.Bundle data = new android.os.Bundle();
        data.putString("type", "60");
        data.putString("payload", "{\"jobId\":\"" + w.jobId + "\",\"lt\":51.5011,\"ln\":-0.1241,\"date\":"
                + System.currentTimeMillis() + "}");
        data.putString("google.message_id", java.util.UUID.randomUUID().toString());
        com.google.firebase.messaging.FirebaseMessaging.getInstance().deliverMessage(w.host.app,
                new com.google.firebase.messaging.RemoteMessage(data));
        String title = w.main().getString(R.string.jobDetailsFragment_passenger);
        assertTrue("passenger marker shown", ProgramHost.await(() -> marker(title) != null, 30000));
        assertEquals(51.5011, marker(title).getPosition().latitude, 1e-9);

        w.hot(30);
        w.hot(40);
        assertTrue("passenger marker gone", ProgramHost.await(() -> marker(title) == null, 30000));
    }
}
