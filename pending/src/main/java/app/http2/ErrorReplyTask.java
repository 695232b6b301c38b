package app.http2;

/**
 * Handles each new stream by closing it with code 8.
 */
public final class ErrorReplyTask extends WriterTask {

    @Override
    public void writeFrame(Http2Writer writer) {
        // The first argument is null and the code is 8, whatever the stream.
        writer.close(null, 8);
    }
}
