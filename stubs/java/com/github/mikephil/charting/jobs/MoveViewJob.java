// Stand-in for MPAndroidChart's MoveViewJob (library not served here): getInstance hands back a
// new job; nothing is moved.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob {

    public static MoveViewJob getInstance(ViewPortHandler handler, float x, float y, Transformer transformer, View view) {
        return new MoveViewJob();
    }
}
