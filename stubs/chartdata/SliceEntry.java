// Stand-in for the chart library's pie entry: one slice's value and label.
package chartdata;

public class SliceEntry {
    public final float value;
    public final String label;

    public SliceEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
