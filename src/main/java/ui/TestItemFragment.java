/*
 * Renders one test question from the Question passed in the fragment arguments. onCreate reads
 * position, count and the item; onCreateView binds the layout's views to fields; onViewCreated
 * fills the header and shows the question body. The body goes either into a JavaScript-enabled
 * WebView, when the item has media, or into QuestionInTestView. It then builds answer widgets
 * chosen by item.id and shows an optional hint in a second WebView. onSaveInstanceState writes the
 * current answers under keys that onViewCreated reads back. Both WebViews share one
 * CustomViewChromeClient for full-screen content, and HTML labels fetch their images through
 * TextImageGetter and ImageLoadTask.
 */
package ui;

import app.binding.UrlBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.course2.ClozeEntryListener;
import app.html.ClozeItemView;
import app.html.ClozeTextItemView;
import app.html.OptionGroupLayout;
import app.model2.CheckboxQuestion;
import app.model2.FormFields;
import app.model2.MatchQuestion;
import app.model2.Question;
import app.model2.RadioQuestion;
import app.model2.TextQuestion;
import app.util.DialogUtils;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.ui.views.QuestionInTestView;
import com.selmetec.iss.R;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import video.VideoControlsCallback;

public class TestItemFragment extends Fragment {
    /**
     * Log tag used by ImageLoadTask when an image download fails.
     */
    public static final String TAG = TestItemFragment.class.getSimpleName();


    public View contentView;
    public WebView commentWebView;
    public View customView;
    public FrameLayout rootLayout;
    public WebChromeClient chromeClient;
    public WebView iframeWebView;
    /**
     * Pixel sizes converted from dp once in onCreate and reused for every divider, margin and
     * label built in onViewCreated.
     */
    public int largePadding;
    public int smallPadding;
    public int dividerHeight;
    public int textPadding;
    public QuestionInTestView questionView;
    public LinearLayout commentTitleLayout;
    public LinearLayout commentTextLayout;
    public ViewGroup textLayout;
    public ViewGroup fillLayout;
    public LinearLayout checkboxLayout;
    public LinearLayout radioLayout;
    public TextView pointsText;
    public TextView positionText;

