/*
 * Holds a single text value for one row of a RecyclerModel-based list, set through the constructor
 * or the setter and returned unchanged.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

public class StudenteLibraryRvModel implements RecyclerModel {
    private String libraryTextView;

    public StudenteLibraryRvModel(String libraryTextView) {
        this.libraryTextView = libraryTextView;
    }

    public String getLibraryTextView() {
        return libraryTextView;
    }

    public void setLibraryTextView(String libraryTextView) {
        this.libraryTextView = libraryTextView;
    }
}
