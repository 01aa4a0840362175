package np.net.dynamic.dynamiccems.ui.teacher.data;

/**
 * One homework type offered for the chosen classes.
 */
public class HomeWorkTypeModel {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
