package app.net.body;

/**
 * Continuation for FlowEmitter.emit: stores the resume value, flags the label
 * and re-enters emit.
 */
public final class StateFlowCollector extends ii.c_2 {
    public Object result;
    public int label;
    public final FlowEmitter emitter;

    public StateFlowCollector(FlowEmitter flowEmitter, gi.d continuation) {
        super(continuation);
        emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so emit is re-entered with this continuation and the
        // stored result.
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