    /**
     * Set while a full-screen custom view is showing and cleared again in onHideCustomView.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    // Podaci
    public int position;
    /**
     * Zero-based index of this question and the total number of questions; the header shows
     * position + 1, so position 0 of count 10 is passed as 1 and 10.
     */
    public int count;
    /**
     * Expected in the arguments under "item"; onViewCreated, setUserVisibleHint and
     * onSaveInstanceState read it without a null check, so the fragment needs its arguments
     * bundle.
     */
    public Question item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_test_execution_holder, container, false);

        questionView = view.findViewById(R.id.questionInTestView);
        contentView = view.findViewById(R.id.view_content);
        rootLayout = view.findViewById(R.id.layout_root);
        iframeWebView = view.findViewById(R.id.web_view_iframe);
        commentWebView = view.findViewById(R.id.webTestItemCommentText);
        positionText = view.findViewById(R.id.txtTestItemPosition);
        pointsText = view.findViewById(R.id.txtTestItemPoints);
        commentTitleLayout = view.findViewById(R.id.layoutTestItemCommentTitle);
        commentTextLayout = view.findViewById(R.id.layoutTestItemCommentText);
        radioLayout = view.findViewById(R.id.layoutTestItemDataRadioButton);
        checkboxLayout = view.findViewById(R.id.layoutTestItemDataCheckbox);
        textLayout = view.findViewById(R.id.layoutTestItemDataText);
        fillLayout = view.findViewById(R.id.layoutTestItemDataFill);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive before onCreateView has bound the WebView fields, so
        // nothing is touched until a view exists.
        if (getView() == null) {
            return;
        }

        if (isVisibleToUser) {
            commentWebView.onResume();
            iframeWebView.onResume();
        } else {
            commentWebView.onPause();
            iframeWebView.onPause();

            // Loading the question body again replaces the running page, so media playing inside
            // the iframe stops when the user moves away from this question.
            if (item.hasMedia()) {
                iframeWebView.loadDataWithBaseURL(null, Html.fromHtml(wrapHtml(item.content)).toString(), "text/html", "UTF-8", null);
            }

            questionView.stopVideo();
        }
    }

    /**
     * WebView calls onShowCustomView when page content asks for full screen; one instance serves
     * both WebViews, so only one custom view is tracked for the whole fragment.
     */
    public class CustomViewChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view at a time: a second request is refused at once through its own
            // callback, so the WebView is not left waiting.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            customViewCallback = callback;

            // Set full screen
            customView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The custom view is laid over the root at full size and the normal content is hidden,
            // so only the full-screen view is visible.
            rootLayout.addView(customView);
            contentView.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // Clearing customView here is what lets the next onShowCustomView be accepted.
            rootLayout.removeView(customView);
            customView = null;
            contentView.setVisibility(View.VISIBLE);
            try {
                // Telling WebView that the view is gone lets the page leave its full-screen state;
                // a missing callback is only logged, and the layout is already restored at this
                // point.
                customViewCallback.onCustomViewHidden();
            } catch (NullPointerException ex) {
                Log.e("FSWebChromeClient", "onHideCustomView: ", ex );
            }
            customViewCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dp values are turned into pixels once here, because the views built later take raw pixel
        // sizes.
        largePadding = DialogUtils.dpToPx(getActivity(), 8);
        smallPadding = DialogUtils.dpToPx(getActivity(), 4);
        dividerHeight = DialogUtils.dpToPx(getActivity(), 1);
        textPadding = DialogUtils.dpToPx(getActivity(), 1.5f);

        Bundle arg = getArguments();
        if (arg != null) {
            position = arg.getInt("position");
            count = arg.getInt("count");
            item = (Question)arg.getSerializable("item");
        }

        // A retained instance is kept across activity re-creation, so onCreate and onDestroy are
        // skipped on rotation while onCreateView runs again and rebinds the view fields;
        // chromeClient and the answers held by item survive.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Releases the WebViews from the most recent onCreateView; after destroy they must not be
        // used again.
        iframeWebView.destroy();
        commentWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        commentWebView.onPause();
        iframeWebView.onPause();
        // pauseTimers applies to every WebView in the process, not only this one, which is why
        // onResume must call resumeTimers.
        iframeWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        commentWebView.onResume();
        iframeWebView.onResume();
        iframeWebView.resumeTimers();
    }

    /**
     * Html.fromHtml calls getDrawable once for each img tag. A placeholder is returned at once,
     * and the real image is loaded in the background into that same drawable.
     */
    public class TextImageGetter implements Html.ImageGetter {
        public TextView textView;

        @Override
        public Drawable getDrawable(String source) {
            // Level 0 holds the placeholder and level 1 will hold the loaded bitmap; the text
            // keeps a reference to this object, so switching its level later changes the image in
            // place.
            LevelListDrawable drawable = new LevelListDrawable();

            // Placeholder shown until the image is loaded
            Drawable docImage = ContextCompat.getDrawable(textView.getContext(), R.drawable.image_getter_preview);

            drawable.addLevel(0, 0, docImage);
            // Without bounds the drawable would be drawn at zero size, so the placeholder's own
            // size is used until the image arrives.
            drawable.setBounds(0, 0, docImage.getIntrinsicWidth(), docImage.getIntrinsicHeight());

            // The untyped AsyncTask takes url, drawable and view in this order, and doInBackground
            // casts them back by the same positions.
            new ImageLoadTask().execute(source, drawable, textView);

            return drawable;
        }

        public TextImageGetter(TextView t) {
            this.textView = t;
        }
    }

    /**
     * Raw AsyncTask: doInBackground downloads and decodes the bitmap off the main thread, and
     * onPostExecute swaps it into the placeholder drawable on the main thread.
     */
    public class ImageLoadTask extends AsyncTask {
        public LevelListDrawable levelDrawable;
        public TextView textView;

        @Override
        public Object doInBackground(Object[] params) {
            String url = (String)params[0];
            levelDrawable = (LevelListDrawable)params[1];
            textView = (TextView)params[2];

            // Relative script paths are rewritten to an absolute host before UrlBuilder.serverUrl
            // builds the final address.
            if(url.contains("/linkdl/script") && getActivity() != null) {
                url = url.replace("/linkdl/script", "https://www2.courses.example/linkdl/script");
            }

            Bitmap d = null;
            try {
                java.net.URL url1 = new URL(UrlBuilder.serverUrl(url));
                // The stream is closed by try-with-resources; decodeStream returns null for data
                // it cannot decode, and an IOException is logged, so either way the task returns
                // null.
                try (java.io.InputStream in = url1.openStream()) {
                    d = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                Log.e(TAG, "doInBackground: ", e);
            }
            return d;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap d = (Bitmap)o;
            // A null bitmap keeps the placeholder. A detached fragment has no activity, and
            // getResources would throw, so the result is dropped in that case.
            if(d != null && getActivity() != null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), d);
                levelDrawable.addLevel(1, 1, drawable);
                // The image is shown at twice its pixel size, so a 40×20 bitmap takes 80×40 px in
                // the text.
                levelDrawable.setBounds(0, 0, d.getWidth() * 2, d.getHeight() * 2);
                levelDrawable.setLevel(1);
                // Setting the same text again makes the TextView measure and draw the spans again,
                // so the new bounds and level take effect.
                textView.setText(textView.getText());
            }
        }
    }

    /**
     * List adapter for a fill dialog. labels and images are parallel arrays read at the same
     * index, so images needs at least as many entries as labels, with an empty string meaning no
     * image.
     */
    public class FillDialogAdapter extends ArrayAdapter<String> {
        public String[] labels;
        public boolean html;
        public String[] images;

        public FillDialogAdapter(String[] labels, boolean html, String[] images) {
            super(TestItemFragment.this.getActivity(), R.layout.item_dialog_fill, labels);
            this.labels = labels;
            this.html = html;
            this.images = images;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                TextView textView = new TextView(getContext());
                convertView = textView;
                // These padding values are raw pixels, not dp.
                convertView.setPadding(8, 8, 8, 8);
            }
            TextView textView = (TextView) convertView;
            // Recycled rows may still carry the previous row's image, so it is cleared before
            // setTextWithImage possibly sets a new one.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // images[index] must not be null, because setTextWithImage calls isEmpty on it.
            setTextWithImage(textView, labels[index], html, images[index]);
            return convertView;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Answers are saved by question type (1 radio, 4 matching, 8 checkbox) under the same keys
        // that onViewCreated reads on restore; the other types save nothing here.
        switch (item.id) {
            case 1: {
                // Radios
                int index = 0;
                // Once the view is gone there are no buttons to read, and no radio answer is
                // saved.
                if (getView() != null) {
                    for (int i = 0; i < radioLayout.getChildCount(); i++) {
                        View child = radioLayout.getChildAt(i);
                        if (child instanceof RadioButton) {
                            if (((RadioButton)child).isChecked()) {
                                outState.putInt("radio_checked_index", index);
                                break;
                            }
                            index++;
                        }
                    }
                }
                break;
            }
            case 4: {
                // Matching
                //     values on answer buttons
                List<String> connections = new ArrayList<>();
                MatchQuestion itemMrq = (MatchQuestion) item;
                for (int i = 0; i < itemMrq.leftIds.size(); i++) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.valueOf(itemMrq.rightIds.get(i)));
                    String val = sb.toString();

                    if (val.length() > 0) {
                        // we have answer
                        connections.add(itemMrq.leftIds.get(i) + "=" + val);
                    }
                }
                // The key is left out when there are no left items, and onViewCreated then starts
                // with empty answers.
                if (connections.size() > 0) {
                    outState.putStringArray("connect_values_list", connections.toArray(new String[connections.size()]));
                }
                break;
            }
            case 8: {
                // search for check boxes
                if (getView() != null) {
                    // Checked positions are joined as "[0][2]". The brackets let restore test for
                    // "[1]" without also matching "[11]".
                    String checkChecked = "";
                    int index = 0;
                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                        View child = checkboxLayout.getChildAt(i);
                        if (child instanceof CheckBox) {
                            if (((CheckBox)child).isChecked()) {
                                StringBuilder sb = new StringBuilder(checkChecked).append("[");
                                sb.append(index).append("]");
                                checkChecked = sb.toString();
                            }
                            index++;
                        }
                    }

                    outState.putString("check_checked_index_list", checkChecked);
                }
                break;
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The custom view lives in rootLayout, which is being torn down. Hiding it first notifies
        // WebView and resets customView; because the instance is retained, a stale customView
        // would otherwise make the chrome client refuse every later full-screen request.
        if (customView != null) {
            chromeClient.onHideCustomView();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // position is zero-based, so the first question is shown as 1.
        positionText.setText(String.format(getString(R.string.test_num_questions), position + 1, count));
        // sortOrder 1 uses a fixed string from test_num_points1, and any other value is formatted
        // into test_num_points.
        if (item.sortOrder == 1) {
            pointsText.setText(getString(R.string.test_num_points1));
        } else {
            pointsText.setText(String.format(getString(R.string.test_num_points),item.sortOrder));
        }

        // An item with media is shown in the JavaScript-enabled WebView so its embedded player
        // works, and otherwise QuestionInTestView shows it.
        if (item.hasMedia()) {
            questionView.setVisibility(View.GONE);
            iframeWebView.setVisibility(View.VISIBLE);
            // The client is created once and shared with the hint WebView, so both report
            // full-screen requests to the same customView state.
            if (chromeClient == null) {
                chromeClient = new CustomViewChromeClient();
            }
            iframeWebView.setWebChromeClient(chromeClient);
            iframeWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            iframeWebView.getSettings().setJavaScriptEnabled(true);
            iframeWebView.getSettings().setLoadWithOverviewMode(true);
            iframeWebView.getSettings().setUseWideViewPort(true);
            iframeWebView.getSettings().setSupportZoom(false);

            // Html.fromHtml parses the wrapped document, and toString keeps only its text with
            // entities turned into characters. Markup that arrived escaped, such as
            // &lt;iframe&gt;, is what reaches the WebView as real tags.
            iframeWebView.loadDataWithBaseURL(null, Html.fromHtml(wrapHtml(item.content)).toString(), "text/html", "UTF-8", null);
        } else {
            questionView.setVisibility(View.VISIBLE);
            questionView.setUpQuestion(item);
        }

        // answer views by question type
        switch (item.id) {
            case 1: { // Radios
                // -1 matches no option index, so without saved state no button starts checked.
                int radioUsage = -1;

                // When state restored, restore position of SELECTED RadioButton
                if (savedInstanceState != null && savedInstanceState.containsKey("radio_checked_index")) {
                    radioUsage = savedInstanceState.getInt("radio_checked_index");
                }

                RadioQuestion itemR = (RadioQuestion) item;
                for (int i = 0; i < itemR.values.size(); i++) {
                    // Dividers go only between options, so the children alternate button, divider,
                    // button; onSaveInstanceState relies on this when it counts only RadioButtons.
                    if (i > 0) {
                        // Linija koja razdvaja radio dugmad
                        View block = new View(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.WRAP_CONTENT,  dividerHeight);
                        lp.setMargins(0, smallPadding, 0, smallPadding);
                        block.setLayoutParams(lp);
                        block.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.very_light_gray));
                        radioLayout.addView(block);
                    }

                    RadioButton rb = new RadioButton(getActivity());
                    // The tag holds the option index i.
                    rb.setTag(i);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(lp);
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
                    rb.setPadding(0, 0, 8, 0);
                    rb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_black));
                    // The fourth argument is the option's base64 image, and an empty string means
                    // the option has no image.
                    setTextWithImage(rb, itemR.labels.get(i), itemR.isSingleChoice(), (itemR.valueLabels.get(i)));
                    rb.setTypeface(DlsApp.instance.getSecondaryTypeface());

                    // change color
                    if (item.required) {
                        rb.setEnabled(false);
                        if (itemR.enabledFlags.get(i) && itemR.visibleFlags.get(i)) {
                            rb.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.test_green));
                            rb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                        }
                        else if (itemR.enabledFlags.get(i) && !itemR.visibleFlags.get(i)) {
                            rb.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.test_red));
                            rb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                        }
                        else if (!itemR.enabledFlags.get(i) && itemR.requiredFlags.get(i)) {
                            rb.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.test_blue));
                            rb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                        }

                    }
                    else {
                        // Listener
                        rb.setOnCheckedChangeListener(new RadioChangeListener(this, itemR));
                    }

                    radioLayout.addView(rb);
                    // The button is checked after its listener is attached, so a restored
                    // selection also runs RadioChangeListener, just as a tap would.
                    if (i == radioUsage) {
                        rb.setChecked(true);
                    }
                }

                // visibility
                radioLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 8: { // Checkbox
                // Holds the saved "[i]" list; it stays empty when there is no saved state, so no
                // box starts checked.
                String checkChecked = "";

                // When state restored, restore position of SELECTED check boxes
                if (savedInstanceState != null && savedInstanceState.containsKey("check_checked_index_list")) {
                    checkChecked = savedInstanceState.getString("check_checked_index_list");
                }

                // The container is cleared first, so building the boxes twice does not show them
                // twice.
                checkboxLayout.removeAllViews();
                checkboxLayout.setVisibility(View.VISIBLE);

                CheckboxQuestion itemF = (CheckboxQuestion) item;
                for (int i = 0; i < itemF.optionIds.size(); i++) {
                    if (i > 0) {
                        // Linija koja razdvaja dugmad
                        View block = new View(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.WRAP_CONTENT, dividerHeight);
                        lp.setMargins(0, smallPadding, 0, smallPadding);
                        block.setLayoutParams(lp);
                        block.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.very_light_gray));
                        checkboxLayout.addView(block);
                    }

                    CheckBox cb = new CheckBox(getActivity());
                    cb.setTag(i);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    cb.setLayoutParams(lp);
                    cb.setPadding(0, 0, 8, 0);
                    cb.setTextColor(ContextCompat.getColor(getContext(),  R.color.total_black));
                    cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
                    setTextWithImage(cb, itemF.labels.get(i), itemF.isSingleChoice(), itemF.values.get(i));
                    cb.setTypeface(DlsApp.instance.getSecondaryTypeface());

                    // change color
                    if (item.required) {
                        cb.setEnabled(false);
                        // For a required item the boxes are disabled and coloured from the sticky,
                        // visible and disabled lists: green, red or blue, as for radios.
                        if (itemF.sticky.get(i) && itemF.visible.get(i)) {
                            cb.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.test_green));
                            cb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                        }
                        else if (itemF.sticky.get(i) && !itemF.visible.get(i)) {
                            cb.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.test_red));
                            cb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                        }
                        else if (!itemF.sticky.get(i) && itemF.disabled.get(i)) {
                            cb.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.test_blue));
                            cb.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                        }
                    }
                    else {
                        cb.setOnCheckedChangeListener(new CheckboxChangeListener(itemF));
                    }


                    checkboxLayout.addView(cb);

                    // Like the radios, each box is checked after its listener is attached, so
                    // restoring also runs CheckboxChangeListener.
                    if(checkChecked != null && checkChecked.contains(new StringBuilder("[").append(String.valueOf(i)).append("]").toString())) {
                        cb.setChecked(true);
                    }


                }
                break;
            }
            case 3: { // Fill
                textLayout.removeAllViews();
                textLayout.setVisibility(View.VISIBLE);

                TextQuestion itemZb = (TextQuestion) item;

                // The cloze view gets a VideoControlsCallback built on the same question, and
                // setUp then fills the view from the item.
                ClozeTextItemView itemView = new ClozeTextItemView(getContext(), new VideoControlsCallback(itemZb));
                itemView.setUp(itemZb);

                textLayout.addView(itemView);

                break;
            }
            case 5: { // FillForm
                fillLayout.removeAllViews();
                fillLayout.setVisibility(View.VISIBLE);

                FormFields itemFil = (FormFields) item;

                // The form view is set up from the FormFields item, and entries go to a
                // ClozeEntryListener that holds the same item.
                ClozeItemView itemView = new ClozeItemView(getContext(), new ClozeEntryListener(itemFil));
                itemView.setUp(itemFil);

                fillLayout.addView(itemView);

                break;
            }
            case 4: { // Matching

                // Holds the "leftId=rightId" entries from onSaveInstanceState; it stays null on a
                // first build.
                String[] connectValues = null;
                if (savedInstanceState != null && savedInstanceState.containsKey("connect_values_list")) {
                    // If state restored
                    connectValues = savedInstanceState.getStringArray("connect_values_list");
                }

                // remove all from fill layout
                fillLayout.removeAllViews();
                fillLayout.setVisibility(View.VISIBLE);

                MatchQuestion itemMrq = (MatchQuestion) item;
                // Each left item gets its own group holding its label views and its answer box; a
                // new group is started after each row.
                OptionGroupLayout group = new OptionGroupLayout(getActivity());
                OptionGroupLayout.GroupLayoutParams params = new OptionGroupLayout.GroupLayoutParams(OptionGroupLayout.GroupLayoutParams.WRAP_CONTENT, OptionGroupLayout.GroupLayoutParams.WRAP_CONTENT);
                params.setMargins(largePadding, largePadding, largePadding, largePadding);
                // Add all labels
                for (int i = 0; i < itemMrq.leftIds.size(); i++) {
                    // Dynamically construct - label and button
                    String labelText = (itemMrq.labels.get(i));

                    if (itemMrq.isSingleChoice()) {
                        TextView labelView = new TextView(getActivity());
                        labelView.setPadding(textPadding, smallPadding, textPadding, smallPadding);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
                        setTextWithImage(labelView, labelText, itemMrq.isSingleChoice(), "");
                        labelView.setTypeface(DlsApp.instance.getSecondaryTypeface());
                        group.addView(labelView);
                    }
                    else {
                        // Line breaks become spaces and the text is split on single spaces into
                        // words, with empty pieces dropped. "A  b<br />c" gives "A", "b" and "c",
                        // and each word becomes its own TextView.
                        labelText = labelText.replace("<br />", " ");
                        String delims = " ";

                        Vector tokens = new Vector();
                        for(int i1=labelText.indexOf(delims); i1>=0; i1=labelText.indexOf(delims)) {
                            String s = labelText.substring(0, i1);
                            if(s.trim().length()>0) {
                                tokens.addElement(s);
                            }

                            labelText = labelText.substring(i1 + 1);
                        }

                        if(labelText.trim().length()>0) {
                            tokens.addElement(labelText);
                        }

                        // Copies the collected words from the Vector into an array for the loop
                        // below.
                        String[] result = new String[tokens.size()];
                        if(tokens.size() > 0) {
                            for(int i1 =0; i1 < tokens.size(); ++i1) {
                                result[i1] = (String)tokens.elementAt(i1);
                            }
                        }
                        for(String s2: result) {
                        TextView labelView = new TextView(getActivity());
                        labelView.setPadding(textPadding, smallPadding, textPadding, smallPadding);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
                            labelView.setText(Html.fromHtml(s2));
                        labelView.setTypeface(DlsApp.instance.getSecondaryTypeface());
                            group.addView(labelView);
                        }
                    }

                    // Button - Answer
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(smallPadding, smallPadding, smallPadding, smallPadding);
                    TextView ans = new TextView(getActivity());
                    ans.setLayoutParams(lp);
                    ans.setPadding(largePadding, 0, largePadding, 0);
                    ans.setTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                    ans.setHintTextColor(ContextCompat.getColor(getContext(), R.color.total_white));
                    ans.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
                    ans.setGravity(Gravity.CENTER_HORIZONTAL);
                    // With no answer text, the hint ".....", in white like the text, marks an
                    // empty answer box.
                    ans.setHint(".....");
                    ans.setTypeface(DlsApp.instance.getSecondaryTypeface());
                    // The tag holds the row index i.
                    ans.setTag(i);

                    // Set empty value or value from restored state
                    if (!item.required) {
                        if (connectValues != null) {
                            for (String s: connectValues) {
                                String saveAnswer = s;
                                String leftId = String.valueOf(itemMrq.leftIds.get(i));
                                // Matching on "leftId=" with the equals sign keeps leftId 1 from
                                // taking the saved entry "12=3".
                                if (saveAnswer.startsWith(leftId + "=")) {
                                    // we have answer
                                    String positionPart = saveAnswer.substring(leftId.length() + 1);
                                    // "-1" marks an unanswered slot, and the box keeps its hint.
                                    if (positionPart.equalsIgnoreCase("-1")) {
                                        // do nothing
                                    }
                                    else {
                                        String text = itemMrq.getLabel(Integer.valueOf(positionPart));
                                        setTextWithImage(ans, text, itemMrq.isSingleChoice(), "");
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Reorganize labels by reqired
                        int requiredIndex = itemMrq.extraRefs.get(i);
                        String text = (requiredIndex == -1) ? "" : itemMrq.getLabel(requiredIndex);

                        setTextWithImage(ans, text, itemMrq.isSingleChoice(), "");
                    }

                    // container for the answer text view
                    LinearLayout answerContainer = new LinearLayout(getActivity());
                    // For a required item the box is disabled and gets no listener; otherwise
                    // AnswerDialogClickListener is given the fragment, the question and the answer
                    // view.
                    answerContainer.setClickable(true);
                    answerContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sky_blue));
                    if (item.required) {
                        answerContainer.setEnabled(false);
                    }
                    else {
                        AnswerDialogClickListener listener = new AnswerDialogClickListener(this, itemMrq, ans);
                        answerContainer.setOnClickListener(listener);
                    }

                    answerContainer.addView(ans);
                    group.addView(answerContainer);


                    // Dividers between
                    if (i > 0) {
                        // Linija koja razdvaja dugmad
                        View block = new View(getActivity());
                        LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.WRAP_CONTENT,  dividerHeight);
                        lpLine.setMargins(0, smallPadding, 0, smallPadding);
                        block.setLayoutParams(lpLine);
                        block.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.very_light_gray));
                        fillLayout.addView(block);
                    }


                    // Result


                    if (item.required) {
                        if (itemMrq.correct.get(i)) {
                            // Success!
                            TextView successView = new TextView(getActivity());
                            LinearLayout.LayoutParams lpSucess = new LinearLayout.LayoutParams
                                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            successView.setLayoutParams(lpSucess);
                            successView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));
                            successView.setText(getString(R.string.test_result_correct));
                            successView.setTypeface(DlsApp.instance.getSecondaryTypeface());

                            successView.setTextColor(ContextCompat.getColor(getContext(), R.color.test_green));

                            fillLayout.addView(successView);
                        } else {

                            // Necessary to display red error!
                            if (itemMrq.extraRefs.get(i) != -1 && !itemMrq.correct.get(i)) {
                                // Red view
                                TextView redView = new TextView(getActivity());
                                LinearLayout.LayoutParams lpError = new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                redView.setLayoutParams(lpError);
                                redView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));

                                setTextWithImage(redView, itemMrq.resolveChoice(i), itemMrq.isSingleChoice(), "");
                                redView.setTypeface(DlsApp.instance.getSecondaryTypeface());

                                redView.setTextColor(ContextCompat.getColor(getContext(), R.color.test_red));

                                fillLayout.addView(redView);
                            }

                            if (itemMrq.extraRefs.get(i) == -1) {
                                // Blue info
                                TextView blueView = new TextView(getActivity());
                                LinearLayout.LayoutParams lpInfo = new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                blueView.setLayoutParams(lpInfo);
                                blueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_text_size));

                                setTextWithImage(blueView, itemMrq.resolveChoice(i), itemMrq.isSingleChoice(), "");
                                blueView.setTypeface(DlsApp.instance.getSecondaryTypeface());

                                blueView.setTextColor(ContextCompat.getColor(getContext(), R.color.test_blue));

                                fillLayout.addView(blueView);
                            }
                        }
                    }

                    // For each row the order in fillLayout is divider, result line, then the group
                    // holding label and answer.
                    fillLayout.addView(group);

                    // A fresh group is made for the next row. After the last row it stays empty,
                    // and the check below then skips adding it.
                    group = new OptionGroupLayout(getActivity());
                    OptionGroupLayout.GroupLayoutParams nextParams = new OptionGroupLayout.GroupLayoutParams(OptionGroupLayout.GroupLayoutParams.WRAP_CONTENT, OptionGroupLayout.GroupLayoutParams.WRAP_CONTENT);
                    nextParams.setMargins(largePadding, largePadding, largePadding, largePadding);
                }

                if (group.getChildCount() > 0) {
                    fillLayout.addView(group);
                }
                break;
            }
        }

        // Comment
        if (item.hint != null && !item.hint.isEmpty()) {
            commentTitleLayout.setVisibility(View.VISIBLE);
            commentTextLayout.setVisibility(View.VISIBLE);
            commentWebView.setVisibility(View.VISIBLE);

            commentWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // JavaScript and the full-screen chrome client are turned on only when the hint
            // contains "iframe" or "audio controls"; other hints load as static HTML.
            if (item.hint.contains("iframe") || item.hint.contains("audio controls")) {
                if (chromeClient == null) {
                    chromeClient = new CustomViewChromeClient();
                }
                commentWebView.setWebChromeClient(chromeClient);
                commentWebView.getSettings().setJavaScriptEnabled(true);
                commentWebView.getSettings().setLoadWithOverviewMode(true);
                commentWebView.getSettings().setUseWideViewPort(true);
            }
            // Unlike the question body, the hint is not passed through Html.fromHtml, so its own
            // markup reaches the WebView.
            commentWebView.loadDataWithBaseURL(null, wrapHtml(item.hint), "text/html", "utf-8", null);
        } else {
            commentTitleLayout.setVisibility(View.GONE);
            commentTextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps content in a minimal HTML page with zero margins and a Helvetica div. Backticks become
     * apostrophes, and content not already starting with <p> (after trimming) gets a <p> of its
     * own, so "Hi" becomes …<div …><p>Hi</p></div>…
     */
    public final String wrapHtml(String content) {
        // body element
        String s = "<html>";
        s = new StringBuilder(s).append("<head>").toString();
        s = new StringBuilder(s).append("</head>").toString();
        s = new StringBuilder(s).append("<body style=\"margin: 0; padding: 0\">\n").toString();
        s = new StringBuilder(s).append("<div style=\"margin: 0; padding: 0; font-family: Helvetica;\">").toString();

        content = content.replace("`", "'");

        // div >> child html contents are listed inside this
        boolean b = !content.trim().startsWith("<p>");
        // Testing the trimmed text stops leading whitespace before an existing <p> from adding a
        // second paragraph.
        if (b) {
            s = new StringBuilder(s).append("<p>").toString();
        }

        s = new StringBuilder(s).append(content).toString();

        if (b) {
            s = new StringBuilder(s).append("</p>").toString();
        }

        s = new StringBuilder(s).append("</div>").toString();
        s = new StringBuilder(s).append("</body>").toString();
        s = new StringBuilder(s).append("</html>").toString();

        // When the page contains a specific marker string, relative script paths are made
        // absolute, because the page is loaded with a null base URL and relative paths cannot be
        // resolved.
        if (s.contains("Wirisformula")) {
            s = s.replace("/linkdl/script", "https://www2.courses.example/linkdl/script");
        }

        return s;
    }


    /**
     * base64Image must not be null, because isEmpty is called on it. A non-empty value is decoded
     * and put at the start of the text at its own size.
     */
    public void setTextWithImage(TextView tvBtn, String text, boolean html, String base64Image) {
        if (!base64Image.isEmpty()) {
            try {
                // Base64.decode throws IllegalArgumentException on bad input; it is caught and
                // logged, and the text below is set anyway.
                byte[] decodedByteArray = android.util.Base64.decode(base64Image, android.util.Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);

                Drawable drawable = new BitmapDrawable(getResources(), bm);
                tvBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } catch (IllegalArgumentException e) {
                Log.e("ZadatakFragment", "setProperText(TextView tvBtn, String text, String base64Image)", e);
            }
        }

        // The first pass turns entities into characters. With html set, that plain string is
        // parsed a second time, so markup that arrived escaped (such as &lt;b&gt;) takes effect
        // and img sources are fetched through TextImageGetter.
        Spanned spannedText = Html.fromHtml(text);
        if (html) {
            spannedText = Html.fromHtml(spannedText.toString(),
                    new TextImageGetter(tvBtn),
                    null);
        }
        tvBtn.setText(spannedText);
    }
}
