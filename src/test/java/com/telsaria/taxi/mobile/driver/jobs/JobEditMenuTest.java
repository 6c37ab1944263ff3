package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.UUID;
import java.util.stream.StreamSupport;

/**
 * E11, E15–E18, E21, E22, E26: what the driver changes on a job in progress through the job's edit
 * menu and the finisher, and what reaches the dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class JobEditMenuTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
        // the driver saves edits from the edit menu
        w.host.server.setting("autoCommit", true);
    }

    @After
    public void tearDown() {
        w.stop();
    }

    private String text(int id, Object... args) {
        return w.host.app.getString(id, args);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject paymentType(String name, String code, int kind) {
        JsonObject type = json("{\"name\":\"" + name + "\",\"code\":\"" + code
                + "\",\"position\":0,\"payInCar\":false,\"showFinalPrice\":false,\"available\":true}");
        type.addProperty("id", UUID.randomUUID().toString());
        if (kind > 0) type.addProperty("kind", kind);
        return type;
    }

    /** The job's account offers the payment types; the first is the job's. */
    private static void payableBy(JsonObject job, JsonObject... types) {
        JsonArray list = new JsonArray();
        for (JsonObject t : types) list.add(t);
        job.getAsJsonObject("account").add("paymentTypes", list);
        job.getAsJsonObject("price").add("paymentType", types[0].deepCopy());
        job.getAsJsonObject("price").add("actualPaymentType", types[0].deepCopy());
    }

    /** The price split between a main and an additional payment type. */
    private static void splitBetween(JsonObject job, JsonObject main, double mainAmount, JsonObject additional, double additionalAmount) {
        JsonArray split = new JsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("price", mainAmount);
        m.add("paymentType", main.deepCopy());
        JsonObject a = new JsonObject();
        a.addProperty("price", additionalAmount);
        a.add("paymentType", additional.deepCopy());
        split.add(m);
        split.add(a);
        job.getAsJsonObject("price").add("paymentTypesPrice", split);
    }

    private DialogFragment awaitDialog(FragmentActivity activity, String tag) {
        assertTrue(tag + " shown\n" + ProgramHost.describe(activity), ProgramHost.await(() -> JobAtWork.shown(activity, tag), 30000));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Picks the row showing the title in the list dialog under the tag, as the driver taps it. */
    private void pick(FragmentActivity activity, String tag, String title) {
        ListView list = ((AlertDialog) awaitDialog(activity, tag).getDialog()).getListView();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            View row = list.getAdapter().getView(i, null, list);
            String shown = item instanceof com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem
                    ? ((com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem) item).title : null;
            if (title.equals(shown) || JobAtWork.findText(row, title) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                ProgramHost.idle();
                return;
            }
            rows.append(shown != null ? shown : String.valueOf(item)).append("; ");
        }
        throw new AssertionError("no row \"" + title + "\" in " + tag + ": " + rows);
    }

    /** Checks the row of the single-choice list (the dialog's own or the given one). */
    private static void check(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))
                    || JobAtWork.findText(list.getAdapter().getView(i, null, list), title) != null) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                list.setItemChecked(i, true);
                ProgramHost.idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Saves the edits from the edit menu; the app confirms and the server's job is no longer modified. */
    private void saveChanges() {
        w.editMenu(text(R.string.jobEditorFragment_editMenu_commit));
        assertTrue("saved\n" + ProgramHost.describe(w.main()), ProgramHost.await(() -> ShadowToast.showedToast(text(R.string.jobEditorFragment_commit_successMsg))
                || ShadowToast.showedToast(text(R.string.jobEditorFragment_recalculate_newPriceMsg)), 30000));
    }

    /** Opens the job screen from the main screen's job details button. */
    private FragmentActivity jobScreen() {
        ProgramHost.click(w.main().findViewById(R.id.mainActivity_jobDetailsButton));
        FragmentActivity screen = ProgramHost.next(w.main());
        assertTrue(screen instanceof DoingJobDetailsActivity);
        return screen;
    }

    /** Picks the item of the job's edit menu on the job screen (its edit button). */
    private void editMenu(FragmentActivity screen, String title) {
        assertTrue("edit button shown\n" + ProgramHost.describe(screen), ProgramHost.await(() -> {
            View edit = screen.findViewById(R.id.baseEditJobDetailsActivity_editButton);
            return edit != null && edit.getVisibility() == View.VISIBLE;
        }, 30000));
        ProgramHost.click(screen.findViewById(R.id.baseEditJobDetailsActivity_editButton));
        pick(screen, "EDIT_MENU", title);
    }

    private void answer(FragmentActivity activity, String tag, int buttonId) {
        awaitDialog(activity, tag);
        assertTrue(ProgramHost.pressDialogButton(activity, tag, buttonId));
    }

    private void awaitSaved() {
        assertTrue("saved", ProgramHost.await(() -> ShadowToast.showedToast(text(R.string.jobEditorFragment_commit_successMsg))
                || ShadowToast.showedToast(text(R.string.jobEditorFragment_recalculate_newPriceMsg)), 30000));
    }

    private JsonObject serverPrice() {
        return w.serverJob().getAsJsonObject("price");
    }

    // ------------------------------------------------------------------------------------------

    /** E11: on the way to an airport pickup the driver checks the ETA against the server's; a repeat inside the threshold is refused. */
    @Test
    public void checkEtaUpdatesTheJobTime() {
        w.host.server.setting("enableCheckEta", true);
        w.host.server.setting("etaRepeatCheckThreshold", 10);
        w.login().allocate(12.5, job -> job.getAsJsonArray("stops").get(0).getAsJsonObject()
                .getAsJsonObject("address").addProperty("type", 1));
        w.hot(20);
        // the driver is 0.1° south of the pickup: the server works out the ETA from there
        w.host.gpsAt(JobAtWork.PICKUP_LAT - 0.1, JobAtWork.PICKUP_LNG);
        assertTrue("server knows the position", ProgramHost.await(() -> w.host.server.getPosition(w.host.driverId) != null, 40000));

        w.editMenu(text(R.string.jobEditorFragment_editMenu_checkEta));
        assertTrue("ETA updated shown", ProgramHost.await(() -> ShadowToast.showedToast(text(R.string.jobEditorFragment_checkEta_etaUpdatedMsg)), 30000));

        // a second check inside the threshold is refused without asking the server
        ShadowToast.reset();
        w.editMenu(text(R.string.jobEditorFragment_editMenu_checkEta));
        assertTrue("refused within the threshold: " + ShadowToast.getTextOfLatestToast(), String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(text(R.string.jobEditorFragment_checkEta_repeatFailedMsg, "").replace("()", "")));
        assertFalse(ShadowToast.showedToast(text(R.string.jobEditorFragment_checkEta_etaUpdatedMsg)));
        assertFalse(ShadowToast.showedToast(text(R.string.jobEditorFragment_checkEta_confirmedMsd)));
    }

    /** E15, E20: on the job screen the driver adds an extra from the dispatcher's templates, saves, removes it and saves. */
    @Test
    public void extraIsAddedAndRemoved() {
        w.host.server.setting("addExtras", true);
        w.login().allocate(12.5, job -> job.getAsJsonObject("additionalInfo").getAsJsonArray("extraTemplates").add(
                json("{\"name\":\"Luggage\",\"defaultAmount\":3.0,\"available\":true,\"fixed\":false}")));
        w.hot(20);
        // the main screen's edit menu offers it too (its editor is made anew for the job)
        w.editMenu(text(R.string.jobEditorFragment_editMenu_addExtra));
        w.answer("EDIT_EXTRA", android.R.id.button2);
        FragmentActivity screen = jobScreen();

        editMenu(screen, text(R.string.jobEditorFragment_editMenu_addExtra));
        DialogFragment extra = awaitDialog(screen, "EDIT_EXTRA");
        ((EditText) view(extra).findViewById(R.id.jobEditorFragment_extraAmountEditText)).setText("4.50");
        answer(screen, "EDIT_EXTRA", android.R.id.button1);
        // the job screen saves edits at once (auto-commit)
        awaitSaved();
        JsonObject added = serverPrice().getAsJsonArray("extras").get(0).getAsJsonObject();
        assertEquals(4.5, added.get("amount").getAsDouble(), 0.001);
        assertEquals(w.serverJob().getAsJsonObject("additionalInfo").getAsJsonArray("extraTemplates").get(0).getAsJsonObject()
                .get("id").getAsString(), added.get("jobExtraTemplate").getAsString());
        assertEquals("priced with the extra", 17.0, serverPrice().get("totalPrice").getAsDouble(), 0.001);

        ShadowToast.reset();
        editMenu(screen, text(R.string.jobEditorFragment_editMenu_removeExtra));
        answer(screen, "REMOVE_EXTRAS", android.R.id.button1);
        answer(screen, "REMOVE_EXTRA", android.R.id.button1);
        awaitSaved();
        assertTrue("extra deleted on the server", serverPrice().getAsJsonArray("extras").get(0).getAsJsonObject().get("deleted").getAsBoolean());
        assertEquals(12.5, serverPrice().get("totalPrice").getAsDouble(), 0.001);
    }

    /** E16: the driver adds a new passenger with a validated phone and removes the booked one. */
    @Test
    public void passengerIsAddedAndRemoved() {
        w.host.server.setting("addPassengers", true);
        w.host.server.setting("removePredefinedPassengers", true);
        w.login().allocate(12.5, job -> job.getAsJsonObject("account").addProperty("allowAddPassengers", true));
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_addPassenger));
        DialogFragment lookup = awaitDialog(w.main(), "LOOKUP_PASSENGERS");
        ((TextView) view(lookup).findViewById(R.id.lookupPassenger_dropdown)).setText("Alex New");
        w.answer("LOOKUP_PASSENGERS", android.R.id.button1);
        DialogFragment phone = awaitDialog(w.main(), "PASSENGER_PHONE_PROMPT");
        ((EditText) view(phone).findViewById(R.id.enterTextDialogFragment_editText)).setText("+44 7700 900777");
        w.answer("PASSENGER_PHONE_PROMPT", android.R.id.button1);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_removePassenger));
        check(((AlertDialog) awaitDialog(w.main(), "REMOVE_PASSENGER_LIST").getDialog()).getListView(), "Sam Rider");
        w.answer("REMOVE_PASSENGER_LIST", android.R.id.button1);
        w.answer("REMOVE_PASSENGER_CONFIRM", android.R.id.button1);
        saveChanges();

        JsonObject added = passenger("Alex New");
        assertNotNull("new passenger on the server: " + w.serverJob().get("passengers"), added);
        assertEquals("the validated number", "+447700900777", added.get("phone").getAsString());
        assertFalse(added.get("deleted").getAsBoolean());
        assertTrue("booked passenger removed", passenger("Sam Rider").get("deleted").getAsBoolean());
    }

    private JsonObject passenger(String name) {
        return StreamSupport.stream(w.serverJob().getAsJsonArray("passengers").spliterator(), false)
                .map(p -> p.getAsJsonObject()).filter(p -> p.has("name") && name.equals(p.get("name").getAsString()))
                .findFirst().orElse(null);
    }

    /** E17: the driver changes the payment type from cash to card; the server gets the new type. */
    @Test
    public void paymentTypeIsChanged() {
        w.host.server.setting("editPaymentType", true);
        w.login().allocate(12.5, job -> payableBy(job, paymentType("Cash", "CASH", 1), paymentType("Card", "CARD", 1)));
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_paymentType));
        DialogFragment types = awaitDialog(w.main(), "EDIT_PAYMENT_TYPE");
        check(view(types).findViewById(R.id.paymentTypeListFragment_listView), "Card");
        w.answer("EDIT_PAYMENT_TYPE", android.R.id.button1);
        saveChanges();
        assertEquals("CARD", serverPrice().getAsJsonObject("paymentType").get("code").getAsString());
    }

    /** E17: with a split price the driver changes only the additional payment type. */
    @Test
    public void splitPaymentAdditionalTypeIsChanged() {
        w.host.server.setting("editPaymentType", true);
        JsonObject cash = paymentType("Cash", "CASH", 1), card = paymentType("Card", "CARD", 2);
        w.login().allocate(12.5, job -> {
            payableBy(job, cash, card, paymentType("Invoice", "INVOICE", 0));
            splitBetween(job, cash, 10.0, card, 2.5);
        });
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_paymentType));
        DialogFragment types = awaitDialog(w.main(), "EDIT_PAYMENT_TYPE");
        View invoice = JobAtWork.findText(view(types), "Invoice");
        assertNotNull("the additional types offered", invoice);
        assertTrue("the main type is not offered", JobAtWork.findText(view(types).findViewById(R.id.additionalPaymentSelectionList), "Cash") == null);
        ProgramHost.click(invoice);
        w.answer("EDIT_PAYMENT_TYPE", android.R.id.button1);
        saveChanges();

        JsonArray split = serverPrice().getAsJsonArray("paymentTypesPrice");
        assertEquals(2, split.size());
        assertTrue("split now cash and invoice: " + split, split.toString().contains("\"CASH\"") && split.toString().contains("\"INVOICE\"")
                && !split.toString().contains("\"CARD\""));
    }

    /** E18: the driver sets the as-directed hours of the job; the server gets the new time. */
    @Test
    public void asDirectedHoursAreSet() {
        w.host.server.setting("setWorkingHours", true);
        w.login().allocate(12.5, job -> job.addProperty("asDirectedHours", clock(2, 0)));
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_workingHours));
        DialogFragment hours = awaitDialog(w.main(), "AS_DIRECTED_TIME");
        android.widget.TimePicker picker = view(hours).findViewById(R.id.timePicker);
        assertEquals("starts from the booked hours", 2, (int) picker.getCurrentHour());
        picker.setCurrentHour(3);
        picker.setCurrentMinute(30);
        w.answer("AS_DIRECTED_TIME", android.R.id.button1);
        saveChanges();
        assertEquals(clock(3, 30), w.serverJob().get("asDirectedHours").getAsLong());
    }

    /** A duration as the app keeps it: the time of day on the first day of the epoch. */
    private static long clock(int hours, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        return calendar.getTimeInMillis();
    }

    /** E21: a payment type that needs the meter price: finishing asks for it and the server prices by it. */
    @Test
    public void meterPriceIsAskedAtFinish() {
        w.login().allocate(12.5, job -> {
            JsonObject metered = paymentType("Metered", "CASH", 1);
            metered.addProperty("requireMeterPrice", true);
            payableBy(job, metered);
            job.getAsJsonObject("price").addProperty("isDriverMeterPrice", true);
        });
        w.toPassengerOnBoard();
        w.hotButton().performLongClick();
        DialogFragment meter = awaitDialog(w.main(), "ENTER_METER_PRICE");
        ((EditText) view(meter).findViewById(R.id.jobFinisherFragment_meterPriceEditText)).setText("23.40");
        w.answer("ENTER_METER_PRICE", android.R.id.button1);
        assertTrue("price updated shown", ProgramHost.await(() -> ShadowToast.showedToast(text(R.string.jobEditorFragment_meterPriceDialog_priceUpdatedToast)), 30000));
        assertEquals(23.4, serverPrice().get("meterPrice").getAsDouble(), 0.001);
        assertEquals("priced by the meter", 23.4, serverPrice().get("totalPrice").getAsDouble(), 0.001);
        w.finishJob();
    }

    /** E22: on a line job the driver picks a voucher account and one of its services; the server gets both. */
    @Test
    public void lineJobAccountAndServiceAreChanged() {
        shadowOf(w.host.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        // the job screen stays open with the passenger on board while "at drop off" is its next step
        w.host.server.setting("enableAtDropOff", true);
        w.login();
        // the dispatcher's account that needs a voucher, with two services
        w.host.server.addJob(json("{\"number\":\"J-200\",\"account\":{\"name\":\"Acme Corp\",\"voucherIsRequired\":true,"
                + "\"paymentTypes\":[],\"availableServices\":[{\"name\":\"Saloon\",\"code\":\"SAL\",\"type\":10},"
                + "{\"name\":\"Executive\",\"code\":\"EXE\",\"type\":10}]}}"));
        // the app takes a line job straight to passenger on board
        w.allocate(12.5, job -> job.addProperty("lineJob", true));
        assertTrue(ProgramHost.await(() -> w.serverStatus() == 40, 30000));

        FragmentActivity screen = jobScreen();
        assertTrue("voucher accounts loaded", ProgramHost.await(() ->
                ((com.telsaria.taxi.mobile.driver.ui.activities.job.BaseEditJobDetailsActivity) screen).getVoucherRequiredAccounts() != null, 30000));
        editMenu(screen, text(R.string.jobEditorFragment_editMenu_changeAccount));
        pick(screen, "SELECT_ACCOUNT_FOR_LINE_JOB", "Acme Corp");
        pick(screen, "AVAILABLE_SERVICES_FOR_LINE_JOB", "Executive");

        assertTrue("server got the account and service: " + w.serverJob().get("account"), ProgramHost.await(() ->
                "Acme Corp".equals(w.serverJob().getAsJsonObject("account").get("name").getAsString())
                        && "EXE".equals(w.serverJob().getAsJsonObject("service").get("code").getAsString()), 30000));
    }

    /** E26: finishing a job paid partly in cash and partly by card terminal reminds the driver of both amounts. */
    @Test
    public void splitPaymentReminderAtFinish() {
        JsonObject cash = paymentType("Cash", "CASH", 1), pos = paymentType("Card terminal", "POS", 2);
        w.login().allocate(12.5, job -> {
            payableBy(job, cash, pos);
            splitBetween(job, cash, 10.0, pos, 2.5);
        });
        w.toPassengerOnBoard();
        w.hotButton().performLongClick();
        DialogFragment reminder = awaitDialog(w.main(), "SPLIT_PAYMENT_REMINDER");
        String shown = describeText(view(reminder));
        assertTrue(shown, shown.contains(text(R.string.jobFinisherFragment_splitPaymentDialog_cashMsg, PriceUtils.getFormattedPrice("EUR", 10.0))));
        assertTrue(shown, shown.contains(text(R.string.jobFinisherFragment_splitPaymentDialog_posReminderMsg, PriceUtils.getFormattedPrice("EUR", 2.5))));
        assertEquals("nothing finished before the driver confirms", 0, w.performed(14));
        ProgramHost.click(view(reminder).findViewById(R.id.splittedPaymentDialogButton));
        confirmFinish();
    }

    // ------------------------------------------------------------------------------------------
    // the rules the edits rest on

    /**
     * E16: an account that allows only its own passengers: a listed name is added at once with the
     * account's phone, an unlisted one is refused without asking for a phone.
     */
    @Test
    public void accountPassengersMustBeListed() {
        w.host.server.setting("addPassengers", true);
        w.login().allocate(12.5, job -> {
            job.getAsJsonObject("account").addProperty("allowAddPassengers", true);
            job.getAsJsonObject("account").addProperty("passengersMustBeInList", true);
        });
        w.host.server.addAccountPassenger(UUID.fromString(w.serverJob().getAsJsonObject("account").get("id").getAsString()),
                "Kim Lee", "+447700900555");
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_addPassenger));
        ((TextView) view(awaitDialog(w.main(), "LOOKUP_PASSENGERS")).findViewById(R.id.lookupPassenger_dropdown)).setText("Stranger");
        w.answer("LOOKUP_PASSENGERS", android.R.id.button1);
        assertTrue(ProgramHost.await(() -> ShadowToast.showedToast(text(R.string.jobEditorFragment_addPassenger_lookupDialog_passengersMustBeInListMsg)), 10000));
        assertFalse("no phone asked", JobAtWork.shown(w.main(), "PASSENGER_PHONE_PROMPT"));

        w.editMenu(text(R.string.jobEditorFragment_editMenu_addPassenger));
        ((TextView) view(awaitDialog(w.main(), "LOOKUP_PASSENGERS")).findViewById(R.id.lookupPassenger_dropdown)).setText("Kim Lee");
        w.answer("LOOKUP_PASSENGERS", android.R.id.button1);
        assertFalse("no phone asked", JobAtWork.shown(w.main(), "PASSENGER_PHONE_PROMPT"));
        saveChanges();
        assertEquals("+447700900555", passenger("Kim Lee").get("phone").getAsString());
        assertTrue("the unlisted name never reached the server", passenger("Stranger") == null);
    }

    /** E16: a number the server cannot validate is refused and asked again; nothing is saved. */
    @Test
    public void invalidPhoneIsAskedAgain() {
        w.host.server.setting("addPassengers", true);
        w.login().allocate(12.5, job -> job.getAsJsonObject("account").addProperty("allowAddPassengers", true));
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_addPassenger));
        ((TextView) view(awaitDialog(w.main(), "LOOKUP_PASSENGERS")).findViewById(R.id.lookupPassenger_dropdown)).setText("Alex New");
        w.answer("LOOKUP_PASSENGERS", android.R.id.button1);
        ((EditText) view(awaitDialog(w.main(), "PASSENGER_PHONE_PROMPT")).findViewById(R.id.enterTextDialogFragment_editText)).setText("12");
        w.answer("PASSENGER_PHONE_PROMPT", android.R.id.button1);
        assertTrue(ProgramHost.await(() -> ShadowToast.showedToast(text(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_invalidNumber)), 30000));
        EditText again = view(awaitDialog(w.main(), "PASSENGER_PHONE_PROMPT")).findViewById(R.id.enterTextDialogFragment_editText);
        assertEquals("the typed number kept for correction", "12", again.getText().toString());
        assertTrue(passenger("Alex New") == null);
    }

    /** E15, E18: an extra without an amount and working hours over the dispatcher's limit are refused; nothing is saved. */
    @Test
    public void outOfRangeEditsAreRefused() {
        w.host.server.setting("addExtras", true);
        w.host.server.setting("setWorkingHours", true);
        w.host.server.setting("maxAsDirectedMinutes", 120);
        w.login().allocate(12.5, job -> {
            job.getAsJsonObject("additionalInfo").getAsJsonArray("extraTemplates").add(
                    json("{\"name\":\"Luggage\",\"available\":true,\"fixed\":false}"));
            job.addProperty("asDirectedHours", clock(1, 0));
        });
        w.hot(20);
        FragmentActivity screen = jobScreen();

        editMenu(screen, text(R.string.jobEditorFragment_editMenu_addExtra));
        answer(screen, "EDIT_EXTRA", android.R.id.button1);
        assertTrue(ShadowToast.showedToast(text(R.string.jobEditorFragment_editExtraDialog_amount_emptyMsg)));

        editMenu(screen, text(R.string.jobEditorFragment_editMenu_workingHours));
        android.widget.TimePicker picker = view(awaitDialog(screen, "AS_DIRECTED_TIME")).findViewById(R.id.timePicker);
        picker.setCurrentHour(2);
        picker.setCurrentMinute(1);
        answer(screen, "AS_DIRECTED_TIME", android.R.id.button1);
        assertTrue(ShadowToast.showedToast(text(R.string.jobEditorFragment_asDirectedTimeDialog_maxMinsMsg)));
        assertEquals("server keeps the booked hours", clock(1, 0), w.serverJob().get("asDirectedHours").getAsLong());
        assertTrue("nothing extra on the server", serverPrice().getAsJsonArray("extras").size() == 0);
    }

    /** E17: a payment type that asks for a reference cannot be chosen for a job without references. */
    @Test
    public void paymentTypeNeedingAReferenceIsBlocked() {
        w.host.server.setting("editPaymentType", true);
        JsonObject account = paymentType("Account", "ACCOUNT", 1);
        account.addProperty("askReference", true);
        w.login().allocate(12.5, job -> payableBy(job, paymentType("Cash", "CASH", 1), account));
        w.hot(20);

        w.editMenu(text(R.string.jobEditorFragment_editMenu_paymentType));
        DialogFragment types = awaitDialog(w.main(), "EDIT_PAYMENT_TYPE");
        check(view(types).findViewById(R.id.paymentTypeListFragment_listView), "Account");
        assertFalse("OK disabled", ((AlertDialog) types.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
        assertEquals(View.VISIBLE, view(types).findViewById(R.id.paymentTypeListFragment_warningTextView).getVisibility());
        check(view(types).findViewById(R.id.paymentTypeListFragment_listView), "Cash");
        assertTrue("OK again for cash", ((AlertDialog) types.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    /** Confirms the finish the finisher asks for; the server finishes the job. */
    private void confirmFinish() {
        DialogFragment confirm = awaitDialog(w.main(), "FINISH_JOB_CONFIRM");
        View finish = JobAtWork.findText(view(confirm), text(R.string.finishJobConfirm_plannedStatus_finish));
        assertNotNull("finish button", finish);
        ProgramHost.click(finish);
        assertTrue("server finished the job (is " + w.serverStatus() + ")", ProgramHost.await(() -> w.serverStatus() == 70, 30000));
    }

    /** All the texts the view shows, one a line. */
    private static String describeText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
