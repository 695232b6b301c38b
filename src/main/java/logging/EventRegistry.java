/*
 * Holds a DataCallback source, a concurrent listener map and a copy-on-write key set; register
 * stores each string pair as one key.
 */
package logging;

import app.sync2.DataCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRegistry {
    public final ConcurrentHashMap listeners;
    public final CopyOnWriteArraySet keys;
    public final DataCallback source;

    /**
     * Joins the pair with ':', so ("a","b") gives "a:b"; registering the same pair again leaves
     * one key.
     */
    public final void register(String str, String str2) {
        keys.add(str + ":" + str2);
    }

    public EventRegistry(DataCallback dataCallback) {
        this.source = dataCallback;
        this.listeners = new ConcurrentHashMap<>();
        this.keys = new CopyOnWriteArraySet<>();
    }
}
