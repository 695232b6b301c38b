/*
 * Holds one immutable cache record: a key, a string value, an error payload and an expiry time as
 * a long, all set once by the constructor.
 */
package app.cache2;

import app.model.ErrorPayload;

public final class CacheEntry {
    public final long expiry;

    public final String key;
    public final ErrorPayload response;

    public final String value;

    public CacheEntry(long expiry, String key, String str, ErrorPayload errorPayload) {
        this.expiry = expiry;
        this.key = key;
        this.value = str;
        this.response = errorPayload;
    }
}
