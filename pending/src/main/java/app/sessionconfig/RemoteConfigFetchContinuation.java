/*
 * Continuation for SessionConfigFetcher.fetchConfigs: on resume, it stores the result, sets the
 * resumed flag and calls fetchConfigs again with itself. fetchRequest and pendingValue are not
 * touched here, so whatever fetchConfigs stored in them before suspending is still there when it
 * resumes.
 */
package app.sessionconfig;

import app.sync.semaphore.SemaphoreLock;
import coroutines.InterceptingContinuation;

public final class RemoteConfigFetchContinuation extends InterceptingContinuation {
    public final SessionConfigFetcher fetcher;
    public SemaphoreLock fetchRequest;
    public Object result;
    public int labelBits;
    public Object pendingValue;

    public RemoteConfigFetchContinuation(SessionConfigFetcher fetcher, InterceptingContinuation innerCompletion) {
        super(innerCompletion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= Integer.MIN_VALUE;
        return fetcher.fetchConfigs(this);
    }
}
