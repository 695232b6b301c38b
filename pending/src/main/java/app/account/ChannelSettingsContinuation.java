package app.account;

import Hj.CoroutineScope;
import coroutines.InterceptingContinuation;
import functions.ComposableFunction0;
import functions.ComposableFunction1;
import functions.ComposableFunction2;

// State of a suspended loadUserData call.
public final class ChannelSettingsContinuation extends InterceptingContinuation {
    public ComposableFunction1 action;
    public ComposableFunction2 block;
    public ComposableFunction0 callback;
    public AccountManager repository;
    public final AccountManager repository2;
    public Object result;
    public int resultState;
    public CoroutineScope scope;

    public ChannelSettingsContinuation(AccountManager accountManager, InterceptingContinuation continuation) {
        super(continuation);
        this.repository2 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of resultState. It then re-enters
        // loadUserData with this continuation. The five null arguments stand in for the saved
        // action, block and callback.
        this.resultState |= Integer.MIN_VALUE;
        return AccountManager.loadUserData(this.repository2, null, null, null, null, null, false, this);
    }
}
