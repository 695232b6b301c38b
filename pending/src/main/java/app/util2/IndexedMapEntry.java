/*
 * Presents one key of a B_2 map as a Map.Entry. The key is read once from the map's key array u,
 * and the value is read from or written to the value array v at a cached slot index. That index is
 * checked and relocated before each value access, and when map.b() returns a Map, value reads and
 * writes go to that Map instead.
 */
package app.util2;

import U5.B_2;
import U5.J0_2;
import U5.s_2;

import java.util.Map;

/* Map entry that remembers its slot index in the backing map and looks it up again when stale. */
public final class IndexedMapEntry extends s_2 {
    public final B_2 map;
    public final Object key;
    /**
     * Slot of key in u and v; -1 means the last lookup did not find the key.
     */
    public int index;

    public IndexedMapEntry(B_2 map, int index) {
        super();
        this.map = map;
        Object[] keys = map.u;
        this.key = keys[index];
        this.index = index;
    }

    /**
     * Keeps the index while it is in range and J0_2.a accepts key against the key stored there;
     * otherwise, for example after the key moved from slot 3 to slot 1, stores map.g(key) as the
     * new index.
     */
    public final void refreshIndex() {
        int index = this.index;
        Object key = this.key;
        B_2 map = this.map;
        if (index != -1 && index < map.size()) {
            int current = this.index;
            Object[] keys = map.u;
            if (J0_2.a(key, keys[current])) {
                return;
            }
        }
        Object notFound = B_2.B;
        this.index = map.g(key);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        B_2 map = this.map;
        Map delegate = map.b();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        refreshIndex();
        int index = this.index;
        if (index == -1) {
            return null;
        }
        Object[] values = map.v;
        return values[index];
    }

    @Override
    public final Object setValue(Object value) {
        B_2 map = this.map;
        Map delegate = map.b();
        Object key = this.key;
        if (delegate != null) {
            return delegate.put(key, value);
        }
        refreshIndex();
        int index = this.index;
        // The key is no longer in the map, so it is added back through put and null is reported as
        // the previous value.
        if (index == -1) {
            map.put(key, value);
            return null;
        }
        Object[] values = map.v;
        Object previous = values[index];
        values[index] = value;
        return previous;
    }
}
