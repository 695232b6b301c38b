/*
 * Resume point for emit on a DeleteAccountType: invokeSuspend records the value it is resumed
 * with, sets the label's sign bit, and re-enters emit with a null value and this continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

import coroutines.InterceptingContinuation;

public final class EmitContinuationX extends InterceptingContinuation {
    public final DeleteAccountType target;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }

    public EmitContinuationX(DeleteAccountType deleteAccountType, Continuation continuation) {
        super(continuation);
        this.target = deleteAccountType;
    }
}
