/*
 * Abstract base giving subclasses one publicly writable cache entry field.
 */
package cache;

import app.cache.CacheEntry;

public abstract class HandlerHolder {
    public CacheEntry handler;
}
