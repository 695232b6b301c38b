package app.coroutine;

import app.util2.FailureWrapper;

import coroutines.BaseContinuation;

import continuation.Continuation;

public final class SuspendWrapper extends BaseContinuation {
    public SuspendWrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FailureWrapper.throwOnFailure(obj);
        return obj;
    }
}
