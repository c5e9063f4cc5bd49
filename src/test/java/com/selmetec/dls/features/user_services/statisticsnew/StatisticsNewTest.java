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
    }
}
