/*
 * Resumes SteppedCall.fourthStep. invokeSuspend keeps the delivered value in result, sets the top
 * bit of label with its lower bits kept, and passes itself to fourthStep.
 */
package graphql;

public final class FourthStepContinuation extends ii.c_2 {
    public int label;
    public final SteppedCall this$0;
    public Object result;

    public FourthStepContinuation(SteppedCall steppedCall, ii.c_2 completion) {
        super(completion);
        this.this$0 = steppedCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fourthStep(this);
    }
}
