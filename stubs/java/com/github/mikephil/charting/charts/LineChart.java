// Stand-in for MPAndroidChart's LineChart (library not served here): draws the first data set as
// a plain polyline scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.*;

public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With data null this draws an empty path, whereas MPAndroidChart's charts draw their
        // no-data text; axes, legend and description are never drawn here.
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        int n = set == null ? 0 : set.getEntryCount();
        float x0 = Float.MAX_VALUE, x1 = -x0, y0 = x0, y1 = -x0;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            x0 = Math.min(x0, e.getX());
            x1 = Math.max(x1, e.getX());
            y0 = Math.min(y0, e.getY());
            y1 = Math.max(y1, e.getY());
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = x1 > x0 ? (e.getX() - x0) / (x1 - x0) * getWidth() : 0f;
            float y = y1 > y0 ? (y1 - e.getY()) / (y1 - y0) * getHeight() : getHeight() / 2f;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
