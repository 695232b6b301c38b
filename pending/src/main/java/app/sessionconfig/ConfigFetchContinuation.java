/*
 * Continuation for RemoteConfigStore.loadConfigs: when the awaited result arrives, it records the
 * result, sets the sign bit of labelBits and calls loadConfigs again with itself, so loadConfigs
 * can tell it is resuming.
 */
package app.sessionconfig;

import coroutines.InterceptingContinuation;

public final class ConfigFetchContinuation extends InterceptingContinuation {
    public final RemoteConfigStore fetcher;
    public Object result;
    public int labelBits;
    public RemoteConfigStore fetcherRef;

    public ConfigFetchContinuation(RemoteConfigStore fetcher, InterceptingContinuation innerCompletion) {
        super(innerCompletion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= Integer.MIN_VALUE;
        return fetcher.loadConfigs(this);
    }
}
