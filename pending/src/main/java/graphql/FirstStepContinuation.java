/*
 * Resumes SteppedCall.firstStep. invokeSuspend keeps the delivered value in result and sets the
 * top bit of label, keeping its lower bits. It then calls firstStep with null and this
 * continuation.
 */
package graphql;

public final class FirstStepContinuation extends ii.c_2 {
    public int label;
    public SteppedCall p0;
    public String p1;
    public Object result;
    public final SteppedCall this$0;

    public FirstStepContinuation(SteppedCall steppedCall, ii.c_2 completion) {
        super(completion);
        this.this$0 = steppedCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.firstStep(null, this);
    }
}
