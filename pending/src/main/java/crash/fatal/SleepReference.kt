/*
 * Function reference object that calls sleep() on whatever DelegateScope it is given.
 */
package crash.fatal

import delegates.DelegateScope
import kotlin.jvm.internal.FunctionReferenceImpl

internal object SleepReference :
    FunctionReferenceImpl(1, DelegateScope::class.java, "sleep", "sleep()V", 0),
    (DelegateScope) -> Unit {

    override operator fun invoke(scope: DelegateScope) = scope.sleep()
}
