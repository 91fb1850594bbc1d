// Small stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), written for this project; not the library.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
