// Stand-in for binaryprefs' FileAdapter (com.ironz.binaryprefs.file.adapter.FileAdapter): one file
// per key in the store's folder (the key, URL encoded, is the file name).
package com.ironz.binaryprefs.file.adapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.ironz.binaryprefs.file.directory.DirectoryProvider;

public class FileAdapter {
    static final String TEMP = ".tmp";

    final File directory;

    public FileAdapter(DirectoryProvider directoryProvider) {
        directory = directoryProvider.directory;
    }

    public List<String> names() throws IOException {
        List<String> names = new ArrayList<>();
        String[] files = directory.list();
        if (files != null) {
            for (String file : files) {
                if (!file.endsWith(TEMP)) {
                    names.add(URLDecoder.decode(file, "UTF-8"));
                }
            }
        }
        return names;
    }

    public byte[] fetch(String name) throws IOException {
        return Files.readAllBytes(file(name).toPath());
    }

    /** Writes a temporary file and renames it, so a file is never seen half written. */
    public void save(String name, byte[] bytes) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File target = file(name);
        File temp = new File(directory, target.getName() + TEMP);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(bytes);
            out.getFD().sync();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    public void remove(String name) throws IOException {
        File target = file(name);
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot delete " + target);
        }
    }

    File file(String name) throws UnsupportedEncodingException {
        return new File(directory, URLEncoder.encode(name, "UTF-8"));
    }
}
