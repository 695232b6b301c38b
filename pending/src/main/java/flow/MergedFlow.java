/*
 * Flow whose collect does one of two things, chosen by mode at construction. Mode 0 combines the
 * upstream flow with the SharedChannel passed as firstArg, running a CombineFunction in a child
 * scope tied to the caller's continuation and mapping values through the Action passed as
 * secondArg. Any other mode wraps the downstream collector in an AudienceType built from a
 * LifeCycleState and a UserManager, then collects the upstream into it. Both paths return
 * COROUTINE_SUSPENDED when the work suspends and Unit otherwise.
 */
package flow;

import app.core4.SuspendRunner;

import app.accounts.result.UserManager;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.user.model.LifeCycleState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import io.intercom.android.sdk.m5.conversation.ConversationViewModel$3$invokeSuspend$$inlined$filter$1;

import flowinternal.ChildScope;
import flowinternal.CombineFunction;

import functions.Action;

public final class MergedFlow implements ActionHandler {
    /**
     * The types expected in upstream, firstArg and secondArg depend on this value; a mismatch
     * fails with ClassCastException only when collect runs.
     */
    public final int mode;
    public final ActionHandler upstream;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ActionHandler actionHandler = this.upstream;
        Object obj = this.firstArg;
        Object obj2 = this.secondArg;
        switch (this.mode) {
            case 0:
                // Combine the upstream flow with a second flow in a child scope.
                ActionHandler[] actionHandlerArr = {(ConversationViewModel$3$invokeSuspend$$inlined$filter$1) actionHandler, (SharedChannel) obj};
                EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
                MapStop mapStop = new MapStop(1, (Action) obj2, null);
                CombineFunction combineFunction = new CombineFunction(actionHandlerArr, emptyMarker, mapStop, flowCollector, null);
                ChildScope childScope = new ChildScope(continuation.getContext(), continuation);
                Object result = SuspendRunner.run(childScope, childScope, combineFunction);
                // Any result that is not a suspension, whatever it is, is reported as Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = unit;
                }
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            default:
                AudienceType audienceType = new AudienceType(flowCollector, (LifeCycleState) obj, (UserManager) obj2);
                Object collect = actionHandler.collect(audienceType, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
        }
    }

    public MergedFlow(ActionHandler actionHandler, Object obj, Object obj2, int i) {
        this.mode = i;
        this.upstream = actionHandler;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
