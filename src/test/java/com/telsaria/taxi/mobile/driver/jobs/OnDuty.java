package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;
import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.pewin.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.UUID;
import java.util.function.Consumer;

import dispatch.DispatchServer;

/** A driver logged in on the main screen, with the dispatcher's and the push service's side at hand. */
final class OnDuty {

    final ProgramHost host;
    final FragmentActivity main;

    private OnDuty(ProgramHost host, FragmentActivity main) {
        this.host = host;
        this.main = main;
    }

    static OnDuty logIn() throws IOException {
        return logIn(server -> { });
    }

    /** Starts the program and logs the driver in; the dispatcher's settings are made first. */
    static OnDuty logIn(Consumer<DispatchServer> dispatcherSetUp) throws IOException {
        ProgramHost host = new ProgramHost();
        dispatcherSetUp.accept(host.server);
        // A program's process starts with its classes' static fields set anew; Robolectric keeps
        // the classes, and so the previous test's preferences, from one test to the next.
        MetaHelper.injectStatic(RestHelper.class);
        MetaHelper.injectStatic(DriverRestManager.class);
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        return new OnDuty(host, ProgramHost.next(login));
    }

    /** The dispatcher queues an instruction and pushes "new instruction"; true once the app reports it handled. */
    boolean instruct(int type, UUID jobId, String details) {
        UUID id = host.server.queueInstruction(host.driverId, type, jobId, details);
        push("1", null);
        return ProgramHost.await(() -> host.server.isHandled(host.driverId, id), 20000);
    }

    /** A push message of the given type id, with an optional JSON payload. */
    void push(String type, String payload) {
        push(host, type, payload);
    }

    static void push(ProgramHost host, String type, String payload) {
        Bundle data = new Bundle();
        data.putString("type", type);
        if (payload != null) {
            data.putString("payload", payload);
        }
        data.putString("google.message_id", UUID.randomUUID().toString());
        FirebaseMessaging.getInstance().deliverMessage(host.app, new RemoteMessage(data));
        ProgramHost.idle();
    }

    /** Waits until the activity starts one of the given class; its intent, or null. */
    static Intent awaitStarted(Activity from, Class<? extends Activity> type, long ms) {
        Intent[] found = new Intent[1];
        ProgramHost.await(() -> {
            for (Intent intent; (intent = shadowOf(from).peekNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        }, ms);
        return found[0];
    }

    /** A job near the driver, with a passenger. */
    UUID addJob(String number) {
        UUID job = host.server.addJob(number, "Westminster Bridge", 51.5007, -0.1246, "Waterloo Station", 51.5033, -0.1196, 12.5);
        host.server.addPassenger(job, "Sam Rider", "+447700900123");
        return job;
    }

    /** The dispatcher allocates the job; true once the app has handled the allocation. */
    boolean allocate(UUID jobId) {
        UUID id = host.server.allocateJob(jobId, host.driverId);
        push("1", null);
        return ProgramHost.await(() -> host.server.isHandled(host.driverId, id), 20000);
    }

    /** Waits until the server got an instruction of the type from the app. */
    boolean awaitPerformed(InstructionType type, UUID jobId) {
        return ProgramHost.await(() -> performed(type, jobId), 20000);
    }

    boolean performed(InstructionType type, UUID jobId) {
        for (JsonObject in : host.server.getPerformed(host.driverId)) {
            String sent = in.get("type").isJsonObject() ? in.getAsJsonObject("type").get("id").getAsString() : in.get("type").getAsString();
            boolean sameJob = jobId == null || in.has("jobId") && jobId.toString().equals(in.get("jobId").getAsString());
            if ((sent.equals(type.name()) || sent.equals(String.valueOf(type.getId()))) && sameJob) {
                return true;
            }
        }
        return false;
    }

    /** Waits until an alert dialog showing the text is on screen. */
    static boolean awaitAlert(String text) {
        return ProgramHost.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    TextView message = dialog.findViewById(android.R.id.message);
                    if (message != null && message.getText().toString().contains(text)) {
                        return true;
                    }
                }
            }
            return false;
        }, 20000);
    }

    String string(int id, Object... args) {
        return host.app.getString(id, args);
    }

    void stop() {
        host.stop();
    }
}
