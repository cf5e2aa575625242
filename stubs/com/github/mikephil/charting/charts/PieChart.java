// Stand-in for the chart library's PieChart: a view that keeps its data and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import chartdata.SliceData;

public class PieChart extends View {
    public final Description description = new Description();
    public SliceData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Only stores the data, unlike the library's PieChart, which draws it.
     */
    public void setData(SliceData data) {
        this.data = data;
    }

    public static final class Description {
        public boolean enabled = true;
    }
}
