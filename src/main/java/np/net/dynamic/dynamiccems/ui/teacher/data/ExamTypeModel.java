package np.net.dynamic.dynamiccems.ui.teacher.data;

/**
 * One exam type, such as a terminal exam.
 */
public class ExamTypeModel {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
