/*
 * Lists one course's statistics in a RecyclerView from a mixed item list made of labels, the
 * course details block, and module, test, assignment and task rows. getItemViewType maps each
 * item's class to a layout id, and onCreateViewHolder inflates that layout into the matching
 * static holder. onBindViewHolder casts holder and item back to fill texts, progress bars, rating
 * bars and group visibility. Rows are recycled, so every bind sets each view it touches, which
 * includes hiding module groups that have no data.
 */
package app.repository;

import app.binding.StringUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.statistics.StatisticsCourseData;
import app.statistics.StatisticsModuleItem;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.Locale;

public class StatisticsAdapter extends RecyclerView.Adapter {
    /**
     * Each element must be an Integer string resource id, a StatisticsCourseData.CourseTest,
     * AssignmentItem or TaskItem, a StatisticsModuleItem or a StatisticsCourseData; any other type
     * falls back to the course details row and fails the cast in onBindViewHolder.
     */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * Static nested holders keep no reference to the adapter instance, and the common base lets
     * onBindViewHolder cast once.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The case labels are the layout ids returned by getItemViewType, and Java requires case
        // labels to be compile-time constants, so this compiles only while the R.layout fields are
        // final.
        switch (viewType) {
            case R.layout.item_statistics_assignment:
                return new AssignmentViewHolder(StringUtils.inflate(parent, R.layout.item_statistics_assignment, parent, false));
            case R.layout.item_statistics_label:
                return new LabelViewHolder(StringUtils.inflate(parent, R.layout.item_statistics_label, parent, false));
            case R.layout.item_statistics_module:
                return new ModuleViewHolder(StringUtils.inflate(parent, R.layout.item_statistics_module, parent, false));
            case R.layout.item_statistics_task:
                return new TaskViewHolder(StringUtils.inflate(parent, R.layout.item_statistics_task, parent, false));
            case R.layout.item_statistics_test:
                return new TestViewHolder(StringUtils.inflate(parent, R.layout.item_statistics_test, parent, false));
            // The only other type getItemViewType returns is the course details layout, which
            // arrives here, so it needs no case of its own.
            default:
                return new CourseDetailsViewHolder(StringUtils.inflate(parent, R.layout.item_statistics_course_details, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch order mirrors getItemViewType, and each holder class was chosen from this
        // position's item, so the item can be cast to the type that chose it.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Object item = this.items.get(position);
        if (baseViewHolder instanceof LabelViewHolder) {
            ((LabelViewHolder) baseViewHolder).labelText.setText(((Integer) item).intValue());
        } else if (baseViewHolder instanceof TestViewHolder) {
            TestViewHolder testViewHolder = (TestViewHolder) baseViewHolder;
            StatisticsCourseData.CourseTest courseTest = (StatisticsCourseData.CourseTest) item;
            testViewHolder.testName.setText(courseTest.getTestName());
            // If the percentage carries a fraction, the text keeps it: 72.5 with 3 ECTS points
            // reads "72.5% (3)". The int cast for the bar drops the fraction and gives 72.
            testViewHolder.points.setText(courseTest.getPointsPercentage() + "% (" + courseTest.getEctsPoints() + ")");
            testViewHolder.pointsProgress.setProgress((int) courseTest.getPointsPercentage());
        } else if (baseViewHolder instanceof AssignmentViewHolder) {
            AssignmentViewHolder assignmentViewHolder = (AssignmentViewHolder) baseViewHolder;
            StatisticsCourseData.AssignmentItem assignmentItem = (StatisticsCourseData.AssignmentItem) item;
            assignmentViewHolder.assignmentName.setText(assignmentItem.getAssignmentName());
            // The mark is passed to setRating as a number of stars.
            assignmentViewHolder.assignmentMark.setRating(assignmentItem.getMark());
        } else if (baseViewHolder instanceof TaskViewHolder) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) baseViewHolder;
            StatisticsCourseData.TaskItem taskItem = (StatisticsCourseData.TaskItem) item;
            taskViewHolder.taskName.setText(taskItem.getTaskName());
            taskViewHolder.taskMark.setRating(taskItem.getMark());
        } else if (baseViewHolder instanceof ModuleViewHolder) {
            ModuleViewHolder moduleViewHolder = (ModuleViewHolder) baseViewHolder;
            StatisticsModuleItem statisticsModuleItem = (StatisticsModuleItem) item;
            moduleViewHolder.moduleName.setText(statisticsModuleItem.getName());
            moduleViewHolder.credits.setText(statisticsModuleItem.getCreditsText());
            moduleViewHolder.curriculumProgress.setProgress(statisticsModuleItem.getCurriculumPercentage());
            moduleViewHolder.curriculumText.setText(statisticsModuleItem.getCurriculumPercentageText());
            // Each optional group is either filled and shown or set GONE. The GONE branch matters
            // because a holder reused from a module with a test would otherwise keep the old test
            // bar and score.
            if (statisticsModuleItem.getTest() != null) {
                moduleViewHolder.testsGroup.setVisibility(View.VISIBLE);
                moduleViewHolder.testsProgress.setProgress((int) statisticsModuleItem.getTest().getPointsPercentage());
                moduleViewHolder.testsText.setText(statisticsModuleItem.getTest().getScoreText());
            } else {
                moduleViewHolder.testsGroup.setVisibility(View.GONE);
            }
            if (statisticsModuleItem.getAssignment() != null) {
                moduleViewHolder.assignmentsGroup.setVisibility(View.VISIBLE);
                // The mark goes to the RatingBar through setProgress, and the points are shown as
                // plain decimal text, so 7 becomes "7".
                moduleViewHolder.assignmentsRating.setProgress(statisticsModuleItem.getAssignment().getMark());
                moduleViewHolder.assignmentsText.setText(String.valueOf(statisticsModuleItem.getAssignment().getPoints()));
            } else {
                moduleViewHolder.assignmentsGroup.setVisibility(View.GONE);
            }
            if (statisticsModuleItem.getTask() != null) {
                moduleViewHolder.tasksGroup.setVisibility(View.VISIBLE);
                moduleViewHolder.tasksRating.setProgress(statisticsModuleItem.getTask().getMark());
                moduleViewHolder.tasksText.setText(String.valueOf(statisticsModuleItem.getTask().getPoints()));
                // This return ends the bind once the task group is shown, so any step added after
                // the module branch would be skipped for modules that have a task.
                return;
            }
            moduleViewHolder.tasksGroup.setVisibility(View.GONE);
        } else {
            CourseDetailsViewHolder courseDetailsViewHolder = (CourseDetailsViewHolder) baseViewHolder;
            StatisticsCourseData statisticsCourseData = (StatisticsCourseData) item;
            courseDetailsViewHolder.courseName.setText(statisticsCourseData.getCourseName());
            // The count is turned into a string because setText(int) would read it as a resource
            // id.
            courseDetailsViewHolder.openingCount.setText(String.valueOf(statisticsCourseData.getOpeningCount()));
            courseDetailsViewHolder.timeOnSystem.setText(statisticsCourseData.getTimeOnSystem().format2());
            // Credits and their share use one label: 12 credits at 40 percent give "12 (40%)" in
            // default-locale digits.
            courseDetailsViewHolder.credits.setText(String.format(Locale.getDefault(), "%d (%d%%)", new Object[]{Integer.valueOf(statisticsCourseData.getCredits()), Integer.valueOf(statisticsCourseData.getCreditsPercentage())}));
            courseDetailsViewHolder.passedMaterialsProgress.setProgress(statisticsCourseData.getCurriculum());
            courseDetailsViewHolder.passedMaterialsText.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Integer.valueOf(statisticsCourseData.getCurriculum())}));
            // Chat use and its limit read "current/max", so 2 and 5 give "2/5".
            courseDetailsViewHolder.liveChatText.setText(String.format(Locale.getDefault(), "%d/%d", new Object[]{Integer.valueOf(statisticsCourseData.getChat()), Integer.valueOf(statisticsCourseData.getMaxChat())}));
            courseDetailsViewHolder.liveClassText.setText(String.valueOf(statisticsCourseData.getLiveClass()));
            courseDetailsViewHolder.messagesText.setText(String.valueOf(statisticsCourseData.getMessages()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof Integer) {
            return R.layout.item_statistics_label;
        }
        // CourseTest, AssignmentItem and TaskItem are checked before StatisticsModuleItem, and
        // anything matching none of the checks is treated as StatisticsCourseData.
        if (item instanceof StatisticsCourseData.CourseTest) {
            return R.layout.item_statistics_test;
        }
        if (item instanceof StatisticsCourseData.AssignmentItem) {
            return R.layout.item_statistics_assignment;
        }
        if (item instanceof StatisticsCourseData.TaskItem) {
            return R.layout.item_statistics_task;
        }
        if (item instanceof StatisticsModuleItem) {
            return R.layout.item_statistics_module;
        }
        return R.layout.item_statistics_course_details;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class LabelViewHolder extends BaseViewHolder {
        public TextView labelText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            this.labelText = (TextView) itemView.findViewById(R.id.labelTextView);
        }
    }

    public static class TestViewHolder extends BaseViewHolder {
        public TextView points;
        public ProgressBar pointsProgress;
        public TextView testName;

        public TestViewHolder(View itemView) {
            super(itemView);
            this.testName = (TextView) itemView.findViewById(R.id.testNameTextView);
            this.points = (TextView) itemView.findViewById(R.id.pointsTextView);
            this.pointsProgress = (ProgressBar) itemView.findViewById(R.id.pointsProgressBar);
        }
    }

    public static class AssignmentViewHolder extends BaseViewHolder {
        public RatingBar assignmentMark;
        public TextView assignmentName;

        public AssignmentViewHolder(View itemView) {
            super(itemView);
            this.assignmentName = (TextView) itemView.findViewById(R.id.assignmentNameTextView);
            this.assignmentMark = (RatingBar) itemView.findViewById(R.id.assignmentMarkRatingBar);
        }
    }

    public static class TaskViewHolder extends BaseViewHolder {
        public RatingBar taskMark;
        public TextView taskName;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.taskName = (TextView) itemView.findViewById(R.id.taskNameTextView);
            this.taskMark = (RatingBar) itemView.findViewById(R.id.taskMarkRatingBar);
        }
    }

    public static class CourseDetailsViewHolder extends BaseViewHolder {
        public TextView courseName;
        public TextView credits;
        public TextView liveChatText;
        public TextView liveClassText;
        public TextView messagesText;
        public TextView openingCount;
        public ProgressBar passedMaterialsProgress;
        public TextView passedMaterialsText;
        public TextView timeOnSystem;

        public CourseDetailsViewHolder(View itemView) {
            super(itemView);
            this.courseName = (TextView) itemView.findViewById(R.id.courseNameTextView);
            this.openingCount = (TextView) itemView.findViewById(R.id.openingCountTextView);
            this.timeOnSystem = (TextView) itemView.findViewById(R.id.timeOnSystemTextView);
            this.credits = (TextView) itemView.findViewById(R.id.creditsTextView);
            this.passedMaterialsProgress = (ProgressBar) itemView.findViewById(R.id.passedMaterialsProgressBar);
            this.passedMaterialsText = (TextView) itemView.findViewById(R.id.passedMaterialsTextView);
            this.liveChatText = (TextView) itemView.findViewById(R.id.liveChatTextView);
            this.liveClassText = (TextView) itemView.findViewById(R.id.liveClassTextView);
            this.messagesText = (TextView) itemView.findViewById(R.id.messagesTextView);
        }
    }

    /**
     * The three group views are the ones whose visibility the bind step toggles, and their bars
     * and texts are filled only when the group is shown.
     */
    public static class ModuleViewHolder extends BaseViewHolder {
        public TextView assignmentsText;
        public View assignmentsGroup;
        public RatingBar assignmentsRating;
        public TextView credits;
        public ProgressBar curriculumProgress;
        public TextView curriculumText;
        public TextView moduleName;
        public ProgressBar testsProgress;
        public TextView testsText;
        public View testsGroup;
        public TextView tasksText;
        public View tasksGroup;
        public RatingBar tasksRating;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            this.moduleName = (TextView) itemView.findViewById(R.id.moduleNameTextView);
            this.credits = (TextView) itemView.findViewById(R.id.creditsTextView);
            this.curriculumProgress = (ProgressBar) itemView.findViewById(R.id.curriculumProgressBar);
            this.curriculumText = (TextView) itemView.findViewById(R.id.curriculumTextView);
            // Group views are looked up as plain View because only their visibility is changed.
            this.testsGroup = itemView.findViewById(R.id.testsGroup);
            this.testsProgress = (ProgressBar) itemView.findViewById(R.id.testsProgressBar);
            this.testsText = (TextView) itemView.findViewById(R.id.testsTextView);
            this.assignmentsGroup = itemView.findViewById(R.id.assignmentsGroup);
            this.assignmentsRating = (RatingBar) itemView.findViewById(R.id.assignmentsRatingBar);
            this.assignmentsText = (TextView) itemView.findViewById(R.id.assignmentsTextView);
            this.tasksGroup = itemView.findViewById(R.id.tasksGroup);
            this.tasksRating = (RatingBar) itemView.findViewById(R.id.tasksRatingBar);
            this.tasksText = (TextView) itemView.findViewById(R.id.tasksTextView);
        }
    }
}
