/*
 * Read-only view over a SharedChannel that must be a MutableStateFlow at runtime. getValue,
 * getValues and collect all forward to it after a cast, so any other delegate fails with
 * ClassCastException. collect returns COROUTINE_SUSPENDED whatever the delegate's collect
 * returned.
 */
package flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

import flowinternal.FlowMarker;

import kotlin.coroutines.Continuation;

import continuations.ValueListener;

import java.util.List;

public final class StateChannel implements Feature, ActionHandler, FlowMarker {
    public final SharedChannel delegate;

    /**
     * A capacity of 0, 1 or -2 together with DROP_OLDEST returns this flow unchanged; a capacity
     * of 5, or any capacity with another overflow policy, goes through FlowUtils.fuse.
     */
    @Override
    public final ActionHandler buffered(ValueListener valueListener, int capacity, BufferOverflow
            bufferOverflow) {
        // A state flow already behaves like a conflated buffer, so such requests need no new flow.
        return ((capacity >= 0 && capacity < 2) || capacity == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST ? this : FlowUtils.fuse(this, valueListener, capacity, bufferOverflow);
    }

    @Override
    public final List getValues() {
        return ((MutableStateFlow) this.delegate).getValues();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ((MutableStateFlow) this.delegate).collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return ((MutableStateFlow) this.delegate).getValue();
    }

    public StateChannel(SharedChannel delegate) {
        this.delegate = delegate;
    }
}
