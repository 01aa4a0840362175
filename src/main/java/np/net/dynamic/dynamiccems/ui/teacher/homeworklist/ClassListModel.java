/*
 * Describes one class and section pair by ids and display names, checks that both ids are set, and
 * prints itself as class name and section joined by a dash.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworklist;

public class ClassListModel {

    private int ClassId;
    private int SectionId;
    private String Section;
    private String ClassName;

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }


    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int sectionId){
        SectionId = sectionId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section){
        Section = section;
    }

    /**
     * Ids of zero or less count as unset, so a model whose int fields were never assigned is
     * invalid.
     */
    public boolean isValid(){
        return ClassId > 0 && SectionId > 0;
    }

    @Override
    public String toString() {
        // A null name or section prints as the text null, e.g. class "Ten" with no section gives
        // "Ten - null".
        return getClassName()+" - "+getSection();
    }
}
