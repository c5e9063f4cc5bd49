/*
 * Binds a list of Lesson objects to RecyclerView rows and opens the right screen when a row is
 * tapped. Each item gets one of two layouts and holder types: type 1 for test rows and type 0 for
 * course rows, chosen from the lesson's submitted and started flags. onCreateViewHolder inflates
 * by that type and onBindViewHolder casts by the same type, so the two methods must agree on the
 * numbers. Both holders keep the adapter's own list and resolve a tap by the row's adapter
 * position, so the list must stay the one the adapter reads. The option number, fixed per adapter,
 * decides the option button's icon and visibility on course rows.
 */
package app.courses2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.calendar.SecondaryClickActionListener;
import app.course.ClickHandler;
import app.model2.Lesson;

import com.selmetec.dls.features.coursedetails.CourseDetailsActivity;
import com.selmetec.dls.features.test.CourseTestDetailsActivity;
import com.selmetec.dls.features.test.TestDetailsActivity;
import com.selmetec.dls.features.videocourse.VideoCourseActivity;
import com.selmetec.iss.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

public final class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    /**
     * Kept as the same object the caller passed, not copied, so inserts made by the owning
     * fragment show up after a notify call.
     */
    public final List<Lesson> courses;
    /**
     * Comes from the fragment's extra_option argument. Values 1, 2 and 3 give the pause, play and
     * open icons on course rows, and any other value only hides the button.
     */
    public final int option;
    public final CourseActionListener listener;

    public CourseAdapter(List<? extends Lesson> courses, int option, CourseActionListener listener) {
        this.courses = (List<Lesson>) courses;
        this.option = option;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        Lesson lesson = courses.get(position);
        // A lesson that is submitted or started becomes a test row. For example, submitted=false
        // and started=true give 1, while both false give 0.
        return lesson.submitted || lesson.started ? 1 : 0;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only type 1 inflates the test layout, and every other value falls through to the course
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_test, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …urse_test, parent, false)");
            // Holders receive the shared list so their click handlers can look up the lesson at
            // the tapped position.
            return new CourseTestHolder(view, courses);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…em_course, parent, false)");
        return new CourseHolder(view, courses);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Lesson lesson = courses.get(position);

        // The cast relies on onCreateViewHolder having built a CourseTestHolder for view type 1
        // and a CourseHolder otherwise.
        if (holder.getItemViewType() == 1) {
            CourseTestHolder courseTestHolder = (CourseTestHolder) holder;
            courseTestHolder.image.setImageResource(R.drawable.ic_description_black_36dp);
            courseTestHolder.titleText.setText(lesson.title);
            TextView textView1 = courseTestHolder.openingCountText;
            // Shows score over maxScore; for example, 3 and 10 give "3/10". The bar below uses the
            // same two numbers as its max and progress.
            String format = String.format(Locale.getDefault(), "%d/%d", Arrays.copyOf(new Object[]{
                    lesson.score,
                    lesson.maxScore}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            textView1.setText(format);
            courseTestHolder.openingCountProgress.setMax(lesson.maxScore);
            courseTestHolder.openingCountProgress.setProgress(lesson.score);
            TextView textView2 = courseTestHolder.accomplishedText;
            // The second pair shows count over rank; for example, count 2 and rank 5 give "2/5",
            // with the bar set the same way.
            String format1 = String.format(Locale.getDefault(), "%d/%d", Arrays.copyOf(new Object[]{
                    lesson.count, lesson.rank}, 2));
            Intrinsics.checkNotNullExpressionValue(format1, "format(locale, format, *args)");
            textView2.setText(format1);
            courseTestHolder.accomplishedProgress.setMax(lesson.rank);
            courseTestHolder.accomplishedProgress.setProgress(lesson.count);
        } else {
            CourseHolder courseHolder = (CourseHolder) holder;
            // Picasso loads lesson.url into the image without a completion callback.
            Picasso.with(courseHolder.image.getContext()).load(lesson.url).into(courseHolder.image, null);
            courseHolder.titleText.setText(lesson.title);
            TextView textView1 = courseHolder.accomplishedText;
            // %d%% prints the number followed by a literal percent sign, so parentId 40 gives
            // "40%". The same value then sets the bar's progress.
            String format = String.format(Locale.getDefault(), "%d%%", Arrays.copyOf(new Object[]{lesson.parentId}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            textView1.setText(format);
            courseHolder.accomplishedProgress.setProgress(lesson.parentId);
            // creditText and creditProgress both show lesson.type, once as text and once as bar
            // progress.
            courseHolder.creditText.setText(String.valueOf(lesson.type));
            courseHolder.creditProgress.setProgress(lesson.type);
            // The details button gets a handler built from this adapter and the lesson.
            courseHolder.detailsButton.setOnClickListener(new ClickHandler(this, lesson, 6));

            // Priority 1 counts as completed, but it is only consulted when the lesson is not
            // available.
            boolean completed = lesson.priority == 1;

            // The branches are tried in order. An available lesson shows the days-left string
            // filled with orderIndex, even if its priority is 1. Otherwise a completed lesson
            // shows the completed text, and any other lesson shows lesson.formatDate().
            if (lesson.isAvailable()) {
                TextView daysLeftTextView = courseHolder.dateDaysCompletedText;
                String string = daysLeftTextView.getContext().getString(R.string.course_pause_days_left);
                Intrinsics.checkNotNullExpressionValue(string, "courseHolder.dateDaysCom…g.course_pause_days_left)");
                String days = StringUtils.formatArgs(new Object[]{lesson.orderIndex},
                        1, string, "format(format, *args)");
                daysLeftTextView.setText(days);
            } else if (completed) {
                courseHolder.dateDaysCompletedText.setText(R.string.course_completed);
            } else {
                courseHolder.dateDaysCompletedText.setText(lesson.formatDate());
            }
            // Only endHour 4 shows the star. Any other value hides the image with GONE, so a
            // reused row does not keep a star from an earlier lesson.
            if (lesson.endHour == 4) {
                courseHolder.bonusImage.setImageResource(R.drawable.ic_star_black_24dp);
                courseHolder.bonusImage.setVisibility(View.VISIBLE);
            } else {
                courseHolder.bonusImage.setVisibility(View.GONE);
            }
            // The required label is hidden on every course row but keeps its space, because
            // INVISIBLE does not collapse the view.
            courseHolder.requiredText.setVisibility(View.INVISIBLE);

            // Level 2 marks a video course with the video icon and text; every other level shows
            // the online icon and text.
            if (lesson.level == 2) {
                courseHolder.typeImage.setImageResource(R.drawable.ic_videocam_black_24dp);
                courseHolder.typeText.setText(R.string.course_type_video);
            } else {
                courseHolder.typeImage.setImageResource(R.drawable.ic_description_black_24dp);
                courseHolder.typeText.setText(R.string.course_type_online);
            }

            // Only option 3 can show the button, and only when startHour is non-zero. Options 1
            // and 2 set an icon but still hide the button. Every case sets visibility, so a reused
            // row never carries over a visible button from another lesson.
            switch (option) {
                case 3:
                    courseHolder.optionButton.setImageResource(R.drawable.ic_open_in_new_black_24dp);
                    if (lesson.startHour == 0) {
                        courseHolder.optionButton.setVisibility(View.GONE);
                    } else {
                        // Named with its package because another ClickHandler class is already
                        // imported.
                        courseHolder.optionButton.setOnClickListener(new app.calendar.ClickHandler(lesson, 8));
                        courseHolder.optionButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    courseHolder.optionButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    courseHolder.optionButton.setVisibility(View.GONE);
                    break;
                case 1:
                    courseHolder.optionButton.setImageResource(R.drawable.ic_pause_black_24dp);
                    courseHolder.optionButton.setVisibility(View.GONE);
                    break;
                default:
                    courseHolder.optionButton.setVisibility(View.GONE);
                    break;
            }
            // pinned alone decides whether the certificate button shows. Its listener is attached
            // in both cases.
            if (lesson.pinned) {
                courseHolder.requestCertificateButton.setVisibility(View.VISIBLE);
            } else {
                courseHolder.requestCertificateButton.setVisibility(View.GONE);
            }
            courseHolder.requestCertificateButton.setOnClickListener(new SecondaryClickActionListener(lesson, 10));
        }

    }

    /**
     * Each holder registers itself as the click listener of its whole row view, so subclasses only
     * need to implement onClick.
     */
    public abstract static class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CourseViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }
    }

    /**
     * Holds the views of a course row, each looked up once in the constructor and failing there if
     * its id is missing from the layout, and decides on tap whether to open a course screen.
     */
    public static final class CourseHolder extends CourseViewHolder {
        public final List<Lesson> courses;

        public ImageView image;
        public ImageView bonusImage;
        public TextView dateDaysCompletedText;
        public TextView titleText;
        public TextView accomplishedText;
        public TextView creditText;
        public ImageView typeImage;
        public ImageButton optionButton;
        public TextView typeText;
        public TextView requiredText;
        public ImageButton detailsButton;
        public ProgressBar creditProgress;
        public ProgressBar accomplishedProgress;
        public Button requestCertificateButton;

        public CourseHolder(View view, List<? extends Lesson> courses) {
            super(view);
            Intrinsics.checkNotNullParameter(courses, "courses");
            this.courses = (List<Lesson>) courses;

            // Each lookup is checked for null at once, so a layout without one of these ids throws
            // while the holder is being built rather than later during binding.
            View findViewById = view.findViewById(R.id.imageImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.imageImageView)");
            image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.bonusImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.bonusImageView)");
            bonusImage = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.dateDaysCompletedTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…ateDaysCompletedTextView)");
            dateDaysCompletedText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.titleTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.titleTextView)");
            titleText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.accomplishedTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.accomplishedTextView)");
            accomplishedText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.creditTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.creditTextView)");
            creditText = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.typeImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.typeImageView)");
            typeImage = (ImageView) findViewById7;
            View findViewById8 = view.findViewById(R.id.optionImageButton);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.optionImageButton)");
            optionButton = (ImageButton) findViewById8;
            View findViewById9 = view.findViewById(R.id.typeTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.typeTextView)");
            typeText = (TextView) findViewById9;
            View findViewById10 = view.findViewById(R.id.requiredTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.requiredTextView)");
            requiredText = (TextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.detailsImageButton);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.detailsImageButton)");
            detailsButton = (ImageButton) findViewById11;
            View findViewById12 = view.findViewById(R.id.creditProgressBar);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.creditProgressBar)");
            creditProgress = (ProgressBar) findViewById12;
            View findViewById13 = view.findViewById(R.id.accomplishedProgressBar);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.….accomplishedProgressBar)");
            accomplishedProgress = (ProgressBar) findViewById13;
            View findViewById14 = view.findViewById(R.id.requestCertificateButton);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "itemView.findViewById(R.…requestCertificateButton)");
            requestCertificateButton = (Button) findViewById14;
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // The tapped lesson is read from the shared list at the row's current adapter
            // position.
            Lesson lesson = courses.get(getAdapterPosition());
            // Hidden lessons, which CoursesViewModel sets for inactive courses, open the details
            // screen at once, with none of the date checks below.
            if (lesson.hidden) {
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("course", lesson);
                context.startActivity(intent);
            } else {
                // A visible lesson opens only if it is enabled and not available; in every other
                // case the tap does nothing.
                if (lesson.enabled && !lesson.isAvailable()) {
                    Date currentDate = new Date(System.currentTimeMillis());
                    // attemptCount and dateSeconds are treated as Unix seconds and multiplied by
                    // 1000 to get milliseconds.
                    Date accessDate = new Date(lesson.attemptCount * 1000L);
                    // The end time adds 86400 - 1000 = 85400 seconds before converting. For
                    // example, dateSeconds 1000000 gives 1085400 s, which is 1085400000 ms.
                    Date expirationDate = new Date((lesson.dateSeconds + 86400 - 1000) * 1000L);
                    // Opens only while the course is neither expired nor not yet accessible
                    if (!expirationDate.before(currentDate) && !accessDate.after(currentDate)) {
                        // Level 2 opens the video course screen with the lesson under
                        // extra_course; any other level opens the details screen with it under
                        // course.
                        if (lesson.level == 2) {
                            Context context = v.getContext();
                            int defaultPosition = VideoCourseActivity.DEFAULT_POSITION;
                            Intent intent = new Intent(context, VideoCourseActivity.class);
                            intent.putExtra("extra_course", lesson);
                            context.startActivity(intent);
                        } else {
                            Context context = v.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "v.context");
                            Intent intent = new Intent(context, CourseDetailsActivity.class);
                            intent.putExtra("course", lesson);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the views of a test row and, on tap, opens the test or course-test screen unless the
     * lesson's deadline text lies in the past.
     */
    public static final class CourseTestHolder extends CourseViewHolder {
        public final List<Lesson> courses;

        public ImageView image;
        public TextView titleText;
        public TextView openingCountText;
        public ProgressBar openingCountProgress;
        public TextView accomplishedText;
        public ProgressBar accomplishedProgress;

        public CourseTestHolder(View view, List<? extends Lesson> courses) {
            super(view);
            Intrinsics.checkNotNullParameter(courses, "courses");
            this.courses = (List<Lesson>) courses;

            View findViewById = view.findViewById(R.id.imageImageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.imageImageView)");
            image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.titleTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.titleTextView)");
            titleText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.openingCountTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.openingCountTextView)");
            openingCountText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.openingCountProgressBar);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.….openingCountProgressBar)");
            openingCountProgress = (ProgressBar) findViewById4;
            View findViewById5 = view.findViewById(R.id.accomplishedTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.accomplishedTextView)");
            accomplishedText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.accomplishedProgressBar);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.….accomplishedProgressBar)");
            accomplishedProgress = (ProgressBar) findViewById6;
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            Lesson lesson = courses.get(getAdapterPosition());
            boolean isTestExpired = false;
            // imageUrl is parsed here as a deadline in yyyy-MM-dd HH:mm:ss form, and a null value
            // skips the deadline check entirely.
            String url = lesson.imageUrl;
            if (url != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The zone fixes which instant the wall-clock text means. The comparison is then
                // against the current instant, which does not depend on the calendar's zone.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                try {
                    Date date = simpleDateFormat.parse(lesson.imageUrl);
                    isTestExpired = date.before(new GregorianCalendar(TimeZone.getTimeZone("Europe/Belgrade")).getTime());
                } catch (ParseException e) {}
            }
            // A past deadline makes the tap do nothing. Text that fails to parse leaves the flag
            // false, so the screen still opens.
            if (isTestExpired) {
                return;
            }
            // submitted takes precedence over started. A lesson with neither flag opens nothing,
            // though getItemViewType only gives this holder to lessons with at least one flag set.
            if (lesson.submitted) {
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                Intent intent = new Intent(context, TestDetailsActivity.class);
                intent.putExtra("course", lesson);
                context.startActivity(intent);
            } else if (lesson.started) {
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                Intent intent = new Intent(context, CourseTestDetailsActivity.class);
                intent.putExtra("course", lesson);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Callback that CoursesListFragment implements to show a lesson in a details dialog.
     */
    public interface CourseActionListener {
        void showDetails(Lesson lesson);
    }
}
