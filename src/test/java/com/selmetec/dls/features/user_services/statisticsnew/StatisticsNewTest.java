package com.selmetec.dls.features.user_services.statisticsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Statistics: all courses with progress and credits, one course's modules, the chart screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatisticsNewTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void coursesThenOneCourseThenTheChart() {
        host.login();
        host.step("nav:statistics_item");
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Mathematics 1", "65%", "Web Design", "30%")));
        host.step("tap:Mathematics 1");
        assertEquals(StatisticsCourseNewActivity.class, host.current().getClass());
        texts = host.texts();
        // 4 of the course's 6 credits, 65% of the material
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Mathematics 1", "4 (66%)", "65%")));
        host.step("back");
        host.step("click:statsFab");
        assertEquals(StatisticsChartActivity.class, host.current().getClass());
        // the chart page shows what the screen loaded: 2 bonus courses, none finished
        assertTrue(host.texts().toString(), host.texts().contains("Courses left for the certificate:  2"));
    }

    @Test
    public void theChartOfAStudentWithoutCoursesShowsNoneLeft() {
        host.launch();
        host.step("type:loginUsernameEditText=newstudent");
        host.step("type:loginPasswordEditText=newstudent123");
        host.step("click:loginLoginButton");
        host.step("click:acceptButton");
        host.step("nav:statistics_item");
        host.step("click:statsFab");
        assertTrue(host.texts().toString(), host.texts().contains("Courses left for the certificate:  0"));
    }
}
