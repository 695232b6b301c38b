package flow;

import api.repository.ResponseMapper;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

/**
 * Suspension frame for emit on target.
 */
public final class EmitContinuation extends InterceptingContinuation {
    public final ResponseMapper target;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit flags a resume before emit is entered again with this frame.
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }

    public EmitContinuation(ResponseMapper responseMapper, Continuation continuation) {
        super(continuation);
        this.target = responseMapper;
    }
}
