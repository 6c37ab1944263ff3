package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The rules under section G: several new messages, read marks, and template-only sending. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    private DriverAtWork driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    private boolean read(UUID id) {
        return driver.host.server.getChat(driver.host.driverId).stream()
                .anyMatch(m -> m.get("id").getAsString().equals(id.toString()) && m.get("syncedAsRead").getAsBoolean());
    }

    /** Two messages in one fetch give one popup with the count; opening the chat marks both read. */
    @Test
    public void severalMessagesAreCountedAndReadInTheChat() throws Exception {
        driver = new DriverAtWork();
        driver.online();
        UUID first = driver.host.server.sendChatMessage(driver.host.driverId, "Controller", "Pickup changed");
        UUID second = driver.host.server.sendChatMessage(driver.host.driverId, "Controller", "Call the office");
        driver.push("4");
        Dialog popup = DriverAtWork.dialog("You have 2 new messages");
        assertNotNull(popup);
        DriverAtWork.press(popup, android.R.id.button1);

        FragmentActivity chat = DriverAtWork.opened(DriverAtWork.main(), ChatActivity.class);
        assertTrue(DriverAtWork.awaitShown(chat, "Call the office"));
        assertTrue(DriverAtWork.shows(chat, "Pickup changed"));
        assertTrue("both read marks sent", DriverAtWork.awaitTicking(() -> read(first) && read(second), 30000));
    }

    /** With "latest message only" the popup shows the newest one, and closing it marks all read. */
    @Test
    public void latestOnlyPopupMarksEveryMessageRead() throws Exception {
        driver = new DriverAtWork();
        PreferenceManager.getDefaultSharedPreferences(driver.host.app).edit()
                .putBoolean(driver.host.app.getString(R.string.settings_driver_chat_single_message_key), true).commit();
        driver.online();
        UUID first = driver.host.server.sendChatMessage(driver.host.driverId, "Controller", "Pickup changed");
        Thread.sleep(5); // the newer message, by its send time
        UUID second = driver.host.server.sendChatMessage(driver.host.driverId, "Controller", "Call the office");
        driver.push("4");
        Dialog popup = DriverAtWork.dialog("Call the office");
        assertNotNull(popup);
        assertNull(DriverAtWork.text(popup.getWindow().getDecorView(), "Pickup changed"));
        DriverAtWork.press(popup, android.R.id.button2);

        assertTrue("both read marks sent", DriverAtWork.awaitTicking(() -> read(first) && read(second), 20000));
        ProgramHost.idle();
        assertNull("no chat opened", shadowOf(DriverAtWork.main()).peekNextStartedActivity());
    }

    /** Template-only sending: typing is blocked and a chosen template is what goes to the controller. */
    @Test
    public void templateOnlyChatSendsTheChosenTemplate() throws Exception {
        driver = new DriverAtWork("sendTemplatesOnly", true);
        driver.host.server.addChatTemplate(false, "Late", "Running 5 minutes late");
        driver.online();
        driver.menu("Chat");
        FragmentActivity chat = DriverAtWork.opened(DriverAtWork.main(), ChatActivity.class);
        View templates = chat.findViewById(R.id.baseChatFragment_templatesButton);
        assertTrue("templates offered", ProgramHost.await(() -> templates.getVisibility() == View.VISIBLE, 20000));
        EditText text = chat.findViewById(R.id.baseChatFragment_messageEditText);
        assertNull("typing blocked", text.getKeyListener());

        ProgramHost.click(templates);
        DriverAtWork.pickMenuItem(chat, "SHOW_CHAT_TEMPLATES", "Late");
        assertEquals("Running 5 minutes late", text.getText().toString());
        ProgramHost.click(chat.findViewById(R.id.baseChatFragment_sendButton));
        assertTrue("the server got the template", ProgramHost.await(() -> driver.host.server.getChat(driver.host.driverId).stream()
                .anyMatch(m -> "Running 5 minutes late".equals(m.get("message").getAsString())), 20000));
    }

    /** A send that fails (no server) keeps the typed text and gives the input back for another try. */
    @Test
    public void failedSendKeepsTheText() throws Exception {
        driver = new DriverAtWork();
        driver.online();
        driver.menu("Chat");
        FragmentActivity chat = DriverAtWork.opened(DriverAtWork.main(), ChatActivity.class);
        View send = chat.findViewById(R.id.baseChatFragment_sendButton);
        EditText text = chat.findViewById(R.id.baseChatFragment_messageEditText);
        assertTrue(ProgramHost.await(() -> chat.findViewById(R.id.baseChatFragment_sendMessageLayout).getVisibility() == View.VISIBLE, 20000));
        driver.host.server.stop();
        text.setText("Stuck in traffic");
        ProgramHost.click(send);

        assertTrue("input given back", ProgramHost.await(() -> send.isEnabled() && text.isEnabled(), 30000));
        assertEquals("Stuck in traffic", text.getText().toString());
        assertNull(DriverAtWork.text(chat.findViewById(android.R.id.list), "Stuck in traffic"));
    }

    /** Without sending allowed the popup offers no reply; its button still marks the message read. */
    @Test
    public void readOnlyPopupOffersNoReplyAndMarksRead() throws Exception {
        driver = new DriverAtWork("sendMessages", false);
        driver.online();
        UUID id = driver.host.server.sendChatMessage(driver.host.driverId, "Controller", "Depot closes at 6");
        driver.push("4");
        Dialog popup = DriverAtWork.dialog("Depot closes at 6");
        assertNotNull(popup);
        assertNull(DriverAtWork.text(popup.getWindow().getDecorView(), "Open chat"));
        DriverAtWork.press(popup, android.R.id.button1);
        assertTrue("read mark sent", DriverAtWork.awaitTicking(() -> read(id), 20000));
    }
}
