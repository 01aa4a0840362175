/*
 * Holds one homework entry as Gson maps it from JSON: field names match the JSON keys, and
 * DocumentColl maps to the attached document list. Every string and the list start empty, so an
 * instance made with no arguments counts as empty under isEmpty. getAttachedDocuments may return
 * the stored list itself or a trimmed, reversed copy. setAttachedDocuments adds to the stored list
 * rather than replacing it.
 */
package np.net.dynamic.dynamiccems.ui.student.homework;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeworkModel {
    private int TranId = 0;
    private String HomeWorkTypeName = "";
    private String SubjectName = "";
    private String Chapter = "";
    private String PageNumber = "";
    private String Title = "";
    private String Content = "";
    private String Notes = "";
    private String ContentPath = "";
    private String DocumentPath = "";
    @SerializedName("DocumentColl")
    private ArrayList<String> attachedDocuments = new ArrayList<>();
    private String FromDate = "";
    private String ToDate = "";
    private boolean IsSummit = false;

    public HomeworkModel() {}

    /**
     * Sets every field except the attached document list, which stays empty until
     * setAttachedDocuments adds to it.
     */
    public HomeworkModel(int tranId, String homeWorkTypeName, String subjectName, String chapter, String pageNumber, String title, String content, String notes, String contentPath, String documentPath, String fromDate, String toDate, boolean isSummit) {
        TranId = tranId;
        HomeWorkTypeName = homeWorkTypeName;
        SubjectName = subjectName;
        Chapter = chapter;
        PageNumber = pageNumber;
        Title = title;
        Content = content;
        Notes = notes;
        ContentPath = contentPath;
        DocumentPath = documentPath;
        FromDate = fromDate;
        ToDate = toDate;
        IsSummit = isSummit;
    }

    public int getTranId() {
        return TranId;
    }

    public void setTranId(int tranId) {
        TranId = tranId;
    }

    public String getHomeWorkTypeName() {
        return HomeWorkTypeName;
    }

    public void setHomeWorkTypeName(String homeWorkTypeName) {
        HomeWorkTypeName = homeWorkTypeName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getChapter() {
        return Chapter;
    }

    public void setChapter(String chapter) {
        Chapter = chapter;
    }

    public String getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(String pageNumber) {
        PageNumber = pageNumber;
    }

    /**
     * Only this getter maps a null Title to an empty string; the other string getters return null
     * if their field was set to null.
     */
    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getContentPath() {
        return ContentPath;
    }

    public void setContentPath(String contentPath) {
        ContentPath = contentPath;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setDocumentPath(String documentPath) {
        DocumentPath = documentPath;
    }

    /**
     * Example: a stored list ["a.pdf", " b.pdf "] has an untrimmed last entry, so the result is a
     * new list ["b.pdf", "a.pdf"]. A stored list [" a.pdf", "b.pdf"] comes back unchanged, because
     * only the last entry is checked.
     */
    public ArrayList<String> getAttachedDocuments() {

        if (attachedDocuments.isEmpty()) {
            return attachedDocuments;
        }
        // If the last entry has surrounding whitespace, return a trimmed copy in reverse order.
        String str = attachedDocuments.get(attachedDocuments.size()-1);
        if(str.length() == str.trim().length()) {
            // Returns the stored list itself, so changes the caller makes also change this model;
            // the other branch returns a separate copy.
            return attachedDocuments;
        } else {
            ArrayList<String> newArgs = new ArrayList<>();
            for (int i = attachedDocuments.size()-1; i>-1 ; i--) {
                newArgs.add(attachedDocuments.get(i).trim());
            }
            return newArgs;
        }
    }

    public void setAttachedDocuments(ArrayList<String> attachedDocuments) {
        // Appends rather than replaces, so two calls keep the entries from both lists; a null
        // argument makes addAll throw NullPointerException.
        this.attachedDocuments.addAll(attachedDocuments);
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public boolean isIsSummit() {
        return IsSummit;
    }

    public void setIsSummit(boolean isSummit) {
        IsSummit = isSummit;
    }

    /**
     * True only when TranId is below 1 and all three strings equal "" exactly; a null string gives
     * false, because "".equals(null) is false. Example: new HomeworkModel() gives true, while
     * TranId 0 with HomeWorkTypeName "x" gives false.
     */
    public boolean isEmpty() {
        return this.TranId < 1 && "".equals(this.HomeWorkTypeName) && "".equals(this.ToDate) && "".equals(this.FromDate);
    }

}
