/*
 * Builds the two pages of a chart pager over one LearningDiary. Position 1 gets a bar chart of
 * unfinished versus finished duty percentages at four evenly spaced moments, and every other
 * position gets a line chart comparing cumulative planned duties with cumulative finished duties
 * over time. instantiateItem inflates the page, fills the chart from the shared diary field, adds
 * the page to the container and returns its root as the page key; isViewFromObject matches views
 * against that key and destroyItem removes it. The bar chart samples its percentages through
 * unfinishedPercentAt, and its x-axis labels come from a DateAxisFormatter that reads the same
 * diary.
 */
package app.diary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmetec.iss.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.BarChartBinding;
import app.eventbus.LineChartBinding;
import app.tasks.AxisDependencyConstants;
import app.tasks.ValueFormatters;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import kotlin.collections.IntIterator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public final class ChartPagerAdapter extends PagerAdapter {

    /**
     * Shared with DateAxisFormatter through its owner reference. startDate, endDate and duties are
     * read when a page is built, and startDate is read again each time a bar chart x label is
     * formatted.
     */
    public final LearningDiary diary;

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        Intrinsics.checkNotNullParameter(any, "any");

        // The object is the root view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) any);
    }

    @Override
    public int getCount() {
        // Fixed at two pages: position 0 shows the line chart and position 1 the bar chart, as
        // chosen in instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(any, "any");

        // A page matches when the view equals the root that instantiateItem returned for it.
        return Intrinsics.areEqual(view, (View) any);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup root;

        // Only position 1 builds the bar chart; any other position, including 0, falls to the line
        // chart branch.
        if (position == 1) {
            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_learning_diary_bar_chart, container, false);
            int id = R.id.barChart;
            BarChart barChart = (BarChart) ViewBindings.findChildViewById(inflate, R.id.barChart);
            // Fails fast with the resource name of the chart view if the inflated layout has no
            // view with that id.
            if (barChart == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            BarChartBinding binding = new BarChartBinding((ConstraintLayout) inflate, barChart);
            BarChart chart = (BarChart) binding.barChart;
            Intrinsics.checkNotNullExpressionValue(chart, "binding.barChart");
            float diaryDuration = (float) (diary.endDate - diary.startDate);
            // The diary span is split into five equal steps, and bars sit at steps 1 to 4 so that
            // 0 and 5 stay as empty edges of the axis. Example: startDate 1000 and endDate 6000
            // give interval 1000, so samples are taken at 2000, 3000, 4000 and 5000.
            float interval = diaryDuration / ((float) 5);
            ArrayList<BarEntry> values = new ArrayList<>();
            // IntRange(1, 4) is inclusive, so four bars are produced, with x values 1, 2, 3 and 4.
            Iterator it1 = new IntRange(1, 4).iterator();
            while (((IntProgressionIterator) it1).hasNext()) {
                int i = ((IntIterator) it1).nextInt();
                // The sample time is computed in float and truncated to long before it is compared
                // with planned dates.
                long currentTimestamp = (long) ((((float) i) * interval) + ((float) diary.startDate));
                float unfinishedDutiesPercentage = unfinishedPercentAt(currentTimestamp);
                values.add(new BarEntry((float) i, unfinishedDutiesPercentage));
            }
            BarDataSet unfinishedDutiesDataSet = new BarDataSet(values, chart.getResources().getString(R.string.learning_diary_unfinished_duties));
            unfinishedDutiesDataSet.setColor(-65536);
            unfinishedDutiesDataSet.setValueTextSize(12.0f);
            unfinishedDutiesDataSet.setValueFormatter(AxisDependencyConstants.RIGHT);
            ArrayList<BarEntry> values1 = new ArrayList<>();
            Iterator it2 = new IntRange(1, 4).iterator();
            while (((IntProgressionIterator) it2).hasNext()) {
                int i = ((IntIterator) it2).nextInt();
                long currentTimestamp = (long) ((((float) i) * interval) + ((float) diary.startDate));
                // Uses the same four sample times as the unfinished set and takes the complement,
                // so each pair of bars adds up to 100; for example, 25 unfinished gives 75
                // finished.
                float finishedDutiesPercentage = 100 - unfinishedPercentAt(currentTimestamp);
                values1.add(new BarEntry((float) i, finishedDutiesPercentage));
            }
            BarDataSet finishedDutiesDataSet = new BarDataSet(values1, chart.getResources().getString(R.string.learning_diary_finished_duties));
            finishedDutiesDataSet.setColor(-16711936);
            finishedDutiesDataSet.setValueTextSize(12.0f);
            finishedDutiesDataSet.setValueFormatter(AxisDependencyConstants.RIGHT);
            Legend legend = chart.getLegend();
            legend.setWordWrapEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setYOffset(32);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // The x range 0 to 5 with granularity 1 puts a tick at each step. The formatter turns
            // steps 1 to 4 into dates and leaves 0 and 5 blank.
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(5);
            xAxis.setGranularity(1);
            xAxis.setValueFormatter(new DateAxisFormatter(interval, this));

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawAxisLine(false);
            yAxis.setAxisMinimum(0);
            // Percentages run from 0 to 100. The maximum of 116 leaves room above full bars, and
            // granularity 25 keeps the labels at multiples of 25.
            yAxis.setAxisMaximum(4 * 25 + 16);
            yAxis.setGranularity(25);
            yAxis.setSpaceTop(16);
            yAxis.setSpaceBottom(0);

            IBarDataSet[] arr = new IBarDataSet[]{unfinishedDutiesDataSet, finishedDutiesDataSet};
            BarData data = new BarData(arr);
            // Highlighting is turned off on each bar data set, so tapping a bar selects nothing.
            Iterator iter1 = data.getDataSets().iterator();
            while (iter1.hasNext()) {
                IDataSet dataValue = (IDataSet) iter1.next();
                dataValue.setHighlightEnabled(false);
            }
            chart.getDescription().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            // Every zoom and drag gesture is disabled, so the bar chart stays at its fixed 0 to 5
            // by 0 to 116 view.
            chart.setDoubleTapToZoomEnabled(false);
            chart.setDragEnabled(false);
            chart.setPinchZoom(false);
            chart.setScaleEnabled(false);
            chart.setDrawBorders(true);
            chart.setBorderColor(-16777216);
            chart.setBorderWidth(2);
            chart.setFitBars(true);
            chart.setData(data);
            // The page is added to the container here, as PagerAdapter requires, and its root is
            // then returned as the page key.
            container.addView((ConstraintLayout) binding.root);
            root = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        } else {
            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_learning_diary_line_chart, container, false);
            int id = R.id.lineChart;
            LineChart lineChart = (LineChart) ViewBindings.findChildViewById(inflate, R.id.lineChart);
            if (lineChart == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            LineChartBinding binding = new LineChartBinding((ConstraintLayout) inflate, lineChart);
            LineChart chart = (LineChart) binding.lineChart;
            Intrinsics.checkNotNullExpressionValue(chart, "binding.lineChart");
            String name = chart.getResources().getString(R.string.learning_diary_course_beginning);
            Intrinsics.checkNotNullExpressionValue(name, "lineChart.resources.getS\u2026g_diary_course_beginning)");
            // This placeholder duty carries the course-beginning label and is attached to the
            // origin point of both lines, so every entry of both lines carries a duty as its data
            // object.
            LearningDiaryDuty startDuty = new LearningDiaryDuty(0, name, null, 0L, 0L, 0L, 0.0d, 125);

            ArrayList<Entry> values = new ArrayList<>();
            int numEntries = 0;
            // Each duty becomes one point at its planned date, with y equal to its 1-based
            // position in diary.duties, which gives the planned cumulative count. The points
            // follow list order and are not sorted here.
            Iterator<LearningDiaryDuty> it1 = diary.duties.iterator();
            while (it1.hasNext()) {
                Object element = it1.next();
                int index = numEntries;
                numEntries = numEntries + 1;
                // Guards against the int counter wrapping past Integer.MAX_VALUE, which would make
                // index negative.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                LearningDiaryDuty duty = (LearningDiaryDuty) element;
                long startDateMillis = duty.plannedDate;
                values.add(new Entry((float) startDateMillis, (float) numEntries, duty));
            }
            // The origin point at (startDate, 0) is inserted at the front so the line starts from
            // zero at the diary start.
            values.add(0, new Entry(diary.startDate, (float) 0, startDuty));
            LineDataSet recommendedDataSet = new LineDataSet(values, chart.getResources().getString(R.string.learning_diary_recommended_tempo));
            recommendedDataSet.setColor(-16711936);
            recommendedDataSet.setCircleColor(-16711936);
            recommendedDataSet.setDrawVerticalHighlightIndicator(false);
            recommendedDataSet.setDrawHorizontalHighlightIndicator(false);
            recommendedDataSet.setDrawValues(false);

            ArrayList<Entry> yourValues = new ArrayList<>();
            ArrayList<LearningDiaryDuty> duties = diary.duties;
            ArrayList<LearningDiaryDuty> finishedDuties = new ArrayList<>();
            // Only duties with a nonzero finishedDate count as finished.
            Iterator<LearningDiaryDuty> it2 = duties.iterator();
            while (it2.hasNext()) {
                Object destination = it2.next();
                if (((LearningDiaryDuty) destination).finishedDate != 0) {
                    finishedDuties.add((LearningDiaryDuty) destination);
                }
            }
            int num = 1;
            for (LearningDiaryDuty duty : finishedDuties) {
                long finishedDate = duty.finishedDate;
                yourValues.add(new Entry((float) finishedDate, (float) num, duty));
                num++;
            }
            // Finished dates need not follow list order, so the points are sorted by x with
            // ValueComparator and renumbered. For example, finish dates 300, 100 and 200 become
            // (100, 1), (200, 2) and (300, 3), a cumulative count over time. With one point or
            // none, the first numbering already holds.
            if (yourValues.size() > 1) {
                kotlin.collections.CollectionsKt.sortWith(yourValues, new ValueComparator());
                for (int i = 0; i < yourValues.size(); i++) {
                    yourValues.get(i).setY((float) (i + 1));
                }
            }
            long timestamp = (long) diary.startDate;
            // The origin is prepended after sorting, so it stays first even though it takes no
            // part in the sort.
            yourValues.add(0, new Entry(timestamp, (float) 0, startDuty));
            LineDataSet yourDataSet = new LineDataSet(yourValues, chart.getResources().getString(R.string.learning_diary_your_tempo));
            yourDataSet.setColor(-16776961);
            yourDataSet.setCircleColor(-16776961);
            yourDataSet.setDrawVerticalHighlightIndicator(false);
            yourDataSet.setDrawHorizontalHighlightIndicator(false);
            yourDataSet.setDrawValues(false);

            ILineDataSet[] dataSets = new ILineDataSet[]{recommendedDataSet, yourDataSet};
            LineData data = new LineData(dataSets);
            // Unlike on the bar chart, highlighting stays enabled here, so tapping a point reports
            // its entry, with its duty as data, to this listener.
            chart.setOnChartValueSelectedListener(new ChartSelectionListener(chart));
            Legend legend = chart.getLegend();
            legend.setWordWrapEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setYOffset(24);
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // The x range spans exactly the diary's start and end, in the same units as the
            // planned and finished dates plotted on it.
            xAxis.setAxisMinimum(diary.startDate);
            xAxis.setAxisMaximum(diary.endDate);
            xAxis.setValueFormatter(ValueFormatters.DEFAULT);

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawAxisLine(false);
            // Granularity 1 keeps the y labels on whole duty counts.
            yAxis.setGranularity(1);
            yAxis.setSpaceBottom(0);
            yAxis.setAxisMinimum(0);
            yAxis.setSpaceTop(16);

            chart.getDescription().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);
            // Drag, pinch and scale zoom are enabled here, unlike on the bar chart; double-tap
            // zoom stays off.
            chart.setDragEnabled(true);
            chart.setPinchZoom(true);
            chart.setScaleEnabled(true);
            chart.setDrawBorders(true);
            chart.setBorderColor(-16777216);
            chart.setBorderWidth(2f);
            // Limits how far from a point a tap may land and still select it.
            chart.setMaxHighlightDistance(16);
            chart.setData(data);
            container.addView((ConstraintLayout) binding.root);
            root = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        }
        return root;
    }

    /**
     * Returns the share, in percent, of duties planned strictly before time that still have
     * finishedDate 0. Duties planned at or after time are left out of both counts.
     */
    public final float unfinishedPercentAt(long time) {
        // Count the total number of duties scheduled before the given timestamp
        int total = 0;
        for (LearningDiaryDuty duty : diary.duties) {
            boolean condition = duty.plannedDate < time;
            if (condition) {
                total++;
                if (total < 0)
                    throw new ArithmeticException("Count overflow has happened.");
            }
        }

        // Count the number of duties that were scheduled before the given timestamp but weren't finished yet
        int unfinished = 0;
        for (LearningDiaryDuty duty : diary.duties) {
            boolean condition = duty.plannedDate < time && duty.finishedDate == 0L;
            if (condition) {
                unfinished++;
                if (unfinished < 0)
                    throw new ArithmeticException("Count overflow has happened.");
            }
        }
        // Example: four duties planned before time with one unfinished gives 1 * 100 / 4 = 25.0.
        // When no duty is planned before time, both counts are 0 and the float division yields
        // NaN.
        return unfinished * 100.0F / total;
    }

    public ChartPagerAdapter(LearningDiary diary) {
        this.diary = diary;
    }
}
