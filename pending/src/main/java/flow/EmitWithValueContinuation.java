/*
 * Holds the sink and the pending value of a suspended emit on a DeskTapIntent. On resume it stores
 * the result, sets the label's sign bit and calls emit again with this continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

public final class EmitWithValueContinuation extends InterceptingContinuation {
    public FlowCollector sink;
    public Object value;
    public final DeskTapIntent target;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }

    public EmitWithValueContinuation(DeskTapIntent deskTapIntent, Continuation continuation) {
        super(continuation);
        this.target = deskTapIntent;
    }
}
