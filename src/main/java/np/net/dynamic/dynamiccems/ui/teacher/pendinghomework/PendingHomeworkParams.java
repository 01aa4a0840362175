/*
 * A mutable bean of six int ids, each with a getter and a setter. Because it is Serializable, the
 * whole filter can travel as one Serializable extra or value.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomework;

import java.io.Serializable;

/**
 * The filter of the pending homework list; TranId picks one homework for its submissions.
 */
public class PendingHomeworkParams implements Serializable {
    private int classId;
    private int sectionId;
    private int subjectId;
    private int userId;
    private int employeeId;
    /**
     * Every field is an int, so any id that is never set reads as 0, the default of an int field,
     * and never as null.
     */
    private int tranId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getTranId() {
        return tranId;
    }

    public void setTranId(int tranId) {
        this.tranId = tranId;
    }
}
