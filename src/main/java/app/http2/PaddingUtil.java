package app.http2;

import java.io.IOException;

/**
 * HTTP/2 frame padding adjustment: if the PADDED flag (8) is set the pad-length
 * byte is consumed (length - 1); a pad longer than the remaining length raises an
 * {@link IOException}, otherwise the length is reduced by the pad.
 */
public abstract class PaddingUtil {

    /** Applies PADDED handling; returns the remaining (unpadded) length or throws on a bad pad. */
    public static int unpaddedLength(int length, int flags, int padLength) throws IOException {
        if ((flags & 8) != 0) {
            // With the PADDED flag set, the pad-length byte uses up one byte of the payload.
            length--;
        }
        // For example, length 10 with the flag and pad 9 gives 0, while pad 10 throws.
        if (padLength > length) {
            throw new IOException("PROTOCOL_ERROR padding " + padLength
                    + " > remaining length " + length);
        }
        // For example, length 10 with the flag and pad 4 gives 9 - 4 = 5. Without the flag, length
        // 10 and pad 4 give 6.
        return length - padLength;
    }
}
