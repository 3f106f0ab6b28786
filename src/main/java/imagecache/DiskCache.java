/*
 * Stores image bytes in a subfolder named images, with file names from the ImageCacheFactory. get
 * refreshes a file's modification time, and put writes the file and then trims, so the files
 * touched longest ago go first. Every public method locks the instance, so one DiskCache handles
 * its reads and writes one at a time.
 */
package imagecache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import imageloader.ImageCacheFactory;

/**
 * Image bytes kept as files in one folder, named by the factory. When the folder grows past
 * maxBytes, the least recently used files are deleted first.
 */
public class DiskCache {

    private final File directory;
    private final ImageCacheFactory names;
    private final long maxBytes;

    public DiskCache(File parent, ImageCacheFactory names, long maxBytes) {
        this.directory = new File(parent, "images");
        this.names = names;
        this.maxBytes = maxBytes;
    }

    /** The cached file for the key, or null when none is cached. */
    public synchronized File get(String key) {
        File file = new File(directory, names.fileNameFor(key));
        if (!file.isFile()) {
            return null;
        }
        // Touching the file marks it as recently used, so trim deletes it after files that have
        // not been read since.
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    public synchronized void put(String key, byte[] data) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File file = new File(directory, names.fileNameFor(key));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // Trims after every write, so the new file, being the newest, is removed last.
        trim();
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // Deletes the oldest files first until the total fits. For example, with maxBytes 100 and
        // files of 40, 50 and 30 bytes (oldest first), the total is 120, so only the 40-byte file
        // goes, leaving 80.
        for (int i = 0; size > maxBytes && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
