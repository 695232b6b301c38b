/*
 * Carries a suspended resolve call. invokeSuspend records the resumed value, sets label's sign
 * bit, and calls FeatureConfigManager.resolve again with a null first argument and this
 * continuation.
 */
package app.fetch;

import coroutines.InterceptingContinuation;

public final class ResolveContinuation extends InterceptingContinuation {

   public Object result;
   public int label;
   public final FeatureConfigManager owner;

   public ResolveContinuation(FeatureConfigManager owner, InterceptingContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object paramObject) {
      this.result = paramObject;
      this.label |= Integer.MIN_VALUE;
      return owner.resolve(null, this);
   }
}
