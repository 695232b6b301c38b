/*
 * Carries the suspended state of AccountManager.loadAllConfigs between resumptions: the delivered
 * result, the resume label and the manager the call was made on; resuming re-enters loadAllConfigs
 * with this object.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

/**
 * Continuation state for {@link AccountManager#loadAllConfigs}.
 */
public final class RoomMeetingsLoadContinuation extends ContinuationImpl {
  public Function0 resultHolder;
  public Object result;
  public int label;
  public final AccountManager repository;

  public RoomMeetingsLoadContinuation(AccountManager filterExceptions, ContinuationImpl continuation) {
    super(continuation);
    this.repository = filterExceptions;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this call as a resumption.
    label |= Integer.MIN_VALUE;
    return AccountManager.loadAllConfigs(repository, null, null, null, false, false, null, false, this);
  }
}
