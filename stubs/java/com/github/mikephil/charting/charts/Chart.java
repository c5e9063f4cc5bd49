// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only the members that the app calls, written from its callers; draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Plain chart view: data sets drawn as simple shapes in their colours, a legend line under them,
 * and a tap that selects the nearest point.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected final XAxis mXAxis = new XAxis();
    protected OnChartValueSelectedListener mSelectionListener;
    protected float mMaxHighlightDistance = 500f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;

    public Chart(Context context) { super(context); init(); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    private void init() {
        setWillNotDraw(false);
    }

    public void setData(T data) { mData = data; invalidate(); }
    public T getData() { return mData; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public XAxis getXAxis() { return mXAxis; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }
    public void setMaxHighlightDistance(float dp) { mMaxHighlightDistance = Utils.convertDpToPixel(dp); }
    public void setExtraLeftOffset(float dp) { mExtraLeft = Utils.convertDpToPixel(dp); }
    public void setExtraTopOffset(float dp) { mExtraTop = Utils.convertDpToPixel(dp); }
    public void setExtraRightOffset(float dp) { mExtraRight = Utils.convertDpToPixel(dp); }
    public void setExtraBottomOffset(float dp) { mExtraBottom = Utils.convertDpToPixel(dp); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { }

    protected float minX() { return mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin(); }
    protected float maxX() { return mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax(); }
    protected abstract float minY();
    protected abstract float maxY();

    protected float px(float x) {
        float span = maxX() - minX();
        return mContent.left + (span == 0 ? 0.5f : (x - minX()) / span) * mContent.width();
    }

    protected float py(float y) {
        float span = maxY() - minY();
        return mContent.bottom - (span == 0 ? 0.5f : (y - minY()) / span) * mContent.height();
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = Utils.convertDpToPixel(12f);
        mPaint.setTextSize(text);
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(0xFF000000);
            canvas.drawText("No chart data available.", text, getHeight() / 2f, mPaint);
            return;
        }
        float pad = Utils.convertDpToPixel(8f);
        float legendHeight = mLegend.isEnabled() ? text * 2 : 0;
        mContent.set(pad + text * 3 + mExtraLeft, pad + mExtraTop, getWidth() - pad - mExtraRight, getHeight() - pad - text * 1.5f - legendHeight - mExtraBottom);
        drawData(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        if (mXAxis.isEnabled()) {
            for (float x = (float) Math.ceil(minX()); x <= maxX(); x += Math.max(mXAxis.getGranularity(), (maxX() - minX()) / (mXAxis.getLabelCount() - 1))) {
                canvas.drawText(mXAxis.getFormattedLabel(x), px(x), mContent.bottom + text * 1.2f, mPaint);
            }
        }
        if (mLegend.isEnabled()) {
            float lx = mContent.left;
            float ly = getHeight() - pad - text / 2;
            List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
            for (IDataSet<? extends Entry> set : sets) {
                mPaint.setColor(set.getColor());
                canvas.drawRect(lx, ly - text * 0.8f, lx + text * 0.8f, ly, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, lx + text, ly, mPaint);
                lx += text * 2 + mPaint.measureText(label);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || mData == null || mSelectionListener == null) {
            return super.onTouchEvent(event);
        }
        Entry nearest = null;
        int nearestSet = -1;
        float best = mMaxHighlightDistance;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (!mData.getDataSetByIndex(i).isHighlightEnabled()) {
                continue;
            }
            for (Entry e : mData.getDataSetByIndex(i).getEntries()) {
                float d = (float) Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
                if (d <= best) {
                    best = d;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (nearest == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
