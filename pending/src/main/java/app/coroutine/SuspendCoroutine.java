/*
 * Continuation whose suspend step checks the resumed value and returns it;
 * InterceptingContinuation keeps the listener and continuation.
 */
package app.coroutine;

import app.util2.FailureWrapper;

import coroutines.InterceptingContinuation;

import app.tasks4.Continuation;
import util.callback.ValueListener;

public final class SuspendCoroutine extends InterceptingContinuation {
    public SuspendCoroutine(ValueListener valueListener, Continuation continuation) {
        super(valueListener, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This runs first, and the same object is returned only if the call returns normally.
        FailureWrapper.throwOnFailure(obj);
        return obj;
    }
}
