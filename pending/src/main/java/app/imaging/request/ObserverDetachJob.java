package app.imaging.request;

import Hj.C_2;

import U5.V5_2;

import app.imageloading.StateObserver;

import androidx.lifecycle.Lifecycle;

import ci.z_2;

import gi.d;

import app.coroutine.a_2;

import coroutines.i;

import pi.n_2;

/**
 * Coroutine body that detaches the owner's mappings: it cancels the job, removes the observers
 * from the lifecycle, then clears the reference.
 */
public final class ObserverDetachJob
        extends i
        implements n_2 {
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
        ObserverDetachJob job = (ObserverDetachJob) create((C_2) obj, continuation);
        z_2 unit = z_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        V5_2.b(obj);
        FilterSelectorType filterSelector = owner;
        WhenMappings id = filterSelector.mappings;
        // When mappings is already null there is nothing to detach, but the field is still cleared
        // below.
        if (id != null) {
            id.job.cancel(null);
            Lifecycle lifecycle = id.lifecycle;
            StateObserver id2 = id.observer;
            // The observer is optional, but the mappings object itself is always removed.
            if (id2 != null) {
                lifecycle.removeObserver(id2);
            }
            lifecycle.removeObserver(id);
        }
        // Cleared on every run, so running this job again does nothing.
        filterSelector.mappings = null;
        return z_2.a;
    }
}
