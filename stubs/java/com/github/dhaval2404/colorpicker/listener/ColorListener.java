// Stand-in for colorpicker's ColorListener: gets the chosen colour and its "#RRGGBB" text.
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {
    void onColorSelected(int color, String colorHex);
}
