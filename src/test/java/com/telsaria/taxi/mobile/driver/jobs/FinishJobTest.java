package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5, E20, E24, E25: the driver finishes the job, with the final price when the payment type shows it. */
@RunWith(RobolectricTestRunner.class)
public class FinishJobTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
        w.login();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /** E5, E20, E24: finishing reports the drop-off, commits the price and finishes; the app drops the job. */
    @Test
    public void finishReportsDropOffCommitsAndFinishes() {
        w.allocate(12.5).toPassengerOnBoard();
        w.finishJob();
        assertEquals("JOB_FINISHED sent once", 1, w.performed(14));
        assertTrue("went through at drop off", w.serverJob().getAsJsonArray("executionHistory").toString().contains("\"status\":65"));
        assertTrue("price committed", w.serverJob().getAsJsonObject("price").get("recalculated").getAsBoolean());
        assertTrue("job gone from the main screen\n" + ProgramHost.describe(w.main()), ProgramHost.await(w::jobGone, 30000));
    }

    /** E25: a payment type that shows the final price: the driver sees it and confirms it paid. */
    @Test
    public void finalPriceIsShownAndConfirmedPaid() {
        // the dispatcher's payment type asks for the final price
        w.allocate(12.5, job -> {
            JsonObject price = job.getAsJsonObject("price");
            price.getAsJsonObject("paymentType").addProperty("showFinalPrice", true);
            price.getAsJsonObject("actualPaymentType").addProperty("showFinalPrice", true);
            job.getAsJsonObject("account").getAsJsonArray("paymentTypes").get(0).getAsJsonObject()
                    .addProperty("showFinalPrice", true);
        });
        w.toPassengerOnBoard();
        w.finishJob();
        w.answer("FINAL_PRICE", android.R.id.button1);
        assertTrue("server got JOB_PAID", ProgramHost.await(() -> w.serverJob().getAsJsonObject("price").has("paid")
                && w.serverJob().getAsJsonObject("price").get("paid").getAsBoolean(), 30000));
    }
}
