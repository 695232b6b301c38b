/*
 * Runs as a coroutine body that tears down the owner's lifecycle observation. It cancels the
 * stored job, removes the optional state observer and then the mappings object itself from the
 * lifecycle, and clears the owner's reference. invoke builds a fresh job through create and runs
 * invokeSuspend directly, so the teardown finishes in one call without suspending.
 */
package app.imaging.request;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import app.imageloading.StateObserver;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;

import gi.d;

import app.coroutine.a_2;

import coroutines.i;

import kotlin.jvm.functions.Function2;

public final class ObserverDetachJob
        extends i
        implements Function2 {
    public final FilterSelectorType owner;

    public ObserverDetachJob(FilterSelectorType filterSelector, d continuation) {
        super(2, continuation);
        owner = filterSelector;
    }

    public final d create(Object obj, d continuation) {
        return new ObserverDetachJob(owner, continuation);
    }

    public final Object invoke(Object obj, Object obj1) {
        d continuation = (d) obj1;
        ObserverDetachJob job = (ObserverDetachJob) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored, and invoke always returns Unit.
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FilterSelectorType filterSelector = owner;
        WhenMappings id = filterSelector.mappings;
        if (id != null) {
            id.job.cancel(null);
            Lifecycle lifecycle = id.lifecycle;
            StateObserver id2 = id.observer;
            // The state observer is optional, but the mappings object is always removed, because
            // it is registered as an observer itself.
            if (id2 != null) {
                lifecycle.removeObserver(id2);
            }
            lifecycle.removeObserver(id);
        }
        // The reference is cleared even when it was already null, so a second run skips the
        // teardown and leaves it null.
        filterSelector.mappings = null;
        return Unit.INSTANCE;
    }
}
