// Stand-in for colorpicker's ColorPickerDialog: a dialog with a row of colour swatches; a tap hands that colour to the listener.
package com.github.dhaval2404.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.github.dhaval2404.colorpicker.listener.ColorListener;

public class ColorPickerDialog {
    /**
     * This stub offers only these seven colours; the library's dialog shows its own, larger
     * palette.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};

    public static class Builder {
        private final Context context;
        private ColorListener colorListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorListener(ColorListener listener) {
            colorListener = listener;
            return this;
        }

        public void show() {
            LinearLayout row = new LinearLayout(context);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Choose color").setView(row).create();
            int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
            for (int color : COLORS) {
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 8, size / 8, size / 8, size / 8);
                row.addView(swatch, params);
                swatch.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (colorListener != null) colorListener.onColorSelected(color, String.format("#%06X", color & 0xFFFFFF));
                });
            }
            dialog.show();
        }
    }
}
