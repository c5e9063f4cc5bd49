package com.selmetec.dls.features.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Homework from the grid: this week's list, one homework's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeworkTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void listOfThisWeekOpensTheHomework() {
        host.step("tap:Homework");
        assertEquals(HomeworkListActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Functions worksheet"));
        assertTrue(host.texts().toString(), !host.texts().contains("Loops exercise"));

        host.step("tap:Functions worksheet");
        assertEquals(HomeworkActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Fill in the worksheet on functions."));

        // fewer than 5 characters and no file: nothing is sent
        host.step("type:homework_answer=abc");
        host.step("click:homework_send_button");
        assertEquals("", answerOnServer());
        host.step("type:homework_answer=My worksheet answer");
        host.step("click:homework_send_button");
        assertEquals("My worksheet answer", answerOnServer());
    }

    private String answerOnServer() {
        return host.server.store.rows("homework", host.server.store.findUser("student")).stream()
                .filter(h -> "H-701".equals(h.get("uid").getAsString()))
                .findFirst().get().get("answer").getAsString();
    }
}
