package app.ui.handlers;

import app.listeners.ListenerObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a list of listeners together with an observer bound to this holder.
 */
public final class ListenerHolder {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public final ListenerObserver observer = new ListenerObserver(this);

}
