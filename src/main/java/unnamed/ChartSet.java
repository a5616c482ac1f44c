package unnamed;

import java.util.ArrayList;

/**
 * Data set of a chart: its entries in drawing order.
 */
public class ChartSet {
    public final ArrayList<ChartPoint> entries = new ArrayList<>();

    public int size() {
        return entries.size();
    }

    public ArrayList<ChartPoint> getEntries() {
        return entries;
    }

    public ChartPoint getEntry(int index) {
        return entries.get(index);
    }

    /**
     * Gives entry i the value values[i]; call the chart's notifyDataUpdate afterwards to redraw.
     */
    public void updateValues(float[] values) {
        for (int i = 0; i < size(); i++) {
            entries.get(i).value = values[i];
        }
    }
}
