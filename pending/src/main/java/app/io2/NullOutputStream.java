/*
 * OutputStream that discards every byte written to it. The array forms still check their
 * arguments: they throw on a null array, and the ranged form passes the offset, the end offset and
 * the array length to PositionChecks.checkRange.
 */
package app.io2;

import app.core5.PositionChecks;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        bytes.getClass();
        // The end bound is computed as offset plus length. For example, offset 2 and length 3
        // check the range 2 to 5 against bytes.length.
        PositionChecks.checkRange(offset, length + offset, bytes.length);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(int b) {
    }
}
