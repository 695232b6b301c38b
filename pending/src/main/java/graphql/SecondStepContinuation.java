/*
 * Resumes SteppedCall.secondStep. invokeSuspend keeps the delivered value in result and sets the
 * top bit of label, keeping its lower bits. It then calls secondStep with null and itself.
 */
package graphql;

public final class SecondStepContinuation extends ii.c_2 {
    public int label;
    public final SteppedCall this$0;
    public Object result;

    public SecondStepContinuation(SteppedCall steppedCall, ii.c_2 completion) {
        super(completion);
        this.this$0 = steppedCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.secondStep(null, this);
    }
}
