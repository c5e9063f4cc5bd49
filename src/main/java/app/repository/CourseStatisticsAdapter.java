/*
 * Shows course statistics in a RecyclerView from one mixed list, items, where each element's class
 * picks the row kind: an Integer becomes a label row, a StatisticsData becomes the totals row, and
 * anything else becomes a per-course row. getItemViewType returns a layout resource id as the view
 * type. onCreateViewHolder inflates that same layout into the matching holder, and
 * onBindViewHolder casts holder and item back before filling the views. The adapter only reads
 * items, so code that changes the list must notify the adapter itself.
 */
package app.repository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.CalendarClickListener;
import app.statistics.StatisticsCourseItem;
import app.statistics.StatisticsData;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.Locale;

public class CourseStatisticsAdapter extends RecyclerView.Adapter {
    /**
     * Each element must be an Integer string resource id, a StatisticsData or a
     * StatisticsCourseItem, because any other type falls to the course row and fails the cast in
     * onBindViewHolder with a ClassCastException.
     */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * The common base lets onBindViewHolder cast once; being inner classes, the holders each keep
     * a reference to their adapter.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CourseStatisticsAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the last return is the fallback, so a new item type needs
        // its own check placed before it.
        Object item = this.items.get(position);
        if (item instanceof Integer) {
            // Using the layout id as the view type keeps this method and onCreateViewHolder in
            // step, since both compare against the same three R.layout values.
            return R.layout.item_statistics_label;
        }
        if (item instanceof StatisticsData) {
            return R.layout.item_statistics_total;
        }
        return R.layout.item_statistics_course;
    }

    public class LabelViewHolder extends BaseViewHolder {
        public TextView labelText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            this.labelText = (TextView) itemView.findViewById(R.id.labelTextView);
        }
    }

    public class TotalViewHolder extends BaseViewHolder {
        public TextView bonusCredits;
        public TextView credits;
        public TextView liveChatText;
        public TextView liveClassText;
        public TextView messagesText;
        public TextView openingCount;
        public ProgressBar passedMaterialsProgress;
        public TextView passedMaterialsText;
        public TextView timeOnSystem;

        public TotalViewHolder(View itemView) {
            super(itemView);
            // Each lookup relies on the id existing in item_statistics_total; a missing id leaves
            // the field null, and binding then throws a NullPointerException.
            this.openingCount = (TextView) itemView.findViewById(R.id.openingCountTextView);
            this.timeOnSystem = (TextView) itemView.findViewById(R.id.timeOnSystemTextView);
            this.credits = (TextView) itemView.findViewById(R.id.creditsTextView);
            this.bonusCredits = (TextView) itemView.findViewById(R.id.bonusCreditsTextView);
            this.passedMaterialsProgress = (ProgressBar) itemView.findViewById(R.id.passedMaterialsProgressBar);
            this.passedMaterialsText = (TextView) itemView.findViewById(R.id.passedMaterialsTextView);
            this.liveChatText = (TextView) itemView.findViewById(R.id.liveChatTextView);
            this.messagesText = (TextView) itemView.findViewById(R.id.messagesTextView);
            this.liveClassText = (TextView) itemView.findViewById(R.id.liveClassTextView);
        }
    }

    public class CourseViewHolder extends BaseViewHolder {
        public static final int courseType = 0;
        public TextView credits;
        public ProgressBar creditsProgress;
        public TextView curriculum;
        public ProgressBar curriculumProgress;
        public TextView name;

        public CourseViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.nameTextView);
            this.curriculum = (TextView) itemView.findViewById(R.id.curriculumTextView);
            this.curriculumProgress = (ProgressBar) itemView.findViewById(R.id.curriculumProgressBar);
            // The course row reads its credits text from credits1TextView, not from the
            // creditsTextView id used by the totals row.
            this.credits = (TextView) itemView.findViewById(R.id.credits1TextView);
            this.creditsProgress = (ProgressBar) itemView.findViewById(R.id.creditsProgressBar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Any view type other than the label and totals layouts produces a course holder, which
        // matches the fallback in getItemViewType.
        if (viewType == R.layout.item_statistics_label) {
            return new LabelViewHolder(from.inflate(R.layout.item_statistics_label, parent, false));
        }
        if (viewType == R.layout.item_statistics_total) {
            return new TotalViewHolder(from.inflate(R.layout.item_statistics_total, parent, false));
        }
        return new CourseViewHolder(from.inflate(R.layout.item_statistics_course, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // getItemViewType chose the holder's class from this position's item, so each branch can
        // cast the item to the type that chose it.
        BaseViewHolder baseViewHolder = (BaseViewHolder) rawHolder;
        Object item = this.items.get(position);
        // A label item is a string resource id, so setText(int) shows that resource's text; a
        // number that is not a resource id throws Resources.NotFoundException.
        if (baseViewHolder instanceof LabelViewHolder) {
            ((LabelViewHolder) baseViewHolder).labelText.setText(((Integer) item).intValue());
        } else if (baseViewHolder instanceof TotalViewHolder) {
            TotalViewHolder totalViewHolder = (TotalViewHolder) baseViewHolder;
            StatisticsData statisticsData = (StatisticsData) item;
            totalViewHolder.openingCount.setText(statisticsData.getOpeningCount());
            totalViewHolder.timeOnSystem.setText(statisticsData.getTimeOnSystem().format2());
            // Credits are turned into decimal text because setText with a bare int would treat the
            // int as a resource id.
            totalViewHolder.credits.setText(String.valueOf(statisticsData.getCredits()));
            totalViewHolder.bonusCredits.setText(statisticsData.getBonusCredits());
            totalViewHolder.passedMaterialsProgress.setProgress(statisticsData.getCurriculum());
            // The bar and the text share one value: a curriculum of 45 sets progress to 45 and
            // shows "45%" in default-locale digits, where "%%" is the escaped percent sign.
            totalViewHolder.passedMaterialsText.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Integer.valueOf(statisticsData.getCurriculum())}));
            // Chat counts are joined as "current/max", so 3 and 10 give "3/10".
            totalViewHolder.liveChatText.setText(String.format("%s/%s", new Object[]{statisticsData.getChat(), statisticsData.getMaxChat()}));
            totalViewHolder.messagesText.setText(statisticsData.getMessagesCount());
            TextView textView = totalViewHolder.liveClassText;
            // The resource string needs two integer placeholders, required first and optional second. A
            // mismatch throws a format exception.
            textView.setText(String.format(textView.getContext().getString(R.string.statistics_total_live_class_count), new Object[]{Integer.valueOf(statisticsData.getLiveClass().getRequired()), Integer.valueOf(statisticsData.getLiveClass().getOptional())}));
        } else {
            CourseViewHolder courseViewHolder = (CourseViewHolder) baseViewHolder;
            StatisticsCourseItem statisticsCourseItem = (StatisticsCourseItem) item;
            courseViewHolder.name.setText(statisticsCourseItem.getCourseName());
            courseViewHolder.curriculumProgress.setProgress(statisticsCourseItem.getCurriculum());
            courseViewHolder.curriculum.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Integer.valueOf(statisticsCourseItem.getCurriculum())}));
            // Credits drive both a label and a bar from one value: 80 shows "80%" and sets the bar
            // to 80.
            courseViewHolder.credits.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Integer.valueOf(statisticsCourseItem.getCredits())}));
            courseViewHolder.creditsProgress.setProgress(statisticsCourseItem.getCredits());
            // Each bind sets a fresh listener, so a recycled row does not keep the click target of
            // the item it showed before.
            courseViewHolder.itemView.setOnClickListener(new CalendarClickListener(courseViewHolder, statisticsCourseItem, 3));
        }
    }
}
