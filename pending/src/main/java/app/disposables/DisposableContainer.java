package app.disposables;

import rx.Disposable;

/**
 * The boolean results report whether the add or removal took effect.
 */
public interface DisposableContainer {

    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
