/*
 * Keeps the sink, buffer channel, handler and closed flag for FlowUtils.emitFromChannel between
 * suspensions. On resume it stores the value, sets the label's sign bit and calls emitFromChannel
 * with null arguments and this continuation.
 */
package flow;

import channels.BufferChannel;
import channels.ChannelHandler;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

public final class SuspendedCallContinuation extends InterceptingContinuation {
    public FlowCollector sink;
    public BufferChannel channel;
    public ChannelHandler handler;
    public boolean closed;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return FlowUtils.emitFromChannel(null, null, false, this);
    }

    public SuspendedCallContinuation(Continuation continuation) {
        super(continuation);
    }
}
