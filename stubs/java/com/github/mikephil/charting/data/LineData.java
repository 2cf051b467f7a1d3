// Stand-in for MPAndroidChart's LineData: the chart library is not served here. Holds the data
// sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<LineDataSet>() : new ArrayList<LineDataSet>(Arrays.asList(dataSets));
    }

    public LineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
