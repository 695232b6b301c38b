/*
 * Continuation for PreferenceUpdater.updatePreferences: on resume, it stores the result and
 * re-enters updatePreferences with null for both leading arguments and itself as the continuation,
 * so that method continues from its saved state.
 */
package app.sessionconfig;

import coroutines.InterceptingContinuation;

public final class ConfigUpdateContinuation extends InterceptingContinuation {
    public final PreferenceUpdater updater;
    public Object result;
    public int labelBits;

    public ConfigUpdateContinuation(PreferenceUpdater updater, InterceptingContinuation continuation) {
        super(continuation);
        this.updater = updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        labelBits |= Integer.MIN_VALUE;
        return updater.updatePreferences(null, null, this);
    }
}
