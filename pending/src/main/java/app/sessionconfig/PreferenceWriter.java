/*
 * A two-argument suspend lambda that edits one DataStore preference: create binds a
 * MutablePreferences to a fresh copy carrying the captured value, key and updater, invoke runs
 * that copy at once, and invokeSuspend sets or removes the key before handing the preferences to
 * PreferenceUpdater.applyUpdate. invoke always returns Unit, whatever invokeSuspend returns.
 */
package app.sessionconfig;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.FailureWrapper;

import kotlin.Unit;

import coroutines.SuspendArityLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class PreferenceWriter extends SuspendArityLambda implements Function2 {
    public final Object value;
    public final Preferences.Key prefKey;
    public final PreferenceUpdater callback;
    public Object preferences;

    public PreferenceWriter(Object value, Preferences.Key prefKey, PreferenceUpdater callback, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.prefKey = prefKey;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // Each call gets its own instance, so the preferences bound for one run do not leak into
        // another.
        PreferenceWriter continuation = new PreferenceWriter(value, prefKey, callback, p2);
        continuation.preferences = p1;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PreferenceWriter continuation = (PreferenceWriter) create((MutablePreferences) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any preference is touched.
        FailureWrapper.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) preferences;
        Object val = value;
        // A null value removes the key instead of storing it.
        if (val != null)
            prefs.set(prefKey, val);
        else
            prefs.remove(prefKey);
        PreferenceUpdater.applyUpdate(callback, prefs);
        return Unit.INSTANCE;
    }
}
