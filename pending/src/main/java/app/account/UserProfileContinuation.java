package app.account;

import Hj.CoroutineScope;
import coroutines.InterceptingContinuation;

// State of a suspended loadAccountConfig call.
public final class UserProfileContinuation extends InterceptingContinuation {
    public AccountManager repository;
    public final AccountManager repository2;
    public int result;
    public Object resultState;
    public CoroutineScope scope;

    public UserProfileContinuation(AccountManager accountManager, InterceptingContinuation continuation) {
        super(continuation);
        this.repository2 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultState = obj;
        // Stores the resumed value and sets the sign bit of result. It then re-enters
        // loadAccountConfig with this continuation instead of fresh arguments.
        this.result |= Integer.MIN_VALUE;
        return AccountManager.loadAccountConfig(this.repository2, null, null, null, false, this);
    }
}
