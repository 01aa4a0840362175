/*
 * Models an event-list response made of a status flag, a message and a list of DataBean entries.
 * Each entry describes one dated event with a title, optional content, a holiday flag, a holiday
 * type and a colour code. Dates arrive as strings and stay strings, because nothing here parses
 * them. Gson matches most fields by their exact declared names, while holidayType and colorCode
 * are mapped from capitalised keys through @SerializedName.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventModel {


    /**
     * status : true
     * message : Success
     * data : [{"StartDate":"2017-06-26T00:00:00","EndDate":"2017-06-26T00:00:00","Title":"Middle Terminal Exam","Content":null,"IsHoliday":true,"ForDate":"2017-06-26T00:00:00"}]
     */

    private boolean status;
    private String message;
    /**
     * Null when the response has no data key, so callers that size or index the list must check
     * for null first.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create entries without an enclosing EventModel instance.
     */
    public static class DataBean {
        /**
         * StartDate : 2017-06-26T00:00:00
         * EndDate : 2017-06-26T00:00:00
         * Title : Middle Terminal Exam
         * Content : null
         * IsHoliday : true
         * ForDate : 2017-06-26T00:00:00
         */

        private String StartDate;
        /**
         * The start, end and for dates are kept exactly as received, time part included, and are
         * not checked or converted.
         */
        private String EndDate;
        private String Title;
        private String Content;
        private boolean IsHoliday;
        private String ForDate;

        /**
         * Without the annotation, Gson would look for the key holidayType. The annotation binds
         * the field to HolidayType for both reading and writing, and colorCode below works the
         * same way with ColorCode.
         */
        @SerializedName("HolidayType")
        private String holidayType;

        @SerializedName("ColorCode")
        private String colorCode;


        @Override
        public String toString() {
            // Renders the entry as JSON. Under Gson's default settings, null fields such as an
            // absent Content are left out.
            return new Gson().toJson(this);
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            // this. is required because the parameter has the same name as the field. A bare
            // assignment would only assign the parameter to itself, and the other setters here
            // follow the same rule.
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public boolean isIsHoliday() {
            return IsHoliday;
        }

        public void setIsHoliday(boolean IsHoliday) {
            this.IsHoliday = IsHoliday;
        }

        public String getForDate() {
            return ForDate;
        }

        public void setForDate(String ForDate) {
            this.ForDate = ForDate;
        }

        /**
         * A second accessor pair for the same IsHoliday field. isHoliday and isIsHoliday always
         * return the same value, and setHoliday and setIsHoliday both overwrite it.
         */
        public boolean isHoliday() {
            return IsHoliday;
        }

        public void setHoliday(boolean holiday) {
            IsHoliday = holiday;
        }

        public String getHolidayType() {
            return holidayType;
        }

        public void setHolidayType(String holidayType) {
            this.holidayType = holidayType;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }
    }
}
