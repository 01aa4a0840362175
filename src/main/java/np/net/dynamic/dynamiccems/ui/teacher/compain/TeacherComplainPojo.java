package np.net.dynamic.dynamiccems.ui.teacher.compain;

/**
 * Complaint sent by a teacher: who sends it, its title and its message.
 */
public class TeacherComplainPojo {

    private int EmployeeId;
    private String Title;
    private String Message;

    public void setEmployeeId(int EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
