package com.selmetec.dls.features.learning_support.eduwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EduWallTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    /** A long press on the thread's row that shows the text, as a user holds a post. */
    private void hold(String text) {
        ListView list = (ListView) host.view("listEduWallThread");
        int position = list.getPositionForView(AppHost.findText(list, text));
        AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
        listener.onItemLongClick(list, list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        host.settle();
    }

    /** The hub's wall list, a wall's posts, a post's thread, a new reply in it, editing and deleting one's own post. */
    @Test
    public void wallPostsThreadReplyEditAndDelete() {
        host.step("nav:student_communication_item");
        host.step("click:edu_wall_count_button");
        assertEquals(EduWallListActivity.class, host.current().getClass());
        host.shows("Mathematics 1");
        host.shows("Study group A");
        // the subgroup wall counts its unread posts too (it has none)
        host.shows("Unread posts: 0");
        host.step("tap:Mathematics 1");
        assertEquals(EduWallPostListActivity.class, host.current().getClass());
        host.shows("Welcome to the course wall! Post your questions here.");
        host.step("tap:Welcome to the course wall! Post your questions here.");
        assertEquals(EduWallThreadListActivity.class, host.current().getClass());
        host.shows("Thank you! When is the first test?");

        host.step("click:layoutEduWallThreadReplyBtnbar");
        assertEquals(EduWallPostComposeActivity.class, host.current().getClass());
        host.step("type:editEduWallPostComposeContent=See you there.");
        String sentAt = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        host.step("menu:menu_eduwall_post_compose_send");
        assertEquals(EduWallThreadListActivity.class, host.current().getClass());
        host.shows("See you there.");
        // the reply shows the time at which it was written (or the next minute, if it turned)
        String shownAt = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        assertTrue(host.texts().toString(), host.texts().contains(sentAt) || host.texts().contains(shownAt));
        JsonObject reply = host.server.store.rows("posts", null).get(3);
        assertEquals("See you there.", reply.get("sadrzaj").getAsString());
        assertEquals(1, reply.get("idParent").getAsInt());
        assertEquals(1, reply.get("id_wall").getAsInt());
        assertEquals(11, reply.get("idKurs").getAsInt());

        // one's own post: checkPostOptions allows it; its options edit it (savePost with its id)
        // and delete it (deletePost)
        hold("Thank you! When is the first test?");
        host.step("tap:Edit the post");
        assertEquals(EduWallPostComposeActivity.class, host.current().getClass());
        assertEquals("Thank you! When is the first test?",
                ((EditText) host.view("editEduWallPostComposeContent")).getText().toString());
        host.step("type:editEduWallPostComposeContent=Is the first test in January?");
        host.step("menu:menu_eduwall_post_compose_send");
        assertEquals(EduWallThreadListActivity.class, host.current().getClass());
        assertEquals("Is the first test in January?", host.server.store.rows("posts", null).get(1).get("sadrzaj").getAsString());
        host.shows("Is the first test in January?");
        hold("Is the first test in January?");
        host.step("tap:Delete the post");
        host.step("tap:Yes");
        assertEquals(EduWallPostListActivity.class, host.current().getClass());
        assertEquals(3, host.server.store.rows("posts", null).size());
        assertTrue(host.server.store.rows("posts", null).stream().noneMatch(p -> p.get("id").getAsInt() == 2));

        // a new post shows in the wall's list once saved, and is gone from it once deleted
        host.step("click:layoutEduWallPostNewBtnbar");
        host.step("type:editEduWallPostComposeContent=Office hours move to Friday.");
        host.step("menu:menu_eduwall_post_compose_send");
        assertEquals(EduWallPostListActivity.class, host.current().getClass());
        host.shows("Office hours move to Friday.");
        host.step("tap:Office hours move to Friday.");
        host.shows("Office hours move to Friday.");
        hold("Office hours move to Friday.");
        host.step("tap:Delete the post");
        host.step("tap:Yes");
        assertEquals(EduWallPostListActivity.class, host.current().getClass());
        host.shows("Welcome to the course wall! Post your questions here.");
        assertTrue(host.texts().toString(), !host.texts().contains("Office hours move to Friday."));
    }

    /** A course's own edu-wall tab loads that course's wall (its first posts, no replies), opens a thread and reloads after a delete. */
    @Test
    public void courseDetailsEduWallTab() {
        host.step("nav:drawer_main_courses");
        host.step("tap:Mathematics 1");
        host.step("tap:Edu-wall");
        host.shows("Welcome to the course wall! Post your questions here.");
        assertTrue(!host.texts().contains("The loops test results are out."));
        assertTrue(host.texts().toString(), host.texts().contains("1"));
        host.step("tap:Welcome to the course wall! Post your questions here.");
        assertEquals(EduWallThreadListActivity.class, host.current().getClass());
        host.shows("Thank you! When is the first test?");
        // deleting one's own reply there takes the tab back to its wall, which counts the reply gone
        hold("Thank you! When is the first test?");
        host.step("tap:Delete the post");
        host.step("tap:Yes");
        host.shows("0");
        assertTrue(host.texts().toString(), !host.texts().contains("1"));
    }
}
