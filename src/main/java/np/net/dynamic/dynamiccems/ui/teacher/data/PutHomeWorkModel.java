/*
 * Holds one homework entry as plain fields with getter and setter pairs, together with the list of
 * class and section targets it applies to. Nothing is validated, parsed or converted here. Unset
 * ints stay 0, and unset strings and the list stay null, so whatever reads this object receives
 * exactly what was set.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

import java.util.List;

public class PutHomeWorkModel {

    private String Chapter;
    private String Content;
    private int EmployeeId;
    private int UserId;
    /**
     * The dates are kept as strings and passed through without parsing, so nothing here checks
     * their format or that FromDate comes before ToDate.
     */
    private String FromDate;
    private int HomeWorkTypeId;
    private String Notes;
    private String PageNumber;
    private int SubjectId;
    private String Title;
    private String ToDate;
    /**
     * Each element pairs one class id with one section id; the list reference is stored as given,
     * so later changes a caller makes to the same list are seen here.
     */
    private List<ClassCollBean> ClassColl;

    public String getChapter() {
        return Chapter;
    }

    public void setChapter(String Chapter) {
        this.Chapter = Chapter;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String FromDate) {
        this.FromDate = FromDate;
    }

    public int getHomeWorkTypeId() {
        return HomeWorkTypeId;
    }

    public void setHomeWorkTypeId(int HomeWorkTypeId) {
        this.HomeWorkTypeId = HomeWorkTypeId;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(String PageNumber) {
        this.PageNumber = PageNumber;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int SubjectId) {
        this.SubjectId = SubjectId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String ToDate) {
        this.ToDate = ToDate;
    }

    public List<ClassCollBean> getClassColl() {
        return ClassColl;
    }

    public void setClassColl(List<ClassCollBean> ClassColl) {
        this.ClassColl = ClassColl;
    }

    /**
     * One class and section target for the homework; both ids default to 0 until set.
     */
    public static class ClassCollBean {

        private int ClassId;
        private int SectionId;

        public int getClassId() {
            return ClassId;
        }

        public void setClassId(int ClassId) {
            this.ClassId = ClassId;
        }

        public int getSectionId() {
            return SectionId;
        }

        public void setSectionId(int SectionId) {
            this.SectionId = SectionId;
        }

        /**
         * Prints both ids in braces, for example ClassId 5 and SectionId 2 give " { class : 5;
         * section : 2 } ", keeping the leading and trailing spaces.
         */
        @Override
        public String toString() {
            return " { class : " + ClassId + "; section : " + SectionId + " } ";
        }
    }
}
