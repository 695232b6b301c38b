package app.account;

import Hj.CoroutineScope;
import coroutines.InterceptingContinuation;

// State of a suspended fetchLocations call.
public final class NotificationConfigContinuation extends InterceptingContinuation {
    public AccountManager repository;
    public final AccountManager repository2;
    public Object result;
    public int resultState;
    public CoroutineScope scope;
    public String uri;

    public NotificationConfigContinuation(AccountManager accountManager, InterceptingContinuation continuation) {
        super(continuation);
        this.repository2 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of resultState. It then re-enters
        // fetchLocations with this continuation instead of fresh arguments.
        this.resultState |= Integer.MIN_VALUE;
        return this.repository2.fetchLocations(null, null, false, this);
    }
}
