// Stand-in for MPAndroidChart's MoveViewJob: the chart library is not served here. getInstance
// only hands back an object holding the values it was given; nothing is moved.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob {

    private final ViewPortHandler viewPortHandler;
    private final float xValue;
    private final float yValue;
    private final Transformer transformer;
    private final View view;

    private MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer transformer, View view) {
        this.viewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.transformer = transformer;
        this.view = view;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer transformer, View view) {
        return new MoveViewJob(viewPortHandler, xValue, yValue, transformer, view);
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public float getXValue() {
        return xValue;
    }

    public float getYValue() {
        return yValue;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public View getView() {
        return view;
    }
}
