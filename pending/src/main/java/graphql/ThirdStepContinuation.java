/*
 * Resumes SteppedCall.thirdStep. invokeSuspend keeps the delivered value in result and sets the
 * top bit of label, keeping its lower bits. It then passes this continuation to thirdStep.
 */
package graphql;

public final class ThirdStepContinuation extends ii.c_2 {
    public int label;
    public final SteppedCall this$0;
    public Object result;

    public ThirdStepContinuation(SteppedCall steppedCall, ii.c_2 interceptingContinuation) {
        super(interceptingContinuation);
        this.this$0 = steppedCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.thirdStep(this);
    }
}
