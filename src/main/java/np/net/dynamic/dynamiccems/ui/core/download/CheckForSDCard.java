package np.net.dynamic.dynamiccems.ui.core.download;

import android.os.Environment;

/**
 * Class to check if an SD card is present
 */
public class CheckForSDCard {

    /**
     * @return Returns true if SD card is present on the system
     */
    public static boolean isSDCardPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
