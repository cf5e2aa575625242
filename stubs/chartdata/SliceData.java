// Stand-in for the chart library's pie data: its data sets and the total of their slices.
package chartdata;

import java.util.ArrayList;
import java.util.List;

public class SliceData {
    public final List<SliceDataSet> dataSets = new ArrayList<>();
    public float total;

    public SliceData(SliceDataSet dataSet) {
        dataSets.add(dataSet);
        recalculate();
    }

    public void notifyDataChanged() {
        recalculate();
    }

    public void recalculate() {
        total = 0;
        for (SliceDataSet dataSet : dataSets) {
            for (SliceEntry entry : dataSet.entries) {
                total += entry.value;
            }
        }
    }

    public void refresh() {
        recalculate();
    }
}
