/*
 * Returns, without throwing, a new FileSystemLoopException that carries the given file path.
 */
package unnamed;

import java.nio.file.FileSystemLoopException;

public final class FileSystemLoopFactory {
    public static FileSystemLoopException create(String file) {
        return new FileSystemLoopException(file);
    }
}
