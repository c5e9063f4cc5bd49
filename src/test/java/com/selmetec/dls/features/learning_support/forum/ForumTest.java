package com.selmetec.dls.features.learning_support.forum;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ForumTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    /** Forums, a forum's themes, a theme's posts, one post and a reply to it. */
    @Test
    public void forumsThemesPostsAndPost() {
        host.step("nav:student_communication_item");
        host.step("click:forum_count_button");
        assertEquals(ForumListActivity.class, host.current().getClass());
        host.shows("General");
        // the last post: its month's short name, its day and its author
        host.shows("dec 10, Marko Mentor");
        host.step("tap:General");
        assertEquals(ForumThemeListActivity.class, host.current().getClass());
        host.shows("Study tips");
        host.step("tap:Study tips");
        assertEquals(ForumPostListActivity.class, host.current().getClass());
        // a row shows the post's text (spaces kept as non-breaking ones) under its author
        host.shows("I study in 25-minute blocks with short breaks.".replace(' ', '\u00a0'));
        host.step("tap:Marko Mentor");
        assertEquals(ForumPostViewActivity.class, host.current().getClass());
        host.shows("Short sessions");

        host.step("click:layoutForumPostViewReplyBtn");
        assertEquals(ForumPostComposeActivity.class, host.current().getClass());
        host.step("type:editForumPostComposeContent=I use flash cards.");
        host.step("menu:menu_forum_post_compose_send");
        // saved: the compose screen closes
        assertEquals(ForumPostViewActivity.class, host.current().getClass());
        JsonObject saved = host.server.store.rows("forumPosts", null).get(2);
        assertEquals("I use flash cards.", saved.get("Opis").getAsString());
        assertEquals("Short sessions", saved.get("Naziv").getAsString());
        assertEquals("1", saved.get("_theme").getAsString());
        // a subject typed over the theme's name is the one saved
        host.step("click:layoutForumPostViewReplyBtn");
        host.step("type:editForumPostComposeSubject=Flash cards");
        host.step("type:editForumPostComposeContent=They work.");
        host.step("menu:menu_forum_post_compose_send");
        assertEquals("Flash cards", host.server.store.rows("forumPosts", null).get(3).get("Naziv").getAsString());
    }
}
