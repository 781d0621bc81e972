/*
 * Contract for objects that can write themselves to a stream and report a size.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ByteSerializable {
    void writeTo(OutputStream out) throws IOException;

    int size();
}
