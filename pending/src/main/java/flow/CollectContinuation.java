/*
 * Keeps the state of a suspended collect on a TouchedViewFuture flow: the collector, sink, saved
 * index and label fields hold what collect needs between suspensions. invokeSuspend stores the
 * value it is resumed with and calls collect again with this continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

public final class CollectContinuation extends InterceptingContinuation {
    public FlowCollector collectorSink;
    public int savedLabel;
    public TouchedViewFuture collector;
    public int savedIndex;
    public final TouchedViewFuture flow;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the continuation as resumed, while the lower bits keep the
        // step to resume at.
        label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }

    public CollectContinuation(TouchedViewFuture touchedViewFuture, Continuation continuation) {
        super(continuation);
        this.flow = touchedViewFuture;
    }
}
