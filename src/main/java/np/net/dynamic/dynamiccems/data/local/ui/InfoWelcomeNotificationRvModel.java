/*
 * Holds one notification row for a RecyclerModel-based list: a time in milliseconds, an image
 * string, a title and a description. All four are set through the constructor or the setters.
 * getTimeStr renders the stored time as text for display.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

public class InfoWelcomeNotificationRvModel implements RecyclerModel {
    /**
     * Milliseconds since the epoch, as passed to new Date in getTimeStr.
     */
    private long date;
    private String imageView;
    private String notificationTitle;
    private String titleDescription;

    public InfoWelcomeNotificationRvModel(long date, String imageView, String notificationTitle, String titleDescription) {
        this.date = date;
        this.imageView = imageView;
        this.notificationTitle = notificationTitle;
        this.titleDescription = titleDescription;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getImageView() {
        return imageView;
    }

    public void setImageView(String imageView) {
        this.imageView = imageView;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public String getTimeStr() {
        // Uses a 12-hour clock with an AM/PM marker and the default time zone, and Locale.ENGLISH
        // keeps the digits and marker in English. Example: 0 in a UTC zone gives "1970/01/01
        // 12:00:00 AM". A new formatter is built on each call.
        return new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a", Locale.ENGLISH).format(new Date(date));
    }
}
