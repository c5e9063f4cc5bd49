package com.selmetec.dls.features.gradesstatistics;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import host.AppHost;

/** Grade statistics: the student's and the class's average per month in a line chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GradesStatisticsTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void chartHoldsStudentAndClassAveragesPerMonth() {
        host.login();
        host.step("nav:drawer_main_grade_statistics");
        assertEquals(GradesStatisticsActivity.class, host.current().getClass());
        com.github.mikephil.charting.charts.LineChart chart = AppHost.findType(host.root(), com.github.mikephil.charting.charts.LineChart.class);
        assertEquals(2, chart.getData().getDataSetCount());
        // October: the student's 4 and 3, the class's 3 and 4; November: 5 against 4
        assertEquals(5f, chart.getData().getYMax(), 0.01f);
        assertEquals(3.5f, chart.getData().getYMin(), 0.01f);
    }
}
