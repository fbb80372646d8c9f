// Stand-in for binaryprefs' DirectoryProvider
// (com.ironz.binaryprefs.file.directory.DirectoryProvider): the folder of one store name in the
// app's files.
package com.ironz.binaryprefs.file.directory;

import java.io.File;

public class DirectoryProvider {
    public final File directory;

    public DirectoryProvider(String name, File baseDir) {
        directory = new File(baseDir, name);
    }
}
