/*
 * Suspend lambda that, when this is not a refresh and a location code is present, waits until the
 * company-scoped feature flags are ready and then runs ProgressUpdateTask with the account manager
 * and captured scope to count a progress step. Its inputs are captured at construction; create
 * copies them into a new instance per run, and invoke runs that copy straight away.
 */
package app.account;

import app.core.FeatureFlagClient;
import app.core.FlagScope;
import app.util2.CollectionFactoryKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LocationRequestLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final boolean $refresh;

  public final String $code;

  public final EnvoyAccountManager this$0;

  public final CoroutineScope scope;

  public LocationRequestLambda(boolean refresh, String code, EnvoyAccountManager accountManager, CoroutineScope scope, Continuation completion) {
    super(2, completion);
    this.$refresh = refresh;
    this.$code = code;
    this.this$0 = accountManager;
    this.scope = scope;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return (Continuation)(new LocationRequestLambda(this.$refresh, this.$code, this.this$0, this.scope, completion));
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // The scope passed in is only cast here; the copy keeps the scope captured at construction.
    LocationRequestLambda lambda = (LocationRequestLambda) this.create((CoroutineScope)value, (Continuation)completion);
    Unit unit = Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before any work.
    ResultKt.throwOnFailure(result);
    // A refresh or a null code skips the wait, so no progress step is counted.
    if (!this.$refresh) {
      String code = this.$code;
      if (code != null) {
        EnvoyAccountManager accountManager = this.this$0;
        FeatureFlagClient client = (FeatureFlagClient) accountManager.getFeatureFlagProvider();
        // FeatureFlagClient has no per-location key (no setCode/fetchFeatures): wait for the company
        // flags instead, then count the step.
        client.whenReady(CollectionFactoryKt.singletonList2(FlagScope.COMPANY), new ProgressUpdateTask(accountManager, this.scope));
      }
    }

    return Unit.INSTANCE;
  }
}
