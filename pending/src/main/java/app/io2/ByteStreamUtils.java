/*
 * Reads an InputStream to its end into a byte array without knowing its length up front.
 * readAllBytes fills a queue of fresh buffers whose sizes grow geometrically, and stops at end of
 * stream or at a cap of 2147483639 bytes, which is Integer.MAX_VALUE minus 8. concatBuffers then
 * joins the queued buffers, taking exactly as many bytes as were read. A stream longer than the
 * cap raises OutOfMemoryError instead of returning.
 */
package app.io2;

import app.models.convert.ButtonState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreamUtils {
    static {
        new NullOutputStream();
    }

    // Joins the queued buffers into a single array of the given total length.
    public static byte[] concatBuffers(ArrayDeque buffers, int totalLength) {
        // An empty queue yields an empty array.
        if (buffers.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) buffers.remove();
        // If the first buffer already has exactly the wanted length, it is returned without
        // copying.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // copyOf pads or truncates. For example, with 50 bytes read into a 128-byte first buffer,
        // remaining is -78, the loop is skipped and the 50 bytes are returned. With 300 bytes read
        // across buffers of 128 and 512, remaining is 172, and the loop copies 172 bytes from the
        // second buffer at offset 128.
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = (byte[]) buffers.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }

    // Reads the whole stream into growing buffers, then joins them.
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Throws NullPointerException for a null stream before anything is allocated.
        inputStream.getClass();
        ArrayDeque buffers = new ArrayDeque(20);
        // Integer.highestOneBit(0) is 0, so the max picks 128 and the first buffer is 128 bytes.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
            byte[] buffer = new byte[chunkSize];
            buffers.add(buffer);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(buffer, offset, chunkSize - offset);
                if (read == -1) {
                    // totalRead counts only the bytes actually read, so the unused tail of the
                    // last buffer is dropped when joining.
                    return concatBuffers(buffers, totalRead);
                }
                offset += read;
                totalRead += read;
            }
            // Buffers grow fourfold below 4096 and double from there. The sizes run 128, 512,
            // 2048, 8192, 16384 and so on.
            bufferSize = ButtonState.clampToInt((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
        }
        // At the cap, one extra read tells a stream of exactly the cap length, which is returned,
        // from a longer one, which raises the error.
        if (inputStream.read() == -1) {
            return concatBuffers(buffers, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
}
