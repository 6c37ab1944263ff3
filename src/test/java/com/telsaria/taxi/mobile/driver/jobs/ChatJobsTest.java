package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.BaseJobDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Section G: the chat with the controller and with a passenger. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private DriverAtWork driver;

    @Before
    public void setUp() throws Exception {
        driver = new DriverAtWork("sendMessagesToPassenger", true);
        driver.online();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private JsonObject serverMessage(UUID id) {
        return driver.host.server.getChat(driver.host.driverId).stream()
                .filter(m -> m.get("id").getAsString().equals(id.toString())).findFirst().orElseThrow();
    }

    private static void send(FragmentActivity chat, String text) {
        assertTrue("send box shown", ProgramHost.await(() -> chat.findViewById(R.id.baseChatFragment_sendMessageLayout) != null
                && chat.findViewById(R.id.baseChatFragment_sendMessageLayout).getVisibility() == View.VISIBLE, 10000));
        ((EditText) chat.findViewById(R.id.baseChatFragment_messageEditText)).setText(text);
        ProgramHost.click(chat.findViewById(R.id.baseChatFragment_sendButton));
    }

    /** G1: the driver opens the chat from the menu and sends a message to the controller. */
    @Test
    public void driverSendsAMessageToTheController() {
        driver.menu("Chat");
        FragmentActivity chat = DriverAtWork.opened(DriverAtWork.main(), ChatActivity.class);
        send(chat, "Stuck in traffic");

        assertTrue("the server got it", ProgramHost.await(() -> driver.host.server.getChat(driver.host.driverId).stream()
                .anyMatch(m -> "Stuck in traffic".equals(m.get("message").getAsString())), 20000));
        assertTrue("the chat lists it", DriverAtWork.awaitTicking(() -> DriverAtWork.text(chat.findViewById(android.R.id.list), "Stuck in traffic") != null, 20000));
        assertEquals("", ((EditText) chat.findViewById(R.id.baseChatFragment_messageEditText)).getText().toString());
    }

    /** G2: a controller message is fetched on the push, acknowledged, shown in a popup, and read from it. */
    @Test
    public void controllerMessageIsShownAndMarkedRead() {
        UUID id = driver.host.server.sendChatMessage(driver.host.driverId, "Controller", "Go to the airport");
        driver.push("4");
        assertTrue("popup shown", ProgramHost.await(() -> DriverAtWork.shows(DriverAtWork.main(), "dialog NEW_CHAT_MESSAGE"), 20000));
        assertTrue(DriverAtWork.shows(DriverAtWork.main(), "Go to the airport"));
        assertTrue("acknowledged as synced", ProgramHost.await(() -> serverMessage(id).get("synced").getAsBoolean(), 20000));

        assertTrue(ProgramHost.pressDialogButton(DriverAtWork.main(), "NEW_CHAT_MESSAGE", android.R.id.button1));
        assertTrue("read mark sent", DriverAtWork.awaitTicking(() -> serverMessage(id).get("syncedAsRead").getAsBoolean(), 20000));
        FragmentActivity chat = DriverAtWork.opened(DriverAtWork.main(), ChatActivity.class);
        assertTrue(DriverAtWork.awaitShown(chat, "Go to the airport"));
    }

    /** G3: at the pickup the driver texts the passenger from the job details, and sees the reply under the passenger's name. */
    @Test
    public void driverChatsWithThePassenger() {
        UUID job = driver.host.server.addJob("J-7", "Westminster Bridge", 51.5007, -0.1246, null, 0, 0, 12);
        UUID passenger = driver.host.server.addPassenger(job, "Sam Rider", "+447700900123");
        driver.handled(driver.host.server.allocateJob(job, driver.host.driverId));
        driver.handled(driver.host.server.queueInstruction(driver.host.driverId, 40, job, "30"));

        ProgramHost.click(DriverAtWork.main().findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity details = DriverAtWork.opened(DriverAtWork.main(), BaseJobDetailsActivity.class);
        assertTrue("chat button shown\n" + ProgramHost.describe(details), ProgramHost.await(() -> {
            View b = details.findViewById(R.id.job_details_passenger_chatButton);
            return b != null && b.getVisibility() == View.VISIBLE;
        }, 20000));
        ProgramHost.click(details.findViewById(R.id.job_details_passenger_chatButton));
        FragmentActivity chat = DriverAtWork.opened(details, PassengerChatActivity.class);
        send(chat, "I am at the entrance");
        assertTrue("sent and listed", DriverAtWork.awaitTicking(() -> DriverAtWork.text(chat.findViewById(android.R.id.list), "I am at the entrance") != null, 20000));

        driver.host.server.sendPassengerChatMessage(job, passenger, "Coming down");
        driver.push("7");
        assertTrue("the reply shows", DriverAtWork.awaitShown(chat, "Coming down"));
        android.widget.ListView list = chat.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DriverAtWork.text(list.getChildAt(i), "Coming down") != null) {
                assertEquals("the passenger's name on the reply", "Sam Rider",
                        ((android.widget.TextView) list.getChildAt(i).findViewById(R.id.chatItem_sender)).getText().toString());
            }
        }
    }
}
