package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/** E30-E32: the passenger's signature, job photos and the meeting board. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SignaturePhotosTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
        w.host.server.setting("addJobPhotos", true);
        w.host.server.setting("showMeetingBoard", true);
        // the phone has a camera and a camera app
        shadowOf(w.host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(w.host.app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(w.host.app.getPackageManager()).addIntentFilterForActivity(camera, cameraFilter());
        w.login();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /**
     * E30: a parcel the passenger hands over at pickup needs their signature before "on board":
     * the driver's "on board" opens the signature screen, the passenger signs, the server gets the
     * signature and the job goes on board.
     */
    @Test
    public void signatureIsTakenBeforeOnBoard() {
        Intent opened = signatureAskedBeforeOnBoard();
        FragmentActivity sign = ProgramHost.next(w.main());
        TextView next = sign.findViewById(R.id.signatureActivity_continueButton);
        assertEquals(sign.getString(R.string.doingJobActivity_caption_fsm_DRIVER_PASSENGER_ON_BOARD), next.getText().toString());
        View pad = canvas(sign.findViewById(R.id.signatureTabFragment_signBox));
        assertNotNull("signature pad shown\n" + ProgramHost.describe(sign), pad);
        draw(pad);
        next.performLongClick();
        assertTrue("the screen closes signed", ProgramHost.await(sign::isFinishing, 30000));
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        JsonObject signature = firstPassenger(w.serverJob()).getAsJsonObject("signature");
        assertTrue("server has the signature", signature.get("uploaded").getAsBoolean()
                && signature.getAsJsonArray("signatureMethods").get(0).getAsJsonObject().get("uploaded").getAsBoolean());
        assertEquals("still at pickup until signed", 30, w.serverStatus());
        shadowOf(w.main()).receiveResult(opened, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        assertTrue("server has the job on board (is " + w.serverStatus() + ")",
                ProgramHost.await(() -> w.serverStatus() == 40, 30000));
    }

    /**
     * E31, with its rule: the driver photographs the job from the edit menu; a shot the camera
     * brings back without a picture is dropped, the next one is uploaded and listed. (The
     * program fixes its photo folder at its first use, as a process does; under Robolectric each
     * test has a new files folder, which the file provider serves, so this is the class's first
     * test: see the method order.)
     */
    @Test
    public void attachedPhotoIsUploadedAndACancelledOneIsNot() throws Exception {
        w.allocate(12.5).hot(20);
        w.editMenu(w.main().getString(R.string.jobEditorFragment_editMenu_attachPhoto));
        awaitStarted(w.main(), JobPhotosActivity.class.getName());
        FragmentActivity photos = ProgramHost.next(w.main());
        ProgramHost.click(photos.findViewById(R.id.jobPhotosFragment_addPhotoButton));
        grantAsked(photos);
        shadowOf(photos).receiveResult(awaitCapture(photos), Activity.RESULT_CANCELED, null);
        ProgramHost.await(() -> false, 1000);
        assertEquals("nothing uploaded", 0, photoCount());
        assertTrue("no photos listed", photos.findViewById(R.id.jobPhotosFragment_noPhotosTextView).isShown());
        ProgramHost.click(photos.findViewById(R.id.jobPhotosFragment_addPhotoButton));
        Intent capture = awaitCapture(photos);
        shoot(capture);
        shadowOf(photos).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue("server has the photo", ProgramHost.await(() -> photoCount() == 1, 30000));
        assertTrue("the photo is listed", ProgramHost.await(() -> !photos.findViewById(R.id.jobPhotosFragment_noPhotosTextView).isShown(), 30000));
    }

    /** E32: at pickup the driver shows the passenger's name board with the company logo. */
    @Test
    public void meetingBoardShowsNameAndLogo() throws Exception {
        byte[] png = png();
        w.host.server.addFile("logo.png", png);
        Intent opened = openMeetingBoard("logo.png");
        FragmentActivity board = ProgramHost.next(w.main());
        assertEquals("SAM RIDER", ((TextView) board.findViewById(R.id.meetingBoardActivity_nameTextView)).getText().toString());
        java.io.File logo = new java.io.File(((MeetingBoard) opened.getSerializableExtra("MEETING_BOARD")).logoFile);
        assertTrue("the server's logo was downloaded", logo.isFile()
                && java.util.Arrays.equals(png, java.nio.file.Files.readAllBytes(logo.toPath())));
        assertEquals("logo shown", View.VISIBLE, board.findViewById(R.id.meetingBoardActivity_logoImageView).getVisibility());
    }

    /**
     * E30 (pewin): the dispatcher's price asks for the signature screen: finishing opens it, the
     * passenger signs, the server gets the signature and the finish then goes through.
     */
    @Test
    public void signatureIsTakenAtTheFinishWhenThePriceAsks() {
        w.allocate(12.5, job -> {
            firstPassenger(job).add("signature", signature("SIGNATURE"));
            job.getAsJsonObject("price").addProperty("showSignatureScreen", true);
        });
        w.toPassengerOnBoard();
        w.hotButton().performLongClick();
        Intent opened = awaitStarted(w.main(), SignatureActivity.class.getName());
        FragmentActivity sign = ProgramHost.next(w.main());
        View pad = canvas(sign.findViewById(R.id.signatureTabFragment_signBox));
        assertNotNull("signature pad shown\n" + ProgramHost.describe(sign), pad);
        draw(pad);
        sign.findViewById(R.id.signatureActivity_continueButton).performLongClick();
        assertTrue("the screen closes signed", ProgramHost.await(sign::isFinishing, 30000));
        assertTrue("server has the signature", firstPassenger(w.serverJob()).getAsJsonObject("signature").get("uploaded").getAsBoolean());
        shadowOf(w.main()).receiveResult(opened, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        w.pressFinish(); // signed, the finish goes on
        assertTrue("finished", ProgramHost.await(() -> w.serverStatus() == 70, 30000));
    }

    /**
     * E30: an account that needs a voucher: finishing opens the signature screen, the driver
     * photographs the voucher, the server gets it and the finish then goes through.
     */
    @Test
    public void voucherPhotoIsUploadedBeforeTheFinish() throws Exception {
        Intent opened = voucherAsked();
        FragmentActivity sign = ProgramHost.next(w.main());
        photographVoucher(sign);
        sign.findViewById(R.id.signatureActivity_continueButton).performLongClick();
        assertTrue("the screen closes", ProgramHost.await(sign::isFinishing, 30000));
        assertTrue("server has the voucher", w.serverJob().getAsJsonObject("account").get("voucherUploaded").getAsBoolean());
        shadowOf(w.main()).receiveResult(opened, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        w.pressFinish(); // signed, the finish goes on
        assertTrue("finished", ProgramHost.await(() -> w.serverStatus() == 70, 30000));
    }

    /** E30 rule: the voucher photo, shown full screen and closed with the back key, stays closed when the screen is built anew. */
    @Test
    public void voucherPhotoClosedWithTheBackKeyStaysClosed() throws Exception {
        voucherAsked();
        FragmentActivity sign = ProgramHost.next(w.main());
        photographVoucher(sign);
        ProgramHost.click(sign.findViewById(R.id.signatureFragment_voucherPhotoImageView));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue("photo shown", viewer.isShowing());
        viewer.onBackPressed();
        ProgramHost.idle();
        sign.recreate();
        ProgramHost.idle();
        assertFalse("photo stays closed", ShadowDialog.getLatestDialog().isShowing());
    }

    /** An account that needs a voucher: on board, the finish opens the signature screen; its intent, left to be started. */
    private Intent voucherAsked() {
        w.allocate(12.5, job -> {
            JsonObject account = job.getAsJsonObject("account");
            account.addProperty("voucherIsRequired", true);
            account.addProperty("voucherUploaded", false);
            account.getAsJsonArray("paymentTypes").get(0).getAsJsonObject().addProperty("code", "INVOICE");
            job.getAsJsonObject("price").getAsJsonObject("paymentType").addProperty("code", "INVOICE");
            job.getAsJsonObject("price").getAsJsonObject("actualPaymentType").addProperty("code", "INVOICE");
        });
        w.toPassengerOnBoard();
        w.hotButton().performLongClick();
        return awaitStarted(w.main(), SignatureActivity.class.getName());
    }

    /** The driver photographs the voucher on the signature screen. */
    private void photographVoucher(FragmentActivity sign) throws Exception {
        View voucher = sign.findViewById(R.id.signatureActivity_takeVoucherButton);
        assertTrue("voucher asked for\n" + ProgramHost.describe(sign), voucher.isShown());
        voucher.performLongClick();
        ProgramHost.idle();
        grantAsked(sign);
        Intent capture = awaitCapture(sign);
        shoot(capture);
        shadowOf(sign).receiveResult(capture, Activity.RESULT_OK, null);
        ProgramHost.idle();
    }

    /**
     * A parcel the passenger hands over at pickup: at the pickup the driver's "on board" asks for
     * the signature screen; its intent, left to be started.
     */
    private Intent signatureAskedBeforeOnBoard() {
        w.allocate(12.5, job -> {
            JsonObject dropOff = new JsonObject();
            dropOff.add("id", job.getAsJsonArray("stops").get(0).getAsJsonObject().get("id"));
            firstPassenger(job).add("dropOff", dropOff);
            firstPassenger(job).add("signature", signature("SIGNATURE"));
        });
        w.hot(20);
        w.hot(30);
        w.hotButton().performLongClick();
        return awaitStarted(w.main(), SignatureActivity.class.getName());
    }

    /** E30 rule: "on board" with the pad left empty: the screen refuses and sends nothing. */
    @Test
    public void emptySignatureIsRefused() {
        signatureAskedBeforeOnBoard();
        FragmentActivity sign = ProgramHost.next(w.main());
        sign.findViewById(R.id.signatureActivity_continueButton).performLongClick();
        ProgramHost.idle();
        assertEquals(sign.getString(R.string.signatureFragment_emptySignatureNotAllowedMsg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("the screen stays", !sign.isFinishing());
        assertTrue("nothing sent", !firstPassenger(w.serverJob()).getAsJsonObject("signature").get("uploaded").getAsBoolean());
        assertEquals("still at pickup", 30, w.serverStatus());
    }

    /** E32 rule: the logo can't be downloaded: the board still opens, with the name and no logo. */
    @Test
    public void meetingBoardWithoutItsLogoShowsTheName() {
        Intent opened = openMeetingBoard("missing.png");
        FragmentActivity board = ProgramHost.next(w.main());
        assertEquals("SAM RIDER", ((TextView) board.findViewById(R.id.meetingBoardActivity_nameTextView)).getText().toString());
        assertTrue("no logo file", !new java.io.File(((MeetingBoard) opened.getSerializableExtra("MEETING_BOARD")).logoFile).isFile());
    }

    /** A job whose passenger has a name board with the logo file; at pickup the driver opens the board from the menu. */
    private Intent openMeetingBoard(String logoFile) {
        w.allocate(12.5, job -> {
            JsonObject board = new JsonObject();
            board.addProperty("text", "SAM RIDER");
            board.addProperty("logoFile", logoFile);
            firstPassenger(job).add("meetingBoard", board);
        });
        w.hot(20);
        w.hot(30);
        w.menu(w.main().getString(R.string.mainActivity_menu_meetingBoard));
        return awaitStarted(w.main(), MeetingBoardActivity.class.getName());
    }

    private static IntentFilter cameraFilter() {
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    private static JsonObject firstPassenger(JsonObject job) {
        return job.getAsJsonArray("passengers").get(0).getAsJsonObject();
    }

    /** A passenger's signature that needs the one method. */
    private static JsonObject signature(String method) {
        JsonObject m = new JsonObject();
        m.addProperty("type", method);
        m.addProperty("required", true);
        m.addProperty("uploaded", false);
        m.addProperty("skipped", false);
        JsonArray methods = new JsonArray();
        methods.add(m);
        JsonObject s = new JsonObject();
        s.addProperty("finalizeJob", true);
        s.addProperty("required", true);
        s.addProperty("uploaded", false);
        s.add("signatureMethods", methods);
        return s;
    }

    private int photoCount() {
        return w.host.server.getJobPhotos(w.jobId).size();
    }

    /** The drawing view in the box (the pad the passenger signs on). */
    private static View canvas(View box) {
        if (box instanceof ViewGroup && ((ViewGroup) box).getChildCount() > 0) {
            return ((ViewGroup) box).getChildAt(((ViewGroup) box).getChildCount() - 1);
        }
        return null;
    }

    /** A stroke across the pad, as a finger draws it. */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 30, 0));
        ProgramHost.idle();
    }

    /** Waits until the activity started one of the class; returns that intent, left to be started. */
    static Intent awaitStarted(Activity from, String className) {
        assertTrue(className + " started\n" + ProgramHost.describe((FragmentActivity) from), ProgramHost.await(() -> {
            for (Intent i; (i = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) return true;
            }
            return false;
        }, 30000));
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Waits for the camera's capture intent the activity started, the file to write in its extra. */
    private static Intent awaitCapture(Activity from) {
        assertTrue("camera started\n" + ProgramHost.describe((FragmentActivity) from), ProgramHost.await(() -> {
            for (Intent i; (i = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) return true;
            }
            return false;
        }, 30000));
        return shadowOf(from).getNextStartedActivity();
    }

    /** The camera app's part: writes a picture where the capture intent asks. */
    private void shoot(Intent capture) throws Exception {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = w.host.app.getContentResolver().openOutputStream(output)) {
            out.write(jpeg());
        }
    }

    /** The system's permission dialog: grants what the activity asked for. */
    private void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return; // granted before
        }
        shadowOf(w.host.app).grantPermissions(request.requestedPermissions);
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        ProgramHost.idle();
    }

    private static byte[] jpeg() {
        return picture(Bitmap.CompressFormat.JPEG);
    }

    private static byte[] png() {
        return picture(Bitmap.CompressFormat.PNG);
    }

    private static byte[] picture(Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }
}
