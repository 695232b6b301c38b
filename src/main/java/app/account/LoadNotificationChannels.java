/*
 * Coroutine body that chooses which feature-flag scopes to wait for and registers a
 * ProgressUpdateTask for when they are ready. A user with no company waits on USER only; a null
 * user, or one with a company, waits on COMPANY then USER. It never suspends; it registers the
 * callback and returns Unit.
 */
package app.account;

import app.core.FeatureFlagClient;
import app.core.FlagScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import java.util.Arrays;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.user.model.EnvoyUser;

import java.util.ArrayList;
import java.util.Collection;

public final class LoadNotificationChannels extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnvoyAccountManager $mutation;
    public final CoroutineScope $receiver;

    public LoadNotificationChannels(EnvoyAccountManager accountManager, CoroutineScope coroutineScope, Continuation continuation) {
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
        // Rethrows if the incoming value is a failed Result, before any work starts.
        ResultKt.throwOnFailure(obj);
        EnvoyAccountManager accountManager = this.$mutation;
        accountManager.getClass();
        ArrayList list = new ArrayList<>();
        EnvoyUser user = accountManager.getUserManager().getCurrentUser();
        if (user != null && user.getHasNoCompany()) {
            list.add(FlagScope.USER);
        } else {
            list.addAll((Collection) Arrays.asList(new FlagScope[]{FlagScope.COMPANY, FlagScope.USER}));
        }
        // The task gets both the manager and the captured scope. The cast on the next line throws
        // ClassCastException if the provider is not a FeatureFlagClient.
        ProgressUpdateTask callback = new ProgressUpdateTask(accountManager, this.$receiver);
        ((FeatureFlagClient) accountManager.getFeatureFlagProvider()).whenReady(list, callback);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a new instance through create, reusing the captured manager and scope,
        // and always returns Unit.
        LoadNotificationChannels lambda = (LoadNotificationChannels) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
