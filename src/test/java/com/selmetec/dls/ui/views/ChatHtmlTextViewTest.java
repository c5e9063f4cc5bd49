package com.selmetec.dls.ui.views;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatHtmlTextViewTest {

    @Test
    public void rendersChatHtmlWithTappableLinks() {
        ChatHtmlTextView view = new ChatHtmlTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setHtml("<b>Hello</b> <a href=\"https://127.0.0.1/x\">class</a>");
        assertEquals("Hello class", view.getText().toString());
        URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), URLSpan.class);
        assertEquals("https://127.0.0.1/x", links[0].getURL());
    }
}
