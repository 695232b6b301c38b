package app.fetch;

import app.keys.CacheKey;
import coroutines.InterceptingContinuation;

public final class FetchContinuation extends InterceptingContinuation {

   /**
    * data, fetcher and key keep fetch's local state across suspension.
    */
   public Object data;
   public Object result;
   public FeatureConfigManager fetcher;
   public CacheKey key;
   public int label;
   public final FeatureConfigManager owner;

   public FetchContinuation(FeatureConfigManager owner, InterceptingContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object paramObject) {
      this.result = paramObject;
      // The sign bit marks a resumed call, so fetch continues from `label`.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
