package com.selmetec.dls.features.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** The certificate of a finished course from the course list, and the programme certificate from the personal record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CertificationTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    private JsonObject user() {
        return host.server.store.findUser("student");
    }

    @Test
    public void courseCertificateIsOrderedAndOffersThePaymentPage() {
        host.step("nav:drawer_main_courses");
        View v = AppHost.findText(host.root(), "Programming Basics");
        while (v.findViewById(host.id("requestCertificateButton")) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(host.id("requestCertificateButton")).performClick();
        host.settle();
        assertEquals(RequestCourseCertActivity.class, host.current().getClass());
        // what can be ordered comes from JsonSertifikatServis.getSertifikatZaKurs
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Price: 25 EUR", "English", "Serbia, Belgrade, 11000, Main Street 12")));
        host.step("click:orderButton");
        host.step("tap:Confirm");
        assertTrue(host.texts().toString(), host.texts().contains("The certificate of \"Programming Basics\" has been ordered."));
        JsonObject order = host.server.store.row("courseCertOrders", user(), o -> true);
        assertNotNull(order);
        assertEquals(102, order.get("courseHistoryId").getAsInt());
        assertEquals(1, order.get("lang").getAsInt());
        assertEquals("A-1", order.get("address").getAsString());
        host.step("tap:Pay now");
        assertTrue(host.outside.toString(), host.outside.get(host.outside.size() - 1).getDataString().contains("/payment/unpaid"));
    }

    @Test
    public void programmeCertificateIsRequestedInTheChosenLanguage() {
        for (JsonObject c : host.server.store.rows("courses", user())) {
            c.addProperty("finished", 1);
        }
        host.step("drawer");
        AppHost.findType(host.current().getWindow().getDecorView(), NavigationView.class).getHeaderView(0).performClick();
        host.settle();
        host.step("click:programCertButton");
        assertEquals(RequestProgramCertActivity.class, host.current().getClass());
        host.step("tap:Serbian");
        host.step("click:requestButton");
        assertTrue(host.texts().toString(), host.texts().contains("The certificate has been requested."));
        JsonObject cert = host.server.store.row("certificates", user(), c -> true);
        assertEquals(1, cert.get("requested").getAsInt());
        assertEquals("2", cert.get("lang").getAsString());
    }
}
