package com.selmetec.dls.features.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Documents: the student's documents from the server; a tap opens the document's file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DocumentsTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void documentsListAndOpenOne() {
        host.login();
        // the main screen's entry 109 opens it (ClickActionListener)
        host.current().startActivity(new Intent(host.current(), DocumentsActivity.class));
        host.settle();
        assertEquals(DocumentsActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("School rules"));
        assertTrue(host.texts().toString(), host.texts().contains("Enrolment certificate"));

        host.step("tap:Enrolment certificate");
        assertEquals(1, host.outside.size());
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertEquals(host.server.getBaseUrl() + "files/enrolment-U-501.pdf", host.outside.get(0).getDataString());
    }
}
