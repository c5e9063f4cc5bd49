/*
 * Displays one forum post passed as a serialized MessageBody. It shows the author's profile image
 * through Picasso, the full name and a formatted send time, and the subject rendered from HTML.
 * The body is wrapped in a small styled HTML page and loaded into a WebView. The reply button
 * opens the compose screen with the post's status as the theme id and its subject as the prefilled
 * title.
 */
package com.selmetec.dls.features.learning_support.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.util.Calendar;
import java.util.Date;

import ui.BaseActivity;

import app.model2.MessageBody;

import app.util2.DateFormatter;

import com.squareup.picasso.Picasso;

public class ForumPostViewActivity extends BaseActivity implements View.OnClickListener {
    public MessageBody post;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum_post_view);

        findViewById(R.id.layoutForumPostViewReplyBtn).setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras or no post the layout stays unpopulated and post remains null.
        if (bundle != null) {
            post = (MessageBody) bundle.getSerializable("forum_post");
            if (post == null) {
                return;
            }
            String imageUrl = post.pollingInfo.imageUrl;
            if (imageUrl != null) {
                // Only spaces are percent-encoded before Picasso loads the URL; other characters
                // pass through unchanged.
                imageUrl = imageUrl.replaceAll(" ", "%20");
                ImageView imageView = (ImageView) findViewById(R.id.imgForumPostViewProfileImage);
                Picasso.with(this).load(imageUrl).into(imageView, null);
            }
            TextView txtFullName = (TextView) findViewById(R.id.txtForumPostViewFullName);
            txtFullName.setText(String.format("%s %s", post.pollingInfo.firstName, post.pollingInfo.lastName));
            txtFullName.setTypeface(DlsApp.instance.getPrimaryTypeface());
            TextView txtSentDate = (TextView) findViewById(R.id.txtForumPostViewSentDate);
            // timeMillis is read as milliseconds since the epoch.
            Date date = new Date(post.sender.timeMillis);
            String sentDateString;
            // Without app-supplied month names, the formatter's MMM pattern supplies the month
            // abbreviation. Otherwise the first three characters of the app's month name are used,
            // indexed by Calendar.MONTH, which counts from 0. January is therefore monthNames[0],
            // and each name needs at least three characters.
            if (DlsApp.monthNames == null) {
                sentDateString = DateFormatter.format("dd. MMM yyyy. - HH:mm", date.getTime());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int iMonth = calendar.get(Calendar.MONTH);

                sentDateString = DateFormatter.format("dd.", date.getTime()) + " " + DlsApp.monthNames[iMonth].substring(0, 3) + " " +
                        DateFormatter.format("yyyy. - HH:mm", date.getTime());
            }

            txtSentDate.setText(sentDateString);
            TextView txtSubject = (TextView) findViewById(R.id.txtForumPostViewSubject);
            txtSubject.setText(Html.fromHtml(post.subject));
            txtSubject.setTypeface(DlsApp.instance.getPrimaryTypeface());

            String content = post.getText();

            // Builds the page head: an XML prolog, a UTF-8 content-type meta tag, and CSS giving
            // quotes a grey left border and code blocks a bordered, scrollable monospace box.
            String pre = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<html>\n<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />\n";
            pre += "<head>\n";
            pre += "<style>\n";
            pre += "blockquote {\n";
            pre += "  font-family: serif;\n";
            pre += "  font-style: italic;\n";
            pre += "  width: 100%;\n";
            pre += "  margin: 0.25em 0;\n";
            pre += "  position: relative;\n";
            pre += "  color: #000;\n";
            pre += "  border-left:4px solid #EEEEEE;\n";
            pre += "  background:#FBFBFB;\n";
            pre += "  overflow: auto;\n";
            pre += "}\n";

            pre += "pre, code {\n";
            pre += "  font-family: monospace;\n";
            pre += "  font-size: 1em;\n";
            pre += "  line-height: 1.2em;\n";
            pre += "  white-space: pre;\n";
            pre += "  background-color: #FFFCCC;\n";
            pre += "  color: #000;\n";
            pre += "  border: 1px solid #CCCCCC;\n";
            pre += "  padding: 1em;\n";
            pre += "  margin: 1.2em 1em;\n";
            pre += "  overflow: auto;\n";
            pre += "}\n";

            pre += "</style>\n";
            pre += "</head>\n";
            pre += "<body style=\"margin: 0; padding: 0\">\n";
            pre += "<div style=\"margin: 0; padding: 0; font-family: Helvetica;\">\n";
            // Backticks in the body are turned into apostrophes before wrapping.
            content = content.replace("`", "'");
            // This local variable shadows the post field and holds only the closing markup.
            String post = "";
            // Bodies that do not already start with a paragraph tag (ignoring surrounding
            // whitespace) are wrapped in one, so bare text gets paragraph spacing.
            if (!content.trim().startsWith("<p>")) {
                pre += "<p>\n";
                post = "</p>\n";
            }
            post += "</div>\n";
            post += "</body>\n";
            post += "</html>\n";
            content = pre + content + post;
            WebView content_WebView = (WebView) findViewById(R.id.webForumPostViewContent);
            content_WebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // Loaded as data with no base URL and no history URL, with the text declared as UTF-8
            // HTML.
            content_WebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layoutForumPostViewReplyBtn) {
            Intent intent = new Intent(this, ForumPostComposeActivity.class);
            // The reply reuses the post's status as the theme id extra and its subject as the
            // theme name, which the compose screen puts in the subject field.
            intent.putExtra("forum_theme_id", post.status);
            intent.putExtra("forum_theme_naziv", post.subject);
            startActivity(intent);
        }
    }
}
