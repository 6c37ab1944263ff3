package com.telsaria.taxi.mobile.driver.host;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * README's start command: starts the dispatch server's stand-in and the program under Robolectric
 * (the manifest's Application, then the launcher activity), prints what the screen shows and, with
 * -Dstart.screenshot=FILE, saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ProgramHost host = new ProgramHost();
        try {
            System.out.println("dispatch server: " + host.server.getBaseUri() + " (driver " + ProgramHost.LOGIN
                    + " / " + ProgramHost.PASSWORD + ")");
            FragmentActivity activity = host.launch();
            ProgramHost.await(() -> false, 500);
            System.out.print(ProgramHost.describe(activity));
            if (ProgramHost.pressDialogButton(activity, "ACCEPT_PRIVACY_POLICY", android.R.id.button1)) {
                System.out.println("-- the driver accepts the privacy policy --");
                ProgramHost.await(() -> false, 500);
                System.out.print(ProgramHost.describe(activity));
            }
            String picture = System.getProperty("start.screenshot", "");
            if (!picture.isEmpty()) {
                ProgramHost.savePicture(activity, new File(picture));
                System.out.println("picture: " + new File(picture).getAbsolutePath());
            }
        } finally {
            host.stop();
        }
    }
}
