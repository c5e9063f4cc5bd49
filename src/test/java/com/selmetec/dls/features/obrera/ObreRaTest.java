package com.selmetec.dls.features.obrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Violence prevention: the school's page from the server, as formatted text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ObreRaTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    @Test
    public void showsTheSchoolsPage() {
        host.login();
        host.step("wait:1000");
        host.step("tap:Violence prevention");
        assertEquals(ObreRaActivity.class, host.current().getClass());
        String page = String.join("\n", host.texts());
        assertTrue(page, page.contains("Safe school"));
        assertTrue(page, page.contains("tell a teacher or the school counsellor"));
        assertTrue(page, !page.contains("<p>"));
    }
}
