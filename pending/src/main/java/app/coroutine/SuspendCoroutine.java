package app.coroutine;

import app.util2.FailureWrapper;

import coroutines.InterceptingContinuation;

import continuation.Continuation;
import continuation.ValueListener;

public final class SuspendCoroutine extends InterceptingContinuation {
    public SuspendCoroutine(ValueListener valueListener, Continuation continuation) {
        super(valueListener, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FailureWrapper.throwOnFailure(obj);
        return obj;
    }
}
