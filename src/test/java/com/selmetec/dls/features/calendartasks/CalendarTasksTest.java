package com.selmetec.dls.features.calendartasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selmetec.dls.ui.views.CountButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Calendar tasks: counts per type, the list of one type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarTasksTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private String count(String button) {
        return String.valueOf(((CountButton) host.view(button)).countView.getText());
    }

    @Test
    public void countsAndTheListOfOneType() {
        host.login();
        // the main screen's entry 101 opens it (ClickActionListener)
        host.current().startActivity(new Intent(host.current(), CalendarTasksActivity.class));
        host.settle();
        assertEquals(CalendarTasksActivity.class, host.current().getClass());
        assertEquals("2", count("assignmentsCountButton"));
        assertEquals("1", count("tasksCountButton"));

        host.step("click:testsCountButton");
        assertTrue(host.texts().toString(), host.texts().contains("Limits test"));
        assertFalse(host.texts().contains("Graph drawing"));
    }
}
