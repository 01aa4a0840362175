// Stand-in for MPAndroidChart's Utils: number formatting.
package com.github.mikephil.charting.utils;

import java.util.Locale;

public class Utils {
    /** formatNumber(1234.6f, 0, true) gives "1,235". */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.US, (separateThousands ? "%,." : "%.") + digitCount + "f", number);
    }
}
