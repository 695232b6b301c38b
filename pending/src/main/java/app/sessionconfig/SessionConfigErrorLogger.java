/*
 * A two-argument suspend lambda that logs a failed remote-config fetch: create binds the message
 * to a fresh instance, invoke runs it at once and returns Unit, and invokeSuspend rethrows a
 * failed result before writing the message to the Android error log under the SessionConfigFetcher
 * tag.
 */
package app.sessionconfig;

import android.util.Log;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.FailureWrapper;

import kotlin.Unit;

import coroutines.SuspendArityLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class SessionConfigErrorLogger extends SuspendArityLambda implements Function2 {
    public Object errorMessage;

    public SessionConfigErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Always passes arity 2, whatever arity the instance that create is called on was built
        // with.
        SessionConfigErrorLogger continuation = new SessionConfigErrorLogger(2, completion);
        continuation.errorMessage = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a String; any other type fails this cast before anything is
        // logged.
        SessionConfigErrorLogger continuation = (SessionConfigErrorLogger) create((String) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        FailureWrapper.throwOnFailure(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) errorMessage);
        return Unit.INSTANCE;
    }
}
