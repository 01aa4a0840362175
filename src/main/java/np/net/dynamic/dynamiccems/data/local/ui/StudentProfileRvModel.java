package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

/**
 * One profile row: a fixed label and the student's value for it.
 */
public class StudentProfileRvModel implements RecyclerModel {
    private String title;
    private String value;

    public StudentProfileRvModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
