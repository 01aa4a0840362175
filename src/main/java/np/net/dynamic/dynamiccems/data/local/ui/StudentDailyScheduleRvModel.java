/*
 * Values are fixed at construction and only read back. Teacher, subject and time are stored as
 * strings and never parsed, so subjectTime keeps whatever format the caller built. periodNo is the
 * only number and is stored unchecked, so zero or negative values pass through.
 */
package np.net.dynamic.dynamiccems.data.local.ui;

import np.com.naveenniraula.genericrecyclerview.RecyclerModel;

/**
 * One period of the daily schedule. The texts are shown as given.
 */
public class StudentDailyScheduleRvModel implements RecyclerModel {
    private String teacherName;
    private String subjectName;
    private String subjectTime;
    private int periodNo;

    public StudentDailyScheduleRvModel(String teacherName, String subjectName, String subjectTime, int periodNo) {
        this.teacherName = teacherName;
        this.subjectName = subjectName;
        this.subjectTime = subjectTime;
        this.periodNo = periodNo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectTime() {
        return subjectTime;
    }

    public int getPeriodNo() {
        return periodNo;
    }
}
