package com.selmetec.dls.features.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Listing: pick a kind with its price, confirm, the order is sent, and a paid order opens the payment page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ListingTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    @Test
    public void orderAPaidListingAndOpenThePaymentPage() {
        host.login();
        host.step("wait:1000");
        host.step("drawer");
        host.step("tap:Ana Student");
        // the record's listing button, which the record keeps hidden (README): pressed as the app wires it
        host.current().findViewById(host.id("listingButton")).performClick();
        host.settle();
        assertEquals(ListingActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Listing of passed exams - 0 EUR"));

        host.step("tap:Listing with grades, certified - 15 EUR");
        host.step("click:orderButton");
        host.step("tap:Confirm");
        JsonObject student = host.server.store.findUser("student");
        List<JsonObject> orders = host.server.store.rows("listingOrders", student);
        assertEquals(1, orders.size());
        assertEquals("LST-2", orders.get(0).get("uid").getAsString());
        assertEquals(0, orders.get(0).get("paid").getAsInt());

        assertTrue(host.texts().toString(), host.texts().contains("Listing with grades, certified"));
        host.step("tap:Pay now");
        Intent page = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(host.server.getBaseUrl() + "payment"));
    }
}
