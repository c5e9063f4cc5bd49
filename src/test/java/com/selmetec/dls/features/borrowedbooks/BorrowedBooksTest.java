package com.selmetec.dls.features.borrowedbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Borrowed books: each loan with its copy, loan and return dates, and the days overdue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BorrowedBooksTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    @Test
    public void showsTheStudentsLoans() {
        host.login();
        host.step("wait:1000");
        host.step("nav:drawer_main_borrowed_books");
        assertEquals(BorrowedBooksActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertEquals(texts.toString(), texts.subList(texts.indexOf("Calculus Made Clear"), texts.indexOf("Calculus Made Clear") + 5),
                java.util.Arrays.asList("Calculus Made Clear", "801-2", "02.11.2026.", "02.12.2026.", "14"));
        assertTrue(texts.contains("Programming Step by Step"));
        assertTrue(texts.contains("09.01.2027."));
    }
}
