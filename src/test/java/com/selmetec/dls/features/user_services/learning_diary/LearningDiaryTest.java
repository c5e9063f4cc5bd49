package com.selmetec.dls.features.user_services.learning_diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Learning diary: the course's duties with their dates, a duty note saved, the planned date moved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LearningDiaryTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void dutiesShowTheirDatesAndTakeNotesAndANewPlannedDate() {
        host.login();
        host.step("nav:learning_diary_item");
        assertEquals(LearningDiaryActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Mathematics 1"));
        assertTrue(texts.toString(), texts.contains("Test: Limits test"));
        assertTrue(texts.toString(), texts.contains("18.12.2026"));

        host.step("click:recommendedDateButton");
        host.step("type:noteEditText=Revise limits first.");
        host.step("click:saveNoteButton");
        assertTrue(host.texts().toString(), host.texts().contains("Revise limits first."));
        JsonObject user = host.server.store.findUser("student");
        assertEquals(1, host.server.store.rows("dutyNotes", user).size());
        // opened again, the dialog lists the note under the server's id: delete it there
        host.step("back");
        host.step("click:recommendedDateButton");
        assertTrue(host.texts().toString(), host.texts().contains("Revise limits first."));
        host.step("click:deleteDutyNoteImageButton");
        host.waitFor(() -> host.server.store.rows("dutyNotes", user).isEmpty());
        assertTrue(host.server.store.rows("dutyNotes", user).isEmpty());
        assertFalse(host.texts().toString(), host.texts().contains("Revise limits first."));

        host.step("click:changeDateButton");
        ((DatePicker) host.view("datePicker")).updateDate(2027, 0, 20);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("20.01.2027"));
        JsonObject duty = host.server.store.row("obligations", user, d -> d.get("historyId").getAsInt() == 3002);
        assertEquals("20.01.2027", new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date(duty.get("date").getAsLong() * 1000L)));
    }

    @Test
    public void aNoteThatCantBeSentSaysSo() {
        host.login();
        host.step("nav:learning_diary_item");
        host.step("click:recommendedDateButton");
        host.step("type:noteEditText=Revise limits first.");
        host.server.stop();
        host.step("click:saveNoteButton");
        assertEquals("Check your internet connection and try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartsPlotTheCoursesDuties() {
        host.login();
        host.step("nav:learning_diary_item");
        host.step("click:graphFab");
        assertEquals(LearningDiaryChartActivity.class, host.current().getClass());
        assertEquals("Mathematics 1", host.current().getTitle().toString());
        // the planned pace: the course's start and each duty of DnevnikUcenjaServis.getDataForStudents
        LineChart chart = AppHost.findType(host.root(), LineChart.class);
        assertEquals("Recommended tempo", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals(5, chart.getData().getDataSetByIndex(0).getEntryCount());
        // the actual pace: the start alone, none of the four is finished
        assertEquals("Your tempo", chart.getData().getDataSetByIndex(1).getLabel());
        assertEquals(1, chart.getData().getDataSetByIndex(1).getEntryCount());
    }
}
