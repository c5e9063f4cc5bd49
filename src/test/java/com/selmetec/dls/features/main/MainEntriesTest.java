package com.selmetec.dls.features.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selmetec.dls.features.attendance.AttendanceActivity;
import com.selmetec.dls.features.borrowedbooks.BorrowedBooksActivity;
import com.selmetec.dls.features.calendar.CalendarDataActivity;
import com.selmetec.dls.features.calendar.WebCalendarActivity;
import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.exams.ExamsActivity;
import com.selmetec.dls.features.finance.FinanceActivity;
import com.selmetec.dls.features.grades.GradesActivity;
import com.selmetec.dls.features.gradesstatistics.GradesStatisticsActivity;
import com.selmetec.dls.features.homework.HomeworkListActivity;
import com.selmetec.dls.features.learning_support.faq.FaqCoursesActivity;
import com.selmetec.dls.features.learning_support.schedule.ScheduleActivity;
import com.selmetec.dls.features.library.LibraryActivity;
import com.selmetec.dls.features.mailbox.MailboxActivity;
import com.selmetec.dls.features.materiallinks.MaterialLinksActivity;
import com.selmetec.dls.features.materials.MaterialMainActivity;
import com.selmetec.dls.features.obrera.ObreRaActivity;
import com.selmetec.dls.features.optionalcoursesselection.PelleBexSelectionActivity;
import com.selmetec.dls.features.schoolattendance.AbsenceActivity;
import com.selmetec.dls.features.schoolattendance.AttendanceStatisticsActivity;
import com.selmetec.dls.features.support.SendEmailActivity;
import com.selmetec.dls.features.tellezo.TelleZoActivity;
import com.selmetec.dls.features.thesis.ThesisActivity;
import com.selmetec.dls.features.timetable.TimetableActivity;
import com.selmetec.dls.features.user_services.competencies.CompetentCoursesActivity;
import com.selmetec.dls.features.user_services.learning_diary.LearningDiaryActivity;
import com.selmetec.dls.features.user_services.notes.NoteCoursesActivity;
import com.selmetec.dls.features.user_services.remaining_obligations.RemainingObligationsActivity;
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsNewActivity;
import com.selmetec.dls.ui.AppSettingsActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.dls.ui.StudentCommunicationActivity;
import com.selmetec.dls.ui.courselist.CoursesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Every grid item and every drawer item of the main screen opens its own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainEntriesTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void opens(String step, Class<?> screen) {
        host.step(step);
        assertEquals(step, screen, host.current().getClass());
        host.step("back");
        assertEquals(step, MainActivity.class, host.current().getClass());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        host.login();

        opens("tap:Timetable", TimetableActivity.class);
        opens("tap:Grades", GradesActivity.class);
        opens("tap:Live class", LiveClassSessionsActivity.class);
        opens("tap:Video archive", TelleZoActivity.class);
        opens("tap:Homework", HomeworkListActivity.class);
        opens("tap:School calendar", WebCalendarActivity.class);
        opens("tap:Attendance", AbsenceActivity.class);
        opens("tap:Violence prevention", ObreRaActivity.class);

        opens("nav:drawer_main_courses", CoursesActivity.class);
        opens("nav:drawer_main_timetable", TimetableActivity.class);
        opens("nav:drawer_main_calendar", CalendarDataActivity.class);
        opens("nav:drawer_main_exams", ExamsActivity.class);
        opens("nav:drawer_main_grade_statistics", GradesStatisticsActivity.class);
        opens("nav:drawer_main_attendance", AttendanceActivity.class);
        opens("nav:drawer_main_attendance_statistics", AttendanceStatisticsActivity.class);
        opens("nav:drawer_main_materials", MaterialMainActivity.class);
        opens("nav:drawer_main_material_links", MaterialLinksActivity.class);
        opens("nav:drawer_main_library", LibraryActivity.class);
        opens("nav:drawer_main_borrowed_books", BorrowedBooksActivity.class);
        opens("nav:drawer_main_thesis", ThesisActivity.class);
        opens("nav:drawer_main_selection_optional_courses", PelleBexSelectionActivity.class);
        opens("nav:drawer_main_messages", MailboxActivity.class);
        opens("nav:drawer_main_chat", ChatSessionsActivity.class);
        opens("nav:student_communication_item", StudentCommunicationActivity.class);
        opens("nav:remaining_duties_item", RemainingObligationsActivity.class);
        opens("nav:competences_item", CompetentCoursesActivity.class);
        opens("nav:learning_diary_item", LearningDiaryActivity.class);
        opens("nav:notes_item", NoteCoursesActivity.class);
        opens("nav:statistics_item", StatisticsNewActivity.class);
        opens("nav:schedule_item", ScheduleActivity.class);
        opens("nav:faq_item", FaqCoursesActivity.class);
        opens("nav:drawer_main_support", SendEmailActivity.class);
        opens("nav:drawer_main_settings", AppSettingsActivity.class);

        // finances ask for the PIN first
        host.step("nav:drawer_main_finances");
        host.step("type:pinEditText=1234");
        host.step("click:okButton");
        assertEquals(FinanceActivity.class, host.current().getClass());
        host.step("back");

        host.step("nav:drawer_main_ccd");
        assertEquals(Intent.ACTION_VIEW, host.outside.get(host.outside.size() - 1).getAction());
    }
}
