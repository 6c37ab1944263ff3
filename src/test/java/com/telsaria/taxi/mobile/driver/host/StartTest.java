package com.telsaria.taxi.mobile.driver.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start as README's start command does it, and the login against the dispatch server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ProgramHost host;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void startShowsTheLoginScreenAfterThePermissionsAndThePrivacyPolicy() {
        FragmentActivity activity = host.launch();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(ProgramHost.pressDialogButton(activity, "ACCEPT_PRIVACY_POLICY", android.R.id.button1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordLoginFragment_loginEditText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordLoginFragment_passwordEditText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordLoginFragment_loginButton).getVisibility());
    }

    @Test
    public void driverLogsInOpensTheMainScreenAndPollsInstructions() {
        FragmentActivity login = host.launch();
        ProgramHost.pressDialogButton(login, "ACCEPT_PRIVACY_POLICY", android.R.id.button1);
        ((EditText) login.findViewById(R.id.passwordLoginFragment_loginEditText)).setText(ProgramHost.LOGIN);
        ((EditText) login.findViewById(R.id.passwordLoginFragment_passwordEditText)).setText(ProgramHost.PASSWORD);
        ProgramHost.click(login.findViewById(R.id.passwordLoginFragment_loginButton));

        assertTrue("main screen opened", ProgramHost.await(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null, 20000));
        FragmentActivity main = ProgramHost.next(login);
        assertTrue(main instanceof MainActivity);
        assertNotNull(main.findViewById(R.id.mainActivity_statusBarFragment));
        java.util.UUID instruction = host.server.queueInstruction(host.driverId, 40, null, "40");
        assertTrue("instruction polled and handled", ProgramHost.await(() -> host.server.isHandled(host.driverId, instruction), 30000));
    }
}
