package com.selmetec.dls.features.learning_support.faq;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FaqTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    /** Courses with questions; a course's questions; a tap shows the answer. */
    @Test
    public void courseQuestionsAndAnswer() {
        host.step("nav:faq_item");
        host.shows("Mathematics 1");
        host.shows("Programming Basics");
        host.step("tap:Mathematics 1");
        assertEquals(FaqActivity.class, host.current().getClass());
        host.shows("How many tests are there?");
        host.shows("Can I retake a test?");
        TextView answer = (TextView) AppHost.findText(host.root(), "One test per module.");
        assertEquals(1, answer.getMaxLines());
        host.step("tap:How many tests are there?");
        assertEquals(Integer.MAX_VALUE, answer.getMaxLines());
    }
}
