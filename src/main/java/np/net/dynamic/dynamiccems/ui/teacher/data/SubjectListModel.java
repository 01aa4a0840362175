package np.net.dynamic.dynamiccems.ui.teacher.data;

/**
 * One subject of a class. PaperType is 1 theory, 2 practical, 3 both or 4 grading.
 */
public class SubjectListModel {

    private int Id;
    private String Name;
    private int PaperType;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getPaperType() {
        return PaperType;
    }

    /**
     * Spinners that hold the models themselves show this text.
     */
    @Override
    public String toString() {
        return Name;
    }
}
