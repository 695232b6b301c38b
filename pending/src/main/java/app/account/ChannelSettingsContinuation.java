/*
 * Resume point for AccountManager.loadUserData. Only repository2 is set by the constructor, and
 * the other public fields start as null or zero. Each resume stores the incoming value in result,
 * flags resultState, and calls loadUserData again with this object.
 */
package app.account;

import kotlinx.coroutines.CoroutineScope;
import coroutines.InterceptingContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// State of a suspended loadUserData call.
public final class ChannelSettingsContinuation extends InterceptingContinuation {
    public Function1 action;
    public Function2 block;
    public Function0 callback;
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
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a state of 3
        // becomes 0x80000003.
        this.resultState |= Integer.MIN_VALUE;
        return AccountManager.loadUserData(this.repository2, null, null, null, null, null, false, this);
    }
}
