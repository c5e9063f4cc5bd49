package com.selmetec.dls.features.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Month duty calendar: a day with duties opens its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarDataTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private boolean shows(String part) {
        for (String t : host.texts()) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dayOpensItsDuties() {
        host.login();
        host.step("nav:drawer_main_calendar");
        assertEquals(CalendarDataActivity.class, host.current().getClass());

        // December 2026: the limits test is on the 18th
        host.step("tap:18");
        assertTrue(host.texts().toString(), shows("Limits test"));
    }
}
