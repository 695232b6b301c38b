/*
 * Function reference object that calls wake() on whatever DelegateScope it is given.
 */
package crash.fatal

import delegates.DelegateScope
import kotlin.jvm.internal.FunctionReferenceImpl

internal object WakeReference :
    FunctionReferenceImpl(1, DelegateScope::class.java, "wake", "wake()V", 0),
    (DelegateScope) -> Unit {

    override operator fun invoke(scope: DelegateScope) = scope.wake()
}
