/*
 * An LRU cache that counts each entry as size 1, so maxSize caps the entry count; a miss creates
 * nothing and returns null.
 */
package app.map.icons

import androidx.collection.LruCache

class LayoutCache(maxSize: Int) : LruCache<Any, Any>(maxSize) {
    public override fun create(key: Any): Any? {
        return null
    }

    public override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
    }

    public override fun sizeOf(key: Any, value: Any): Int {
        return 1
    }
}
