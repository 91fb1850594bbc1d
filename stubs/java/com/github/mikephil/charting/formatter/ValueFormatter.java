// Small stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), written for this project; not the library.
package com.github.mikephil.charting.formatter;

/** Turns a value (a point's y, or an axis position) into its label. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
