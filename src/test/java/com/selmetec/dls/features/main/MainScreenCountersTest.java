package com.selmetec.dls.features.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.selmetec.dls.ui.peronalrecord.PersonalRecordActivity;
import com.selmetec.iss.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** The main screen's live-class counter, the finance item after the PIN call, and the profile header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainScreenCountersTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void countersFinanceItemAndProfileHeader() {
        host.login();

        // the example student has two future live classes; items without a counter show none
        assertEquals(MainActivity.class, host.current().getClass());
        View liveClass = AppHost.findText(host.current().getWindow().getDecorView(), "Live class");
        assertTrue(host.texts().toString(), liveClass != null);
        View item = (View) liveClass.getParent();
        TextView count = item.findViewById(R.id.item_main_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", String.valueOf(count.getText()));
        View grades = (View) AppHost.findText(host.current().getWindow().getDecorView(), "Grades").getParent();
        assertTrue(grades.findViewById(R.id.item_main_count).getVisibility() != View.VISIBLE);

        NavigationView nav = AppHost.findType(host.current().getWindow().getDecorView(), NavigationView.class);
        assertTrue(nav.getMenu().findItem(R.id.drawer_main_finances).isVisible());

        host.step("drawer");
        nav.getHeaderView(0).performClick();
        host.settle();
        assertEquals(PersonalRecordActivity.class, host.current().getClass());
    }
}
