// Small stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.mikephil.charting), written for this project; not the library.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels the axis position i with the i-th string; positions outside the list get "". */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Here 1.6 gets label 2; the library returns "" for it.
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
