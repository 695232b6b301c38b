package app.account;

import Hj.CoroutineScope;
import coroutines.InterceptingContinuation;

// State of a suspended fetchFeatureConfig call.
public final class DeliveryConfigContinuation extends InterceptingContinuation {
    public AccountManager repository;
    public final AccountManager repository2;
    public Object result;
    public int resultState;
    public CoroutineScope scope;
    public String uri;

    public DeliveryConfigContinuation(AccountManager accountManager, InterceptingContinuation continuation) {
        super(continuation);
        this.repository2 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of resultState. It then re-enters
        // fetchFeatureConfig with this continuation instead of fresh arguments.
        this.resultState |= Integer.MIN_VALUE;
        return this.repository2.fetchFeatureConfig(null, null, false, this);
    }
}
