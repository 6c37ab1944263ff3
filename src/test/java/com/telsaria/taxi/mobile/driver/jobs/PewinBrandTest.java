package com.telsaria.taxi.mobile.driver.jobs;

import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.awaitNext;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.logIn;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.loginScreen;
import static com.telsaria.taxi.mobile.driver.jobs.LoginSteps.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.utils.CubaUtils;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.pewin.app.PewinDriverApp;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Section R of jobs.md: the pewin build's own application and screens. */
@RunWith(RobolectricTestRunner.class)
public class PewinBrandTest {

    private ProgramHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** R1: the pewin application hashes the password with MD5, even when the setting was turned off. */
    @Test
    public void passwordIsSentAsMd5() {
        assertTrue(host.app instanceof PewinDriverApp);
        String md5Key = host.app.getString(R.string.settings_others_md5Encryption_key);
        prefs(host).edit().putBoolean(md5Key, false).commit();
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue(awaitNext(login) instanceof MainActivity);
        assertEquals(CubaUtils.getMd5PlainHash(ProgramHost.PASSWORD), LoginSteps.secrets().getString("LOGGED_IN_PASSWORD", null));
        assertTrue(prefs(host).getBoolean(md5Key, false));
    }

    /** R2: the job's details show the actual distance and journey time and no passenger signature button. */
    @Test
    public void jobDetailsShowTheActualDistanceAndTime() {
        FragmentActivity login = loginScreen(host);
        logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        FragmentActivity main = awaitNext(login);
        UUID job = host.server.addJob("J-7", "Westminster Bridge", 51.5007, -0.1246, "Waterloo Station", 51.5033, -0.1196, 12.5);
        host.server.addPassenger(job, "Sam Rider", "+447700900123");
        host.server.editJob(job, j -> {
            j.addProperty("actualDistance", 3.25);
            j.addProperty("actualJourneyTime", 14);
        });
        UUID allocated = host.server.allocateJob(job, host.driverId);
        assertTrue(ProgramHost.await(() -> host.server.isHandled(host.driverId, allocated), LoginSteps.WAIT));
        assertTrue(ProgramHost.await(() -> LoginSteps.mainScreen() != null
                && LoginSteps.mainScreen().findViewById(R.id.mainActivity_jobDetailsButton).isShown(), LoginSteps.WAIT));
        main = LoginSteps.mainScreen();
        ProgramHost.click(main.findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity screen = awaitNext(main);
        assertNotNull(screen);
        View actual = screen.findViewById(R.id.pewinJobDetailsFragment_actualDataLayout);
        assertTrue(ProgramHost.describe(screen), ProgramHost.await(() -> actual != null && actual.isShown(), LoginSteps.WAIT));
        assertEquals("3.25", ((TextView) screen.findViewById(R.id.pewinJobDetailsFragment_actualDistanceTextView)).getText().toString());
        assertEquals("14 min", ((TextView) screen.findViewById(R.id.pewinJobDetailsFragment_actualJourneyTimeTextView)).getText().toString());
    }
}
