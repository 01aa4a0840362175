package np.net.dynamic.dynamiccems.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class Misc {

    /**
     * Loads a drawable resource with the given context's theme.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int res) {
        return ContextCompat.getDrawable(context, res);
    }
}
