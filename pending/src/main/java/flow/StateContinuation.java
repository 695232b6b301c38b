/*
 * Keeps the collector, state, slot and sink of a state collection on an EventChannel while it is
 * suspended. invokeSuspend records the resumed value, sets the label's sign bit and re-enters
 * EventChannel.collectState with this continuation. It then returns COROUTINE_SUSPENDED whatever
 * that call did.
 */
package flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

import Hj.JobElement;

public final class StateContinuation extends InterceptingContinuation {
    public EventChannel collector;
    public FlowState state;
    public JobElement slot;
    public FlowCollector sink;
    public final EventChannel owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        EventChannel.collectState(owner, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public StateContinuation(EventChannel stateFlowSlot, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowSlot;
    }
}
