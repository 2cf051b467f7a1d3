// Stand-in for MPAndroidChart's LineData (library not served here): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

public class LineData {

    private final LineDataSet[] dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.length ? dataSets[index] : null;
    }
}
