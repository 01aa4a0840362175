/*
 * Groups the filter values for requesting a student list for exam attendance: a pass key and the
 * user, class, section, subject, paper type and exam type ids. It implements Serializable, so an
 * instance can be put into an Intent or Bundle as a single extra.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

import java.io.Serializable;

public class SendStudentListForExamAttendanceModel implements Serializable {

    private String PassKey;
    private int UserId;
    private int ClassId;
    private int SectionId;
    private int SubjectId;
    private int PaperType;
    private int ExamTypeId;

    public String getPassKey() {
        return PassKey;
    }

    public void setPassKey(String PatKey) {
        this.PassKey = PatKey;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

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

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int SubjectId) {
        this.SubjectId = SubjectId;
    }

    /**
     * The accessor pair is named PaperTpe while the field is PaperType, so mapping done by
     * property name sees PaperTpe and mapping done by field name sees PaperType.
     */
    public int getPaperTpe() {
        return PaperType;
    }

    public void setPaperTpe(int PaperTpe) {
        this.PaperType = PaperTpe;
    }

    public int getExamTypeId() {
        return ExamTypeId;
    }

    public void setExamTypeId(int ExamTypeId) {
        this.ExamTypeId = ExamTypeId;
    }
}
