/*
 * Carries one file path, set at construction and returned unchanged by its getter.
 */
package np.net.dynamic.dynamiccems.event;

public class FilePathModel {
    private String filePath;

    public FilePathModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
