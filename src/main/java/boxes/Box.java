/*
 * Contract for a box that can write itself to a byte channel and report its size.
 */
package boxes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Box {
    void getBox(WritableByteChannel writableChannel) throws IOException;

    long getSize();
}
