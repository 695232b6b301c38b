/*
 * Holds a set of child disposables and disposes them together: add stores a child until dispose
 * runs, and after that every child passed to add is disposed at once and rejected. The volatile
 * disposed flag is checked before the lock and again inside it, so calls on an already-disposed
 * container skip synchronization. dispose detaches the list under the lock and disposes each child
 * after releasing it, so no child's dispose runs while this container's lock is held.
 */
package app.disposables;

import app.core4.ErrorReporter;

import errors.ExceptionHelper;

import helper.DisposableHelper;

import io.reactivexport.exceptions.CompositeException;

import core.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first successful add and set to null by dispose, so remove must handle null
     * both before any add and after disposal.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override // app.disposables.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached when the container was already disposed, whether seen before the lock or while
        // waiting for it; the child is disposed here so it is not left live and unowned.
        disposable.dispose();
        return false;
    }

    @Override // app.disposables.DisposableContainer
    public final boolean remove(Disposable disposable) {
        boolean removed;
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList linkedList = disposables;
            // Returns false for a child that was never added; a child added twice loses only its
            // first entry, because LinkedList.remove drops one match.
            if (linkedList != null && linkedList.remove(disposable)) {
                removed = true;
            } else {
                removed = false;
            }
            return removed;
        }
    }

    @Override // app.disposables.DisposableContainer
    public final boolean removeAndDispose(Disposable disposable) {
        // The child is disposed only if this call actually removed it, so a child that was never
        // held, or was already disposed by dispose(), is not disposed again here.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override // rx.Disposable
    public final void dispose() {
        if (disposed) {
            return;
        }
        List linkedList;
        List arrayList;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Setting the flag and detaching the list in one locked step means a concurrent add
            // either lands in the detached list or sees disposed and disposes its own child.
            disposed = true;
            linkedList = disposables;
            arrayList = null;
            disposables = null;
        }
        // Children are disposed outside the lock; failures are collected and rethrown afterwards
        if (linkedList != null) {
            for (Object obj : linkedList) {
                Disposable disposable = (Disposable) obj;
                try {
                    disposable.dispose();
                } catch (Throwable error) {
                    ErrorReporter.report(error);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(error);
                }
            }
            if (arrayList != null) {
                // Every child is tried and each failure reported before anything is thrown: a
                // single failure goes through ExceptionHelper.wrapOrThrow, and two or more are
                // combined into one CompositeException.
                if (arrayList.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }

    @Override // rx.Disposable
    public final boolean isDisposed() {
        return disposed;
    }
}
