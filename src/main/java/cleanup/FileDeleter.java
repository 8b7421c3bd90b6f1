package cleanup;

import java.io.File;

/** Removes a file the app made (a camera capture once it has been converted). */
public class FileDeleter {
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
