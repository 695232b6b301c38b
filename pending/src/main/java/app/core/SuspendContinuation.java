/*
 * Resumes a suspended PhotoUtils.buildDirectUploadFile call: invokeSuspend stores the incoming
 * result and calls the method again, passing this object so it can pick up the saved fields.
 */
package app.core;

import coroutines.InterceptingContinuation;

import android.content.Context;

// Holds the suspended state of PhotoUtils.buildDirectUploadFile.
public final class SuspendContinuation extends InterceptingContinuation {
   public Context context;
   public String text;
   public Object result;
   public int label;
   public final PhotoUtils owner;

   public SuspendContinuation(PhotoUtils owner, InterceptingContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit while leaving the lower bits of label unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.buildDirectUploadFile(null, null, null, 0, 0, 0, this);
   }
}
