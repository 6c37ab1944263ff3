package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.PrebooksHeatZoneListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Section H5: the prebook heat zones. */
@RunWith(RobolectricTestRunner.class)
public class PrebookZonesTest {

    private DriverAtWork driver;

    @Before
    public void setUp() throws Exception {
        driver = new DriverAtWork("displayPrebooksHeatZoneArea", true);
        driver.online();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** H5: the zone list counts the waiting jobs in each zone, and a tap opens the zone. */
    @Test
    public void zoneListCountsJobsAndOpensTheZone() {
        driver.host.server.addZone("City", 51.50, -0.14, 51.50, -0.06, 51.53, -0.06, 51.53, -0.14);
        driver.host.server.addZone("Heathrow", 51.46, -0.49, 51.46, -0.42, 51.48, -0.42, 51.48, -0.49);
        driver.host.server.addJob("P-1", "Bank", 51.5134, -0.0890, null, 0, 0, 15);

        ProgramHost.click(DriverAtWork.main().findViewById(R.id.mainActivity_prebookZonesButton));
        FragmentActivity list = DriverAtWork.opened(DriverAtWork.main(), PrebooksHeatZoneListActivity.class);
        assertTrue(DriverAtWork.awaitShown(list, "Heathrow"));
        String shown = ProgramHost.describe(list);
        assertTrue(shown, shown.matches("(?s).*City.*Jobs: 1.*Heathrow.*Jobs: 0.*|(?s).*Heathrow.*Jobs: 0.*City.*Jobs: 1.*"));

        DriverAtWork.tapRow(list, "City");
        DriverAtWork.opened(list, PrebooksHeatZoneActivity.class);
    }
}
