/*
 * Function reference object that calls stop() on whatever DelegateScope it is given.
 */
package crash.fatal

import delegates.DelegateScope
import kotlin.jvm.internal.FunctionReferenceImpl

internal object StopReference :
    FunctionReferenceImpl(1, DelegateScope::class.java, "stop", "stop()V", 0),
    (DelegateScope) -> Unit {

    override operator fun invoke(scope: DelegateScope) = scope.stop()
}
