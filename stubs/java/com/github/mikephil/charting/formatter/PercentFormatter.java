// Stand-in for MPAndroidChart's PercentFormatter: 90 becomes "90.0 %".
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return super.getFormattedValue(value) + " %";
    }
}
