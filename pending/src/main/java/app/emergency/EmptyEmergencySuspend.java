/*
 * A coroutine body with two parameters that does no work and completes with ci.z_2.a. invoke
 * builds a fresh copy through create, drops the value argument, and runs invokeSuspend on that
 * copy.
 */
package app.emergency;

public final class EmptyEmergencySuspend extends ii.i implements pi.n_2 {

    public EmptyEmergencySuspend(int arity, gi.d completion) {
        super(arity, completion);
    }

    @Override
    public final gi.d create(Object value, gi.d completion) {
        // The value is not captured and the arity is fixed at 2, so copies differ only in their
        // completion.
        return new EmptyEmergencySuspend(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((EmptyEmergencySuspend) this.create(value, (gi.d) completion)).invokeSuspend(ci.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hi.a_2 coroutineSingletons = hi.a_2.COROUTINE_SUSPENDED;
        U5.V5_2.b(obj);
        return ci.z_2.a;
    }
}
