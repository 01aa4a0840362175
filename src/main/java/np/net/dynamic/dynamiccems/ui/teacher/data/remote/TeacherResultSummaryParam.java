/*
 * Bundles four string identifiers (a pass key, class, section and exam type) into a Serializable
 * object, so standard Java serialization can write it, for example into an Android Bundle. It can
 * be built empty and filled through setters, or filled at once by the four-argument constructor.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data.remote;

import java.io.Serializable;

public class TeacherResultSummaryParam implements Serializable {

    private String passKey;
    private String classId;
    private String sectionId;
    private String examTypeId;

    /**
     * The no-argument constructor leaves every field null until its setter runs.
     */
    public TeacherResultSummaryParam() {

    }

    public TeacherResultSummaryParam(String passKey, String classId, String sectionId, String examTypeId) {
        this.passKey = passKey;
        this.classId = classId;
        this.sectionId = sectionId;
        this.examTypeId = examTypeId;
    }

    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(String examTypeId) {
        this.examTypeId = examTypeId;
    }
}
