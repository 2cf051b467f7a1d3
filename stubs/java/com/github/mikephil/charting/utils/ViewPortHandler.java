// Stand-in for MPAndroidChart's ViewPortHandler: the chart library is not served here. Only its
// type is needed, for MoveViewJob.getInstance.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
