package app.core4

import app.util2.CoroutineUtils
import coroutines.SuspendLambda
import functions.ComposableFunction2
import jobs.ChildJobCheck
import Hj.Failure
import jobstate.UNDECIDED
import jobstate.unwrap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs [block] directly with [parent] as receiver and [child] as completion, then returns
 * either its completed value or [COROUTINE_SUSPENDED] if it has not finished yet.
 */
internal fun runSuspending(
    child: ChildJobCheck,
    parent: ChildJobCheck,
    block: ComposableFunction2<*, *, *>
): Any? {
    val invoked = try {
        when (block) {
            is SuspendLambda ->
                (block as (Any?, kotlin.coroutines.Continuation<Any?>) -> Any?).invoke(parent, child)

            else ->
                CoroutineUtils.invokeCoroutine(block, parent, child)
        }
    } catch (exception: Throwable) {
        // A thrown exception becomes a Failure so it passes through child.complete like any other
        // result.
        Failure(exception, false)
    }

    // On suspension the child is left uncompleted; it is resumed later.
    if (invoked === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val result = child.complete(invoked)
    // UNDECIDED means the child cannot finish yet, so the caller sees a suspension.
    if (result !== UNDECIDED) {
        if (result is Failure) {
            // The child's final Failure is rethrown here rather than returned.
            throw result.exception
        }

        return result.unwrap()
    }

    return COROUTINE_SUSPENDED
}
