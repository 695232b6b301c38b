/*
 * Resume point for emit on a DeskFragment2: it keeps the value it is resumed with, sets the
 * label's sign bit and calls emit again with this continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

public final class TransformEmitContinuation extends InterceptingContinuation {
    public final DeskFragment2 target;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }

    public TransformEmitContinuation(DeskFragment2 channel, Continuation continuation) {
        super(continuation);
        this.target = channel;
    }
}
