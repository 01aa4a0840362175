/*
 * Holds one exam-routine row for a RecyclerModel-based list: the subject name and type plus the
 * exam date as two strings, one for each calendar. Values are stored as given by the constructor
 * or the setters, with no parsing or checks. Whatever date format the caller uses therefore passes
 * through unchanged.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

public class StudentExamRoutineRvModel implements RecyclerModel {
    private String subjectName;
    private String subjectType;
    private String englishDate;
    /**
     * Kept as text alongside englishDate; nothing here converts one date into the other.
     */
    private String nepaliDate;

    public StudentExamRoutineRvModel(String subjectName, String subjectType, String englishDate, String nepaliDate) {
        this.subjectName = subjectName;
        this.subjectType = subjectType;
        this.englishDate = englishDate;
        this.nepaliDate = nepaliDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getEnglishDate() {
        return englishDate;
    }

    public void setEnglishDate(String englishDate) {
        this.englishDate = englishDate;
    }

    public String getNepaliDate() {
        return nepaliDate;
    }

    public void setNepaliDate(String nepaliDate) {
        this.nepaliDate = nepaliDate;
    }
}
