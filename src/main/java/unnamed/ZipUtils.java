/*
 * Packs a directory tree into one zip archive and deletes trees recursively; zipDirectory checks
 * the source, makes the archive's missing parent folders, opens the streams and passes the
 * source's absolute path to addToZip as the root for entry names.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils
{
    public static void addToZip(ZipOutputStream zos, File dir, String basePath) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory, and that subtree is then skipped
        // without error.
        if (files == null) {
            return;
        }
        for(File file : files) {
            // Directories get no entries of their own, so empty ones do not appear in the archive.
            if (file.isDirectory()) {
                addToZip(zos, file, basePath);
            } else {
                // entry name is the path relative to the zipped root, with '/' separators
                String entryName = file.getAbsolutePath().substring(basePath.length() + 1).replace(File.separatorChar, '/');
                try (FileInputStream in = new FileInputStream(file)) {
                    zos.putNextEntry(new ZipEntry(entryName));
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, read);
                    }
                    zos.closeEntry();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // Rethrown after printing, so one unreadable file aborts the archive while the
                    // try in zipDirectory closes the streams.
                    throw ex;
                }
            }
        }
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // If this delete fails, the method still returns normally and the entry stays in place.
        file.delete();
    }

    public static void zipDirectory(File dir, File zipFile) throws IOException {
        if (!dir.exists() || !dir.isDirectory()) {
            throw new IOException("source dir not found: " + dir);
        }
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(zipFile);
            ZipOutputStream zos = new ZipOutputStream(fos)) {
            String basePath = dir.getAbsolutePath();
            addToZip(zos, dir, basePath);
        }
    }
}
