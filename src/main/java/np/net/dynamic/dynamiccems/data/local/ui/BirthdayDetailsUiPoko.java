/*
 * Every value is fixed at construction and read back through getters. dob keeps the birth date as
 * the text it was given. Implementing RecyclerModel lets the generic recycler view hold it as a
 * row.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

/**
 * One row of the admin birthday list.
 */
public class BirthdayDetailsUiPoko implements RecyclerModel {
    private String name;
    private String dob;
    private boolean isStudent;

    public BirthdayDetailsUiPoko(String name, String dob, boolean isStudent) {
        this.name = name;
        this.dob = dob;
        this.isStudent = isStudent;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public boolean isStudent() {
        return isStudent;
    }
}
