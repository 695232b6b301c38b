/*
 * Suspend lambda that takes a CharSequence and hands the text to the invite view model as a
 * SearchTextChangedIntent. create binds the argument to a fresh instance, and invokeSuspend runs
 * the body once without suspending.
 */
package app.schedule.invite;

import kotlin.ResultKt;

public final class TextSubmitCoroutine extends ii.i implements pi.n_2 {

    public Object input;

    public final SchedulingScreenHelper screenHelper;

    public TextSubmitCoroutine(SchedulingScreenHelper schedulingScreenHelper, gi.d continuation) {
        super(2, continuation);
        this.screenHelper = schedulingScreenHelper;
    }

    @Override
    public final gi.d create(Object obj, gi.d continuation) {
        TextSubmitCoroutine coroutine = new TextSubmitCoroutine(this.screenHelper, continuation);
        // Each call gets its own instance holding its own text, so a later call never overwrites
        // an earlier one's input.
        coroutine.input = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hi.a_2 coroutineSuspended = hi.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.screenHelper.inviteViewModel.processIntent(new SearchTextChangedIntent(String.valueOf((CharSequence) this.input)));
        return ci.z_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TextSubmitCoroutine coroutine = (TextSubmitCoroutine) create((CharSequence) obj, (gi.d) obj2);
        ci.z_2 unit = ci.z_2.a;
        // The body has no suspension point, so it runs to completion right here and Unit is
        // returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
