/*
 * Groups the values sent with a paper type request: a pass key, a user id, a class id and a
 * subject id. They are plain fields with get and set pairs, and the ints default to 0 when left
 * unset.
 */
package np.net.dynamic.dynamiccems.ui.teacher.data;

public class SendPaperTypeModel {

    private String PassKey;
    private int UserId;
    private int ClassId;
    private int SubjectId;

    public String getPassKey() {
        return PassKey;
    }

    /**
     * The parameter named PatKey is what ends up in the PassKey field.
     */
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

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int SubjectId) {
        this.SubjectId = SubjectId;
    }
}
