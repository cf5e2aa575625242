// Stand-in for the chart library's pie data set: the slices and their colours.
package chartdata;

import java.util.ArrayList;
import java.util.List;

public class SliceDataSet {
    public final List<SliceEntry> entries;
    public List<Integer> colors = new ArrayList<>();

    public SliceDataSet(List<SliceEntry> entries) {
        this.entries = entries;
    }
}
