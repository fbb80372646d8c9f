// Stand-in for binaryprefs' DirectoryProvider: the folder of one store name in the app's files.
package d.g.a.j.b;

import java.io.File;

public class a_2 {
    public final File directory;

    public a_2(String name, File baseDir) {
        directory = new File(baseDir, name);
    }
}
