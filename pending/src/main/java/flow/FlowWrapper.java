/*
 * Exposes a ChannelSink through its read side only: collect and getValues go straight to the
 * delegate, and this type itself offers no accepts, emit or close. Buffering requests go to
 * FlowUtils.fuse with this wrapper as the source.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;

import flowinternal.FlowMarker;

import kotlin.coroutines.Continuation;

import continuations.ValueListener;

import java.util.List;

public final class FlowWrapper implements ListableFlow, ActionHandler, FlowMarker {

    public final ChannelSink delegate;

    @Override
    public final ActionHandler buffered(ValueListener valueListener, int capacity, BufferOverflow
            bufferOverflow) {
        return FlowUtils.fuse(this, valueListener, capacity, bufferOverflow);
    }

    @Override
    public final List getValues() {
        return this.delegate.getValues();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    public FlowWrapper(ChannelSink delegate) {
        this.delegate = delegate;
    }
}
