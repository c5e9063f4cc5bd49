package com.selmetec.dls.features.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selmetec.dls.features.calendartasks.CalendarTasksActivity;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Tests from the obligations list: details, start, every question type, finish or time running out (ajaxSaveTest scores it), results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TestExecutionTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private android.widget.ListView dialogList() {
        return ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Taps the row of the showing list dialog that shows label. */
    private void choose(String label) {
        android.widget.ListView list = dialogList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private androidx.viewpager.widget.ViewPager pager() {
        return AppHost.findType(host.current().getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
    }

    /** The question page the pager shows. */
    private android.view.View page() {
        int at = pager().getCurrentItem();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ui.TestItemFragment && ((ui.TestItemFragment) f).position == at && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + at);
    }

    private void tapOnPage(String text) {
        AppHost.findText(page(), text).performClick();
        host.settle();
    }

    /** Taps the index-th blank (a link in the question's text) on the current page. */
    private void tapBlank(Class<? extends android.widget.TextView> type, int index) {
        android.widget.TextView view = AppHost.findType(page(), type);
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        spans[index].onClick(view);
        host.settle();
    }

    /** Writes text into the showing blank's dialog and enters it. */
    private void write(String text) {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.findType(d.getWindow().getDecorView(), android.widget.EditText.class).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /** The matching question's answer fields (they show "....." until an answer is chosen), in order. */
    private java.util.List<android.view.View> matchFields(android.view.View v, java.util.List<android.view.View> out) {
        if (v instanceof android.widget.TextView && ".....".equals(String.valueOf(((android.widget.TextView) v).getHint()))) {
            out.add((android.view.View) v.getParent());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                matchFields(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private JsonObject attempt(int testId) {
        JsonObject attempt = null;
        for (com.google.gson.JsonElement e : host.server.store.table("_attempts")) {
            if (e.getAsJsonObject().get("testID").getAsInt() == testId) {
                attempt = e.getAsJsonObject();
            }
        }
        return attempt;
    }

    private void openTest(String name) {
        host.login();
        // the obligations screen (main item 101), which the main grid doesn't list
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:testsCountButton");
        host.step("tap:" + name);
        assertTrue(host.texts().contains(name));
        host.step("click:layoutTestDetailsStartBtn");
        host.confirm();
        assertEquals(TestExecutionActivity.class, host.current().getClass());
    }

    /**
     * Every question type answered as a user does (radio, checkboxes, written blanks, chosen
     * blanks, matching); previous and next go to the unanswered questions; finish sends each
     * answer in the app's form (ajaxSaveTest scores it), results dialog, results screen.
     */
    @Test
    public void startAnswerFinishShowsTheResults() {
        openTest("Limits test");
        assertTrue(host.texts().contains("The limit of 1/n as n grows is"));
        assertTrue(host.texts().contains("Question 1 of 5"));
        tapOnPage("0");
        host.step("click:layoutTestExecutionGoNextBtn");
        assertEquals(1, pager().getCurrentItem());
        // the checkbox question stays unanswered for now
        host.step("click:layoutTestExecutionGoNextBtn");
        assertEquals(2, pager().getCurrentItem());
        tapBlank(app.html.ClozeTextItemView.class, 0);
        write("0");
        tapBlank(app.html.ClozeTextItemView.class, 1);
        write("1");
        host.step("click:layoutTestExecutionGoNextBtn");
        assertEquals(3, pager().getCurrentItem());
        tapBlank(app.html.ClozeItemView.class, 0);
        choose("decreasing");
        assertTrue(String.valueOf(AppHost.findType(page(), app.html.ClozeItemView.class).getText()).contains("decreasing"));
        host.step("click:layoutTestExecutionGoNextBtn");
        assertEquals(4, pager().getCurrentItem());
        java.util.List<android.view.View> fields = matchFields(page(), new java.util.ArrayList<>());
        assertEquals(2, fields.size());
        fields.get(0).performClick();
        choose("zero");
        fields.get(1).performClick();
        choose("one");
        // back to the one question left unanswered, past the answered ones
        host.step("click:layoutTestExecutionGoPrevBtn");
        assertEquals(1, pager().getCurrentItem());
        tapOnPage("1/(2n)");
        tapOnPage("1/n^2");
        host.step("click:layoutTestExecutionGoNextBtn");
        assertEquals("Every question is answered.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        host.step("menu:menu_test_execution_finish");
        host.confirm();
        JsonObject attempt = attempt(302);
        JsonObject answers = attempt.getAsJsonObject("answers");
        assertEquals("7", answers.get("30201").getAsString());
        assertEquals("12,14", answers.get("30202").getAsString());
        assertEquals("text31=0&text32=1", answers.get("30203").getAsString());
        assertEquals("prevlacenje42=51", answers.get("30204").getAsString());
        assertEquals("spajanje61=0&spajanje62=1", answers.get("30205").getAsString());
        assertEquals(50, attempt.get("points").getAsInt());
        assertTrue(host.texts().toString(), host.texts().toString().contains("Points: 50"));
        host.step("tap:Results");
        assertEquals(TestResultsActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("The limit of 1/n as n grows is"));
    }

    /** The countdown runs out (on its timer thread, in real seconds): the test is sent by itself and scored. */
    @Test
    public void timeRunningOutSubmitsTheTest() {
        openTest("Quick limits check");
        tapOnPage("0");
        for (int i = 0; i < 40 && (attempt(304) == null || !attempt(304).has("finished")); i++) {
            host.step("wait:250");
        }
        JsonObject attempt = attempt(304);
        assertEquals(1, attempt.get("finished").getAsInt());
        assertEquals("15", attempt.getAsJsonObject("answers").get("30401").getAsString());
        assertEquals(10, attempt.get("points").getAsInt());
        assertTrue(host.texts().toString(), host.texts().toString().contains("Points: 10"));
    }

    /** A course that is one test: the course list opens its tests, a test's details, and starts it. */
    @Test
    public void courseTestShowsItsTestAndStartsIt() {
        host.login();
        host.step("nav:drawer_main_courses");
        host.step("tap:Tests");
        host.step("tap:Mathematics entrance test");
        assertEquals(CourseTestDetailsActivity.class, host.current().getClass());
        host.step("tap:Entrance test: functions");
        assertEquals(TestDetailsActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Entrance test: functions", "Time: 20:00", "Questions: 1")));
        host.step("click:layoutTestDetailsStartBtn");
        host.confirm();
        assertEquals(TestExecutionActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("f(x) = x + 1. What is f(1)?"));
        assertTrue(attempt(305) != null);
    }
}
