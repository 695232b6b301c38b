/*
 * Immutable value object for a log upload request that compares and hashes by id, URL, headers and
 * body content. equals and hashCode use the same four fields, so equal requests always share a
 * hash, and both treat the body by content through Arrays rather than by array identity. toString
 * prints a fixed description and JSON content type alongside the fields.
 */
package app.network;

import androidx.camera.core.processing.g;

import java.util.Arrays;
import java.util.Map;

public final class LogRequest {
    public final String requestId;
    public final String url;
    public final Object headers;
    public final byte[] body;

    /**
     * headers is kept as the passed Map but typed Object, and body is kept by reference, so later
     * writes to that array change equals, hashCode and toString.
     */
    public LogRequest(String requestId, String url, Map headers, byte[] body) {
        this.requestId = requestId;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogRequest)) {
            return false;
        }
        LogRequest logsRequest = (LogRequest) other;
        // A null requestId, url or headers makes these checks throw NullPointerException instead
        // of returning false.
        if (!this.requestId.equals(logsRequest.requestId)) {
            return false;
        }
        if (!this.url.equals(logsRequest.url)) {
            return false;
        }
        if (!this.headers.equals(logsRequest.headers)) {
            return false;
        }
        if (!Arrays.equals(this.body, logsRequest.body)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed description and content type are folded in as constants.
        int hash = g.d((this.requestId.hashCode() * 31 + 1558061342) * 31, 31, this.url);
        // Each field in turn is added to the running value and multiplied by 31, so swapping two
        // field values gives a different hash.
        int headersHash = (this.headers.hashCode() + hash) * 31;
        return (Arrays.hashCode(this.body) + headersHash) * 31 - 43840953;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes as a bracketed list of signed numbers, not as decoded
        // text.
        String arrays = Arrays.toString(this.body);
        return "Request(id=" + this.requestId + ", description=Logs Request, url=" + this.url + ", headers=" + this.headers + ", body=" + arrays + ", contentType=application/json)";
    }
}
