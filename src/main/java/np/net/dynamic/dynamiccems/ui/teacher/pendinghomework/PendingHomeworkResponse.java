/*
 * A plain mutable holder for one pending homework entry. It keeps eleven text attributes and one
 * integer id, each set and read only through its own setter and getter. PendingHomeworkViewModel
 * receives a list of these from the server and passes it to observers unchanged.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomework;

public class PendingHomeworkResponse {

    private String PageNumber;
    private String Content;
    private String Chapter;
    private String ClassName;
    private String Title;
    private String DocumentPath;
    /**
     * The dates are held as plain strings. Nothing here parses or checks them, so their format is
     * whatever the data was given.
     */
    private String FromDate;
    private String ToDate;
    private String SectionName;
    /**
     * This is the only non-String field. If it is never set it reads as 0, not null, so a caller
     * cannot tell "absent" from 0.
     */
    private int TranId;
    private String Notes;
    private String EmpName;

    public void setPageNumber(String PageNumber) {
        this.PageNumber = PageNumber;
    }

    public String getPageNumber() {
        return PageNumber;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setChapter(String Chapter) {
        this.Chapter = Chapter;
    }

    public String getChapter() {
        return Chapter;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setDocumentPath(String DocumentPath) {
        this.DocumentPath = DocumentPath;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setFromDate(String FromDate) {
        this.FromDate = FromDate;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setToDate(String ToDate) {
        this.ToDate = ToDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setSectionName(String SectionName) {
        this.SectionName = SectionName;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setTranId(int TranId) {
        this.TranId = TranId;
    }

    public int getTranId() {
        return TranId;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getNotes() {
        return Notes;
    }

    public void setEmpName(String EmpName) {
        this.EmpName = EmpName;
    }

    public String getEmpName() {
        return EmpName;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, including the int TranId. A null String field
        // prints as the text null, because string concatenation turns a null reference into
        // "null". This makes unset fields visible in logs.
        return
                "PendingHomeworkResponse{" +
                        "PageNumber = '" + PageNumber + '\'' +
                        ",Content = '" + Content + '\'' +
                        ",Chapter = '" + Chapter + '\'' +
                        ",ClassName = '" + ClassName + '\'' +
                        ",Title = '" + Title + '\'' +
                        ",DocumentPath = '" + DocumentPath + '\'' +
                        ",FromDate = '" + FromDate + '\'' +
                        ",ToDate = '" + ToDate + '\'' +
                        ",SectionName = '" + SectionName + '\'' +
                        ",TranId = '" + TranId + '\'' +
                        ",Notes = '" + Notes + '\'' +
                        ",EmpName = '" + EmpName + '\'' +
                        "}";
    }
}
