// Stand-in for MPAndroidChart's Transformer: the chart library is not served here. Only its type
// is needed, for MoveViewJob.getInstance.
package com.github.mikephil.charting.utils;

public class Transformer {
}
