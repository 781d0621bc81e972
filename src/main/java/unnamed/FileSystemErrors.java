/*
 * Builds a java.nio FileSystemException that carries only the given file name.
 */
package unnamed;

import java.nio.file.FileSystemException;

public final class FileSystemErrors {
    public static FileSystemException create(String file) {
        return new FileSystemException(file);
    }
}
