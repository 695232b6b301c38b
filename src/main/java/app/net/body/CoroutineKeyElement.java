/*
 * Coroutine context element with no data of its own, keyed by the static EmptyKeyElement. A
 * context can therefore hold at most one such element, and get or minusKey with KEY finds or
 * removes it.
 */
package app.net.body;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context element identified by KEY; the remaining members delegate to the shared helpers.
 */
public final class CoroutineKeyElement implements CoroutineContext.Element {
    /**
     * Static, so every instance reports the same key. EmptyKeyElement does not override equals, so
     * a new key per instance would make get and minusKey miss.
     */
    public static final EmptyKeyElement KEY = new EmptyKeyElement();

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // An element is a context of size one, so fold applies the operation exactly once, to this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return KEY;
    }
}
