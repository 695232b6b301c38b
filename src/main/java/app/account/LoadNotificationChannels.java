package app.account;

import app.core.FeatureFlagClient;
import app.core.SettingsScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.FailureWrapper;
import kotlin.Unit;
import collections.ListUtils;
import kotlinx.coroutines.CoroutineScope;
import app.tasks4.Continuation;
import coroutines.SuspendArityLambda;
import kotlin.jvm.functions.Function2;
import users.User;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Two-argument suspend lambda that asks the flag client for the settings scopes that fit the
 * current user.
 */
public final class LoadNotificationChannels extends SuspendArityLambda implements Function2 {
    public final AccountManager $mutation;
    public final CoroutineScope $receiver;

    public LoadNotificationChannels(AccountManager accountManager, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.$mutation = accountManager;
        this.$receiver = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadNotificationChannels(this.$mutation, this.$receiver, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        FailureWrapper.throwOnFailure(obj);
        AccountManager accountManager = this.$mutation;
        accountManager.getClass();
        ArrayList list = new ArrayList<>();
        // A user-only account requests USER alone. A null user or any other user requests COMPANY,
        // then USER.
        User user = ((AccountState) accountManager.state).user;
        if (user != null && user.isUserOnly()) {
            list.add(SettingsScope.USER);
        } else {
            list.addAll((Collection) ListUtils.asList(new SettingsScope[]{SettingsScope.COMPANY, SettingsScope.USER}));
        }
        // Results go to the callback, not the return value. Nothing here suspends, so the body
        // always finishes with Unit.
        ProgressUpdateTask callback = new ProgressUpdateTask(accountManager, this.$receiver, 1);
        ((FeatureFlagClient) accountManager.flagClient).fetch(list, callback);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance and runs it at once. The result is always Unit.
        LoadNotificationChannels lambda = (LoadNotificationChannels) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
