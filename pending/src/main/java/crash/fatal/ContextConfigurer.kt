/*
 * Function over a DelegateScope that initializes it with the stored context when type is 0 and
 * configures it for any other type.
 */
package crash.fatal

import android.content.Context
import delegates.DelegateScope
import kotlin.jvm.internal.Lambda

internal class ContextConfigurer(
    private val context: Context,
    private val type: Int,
) : Lambda<Unit>(1), (DelegateScope) -> Unit {

    override operator fun invoke(delegateScope: DelegateScope): Unit = when (type) {
        0 -> delegateScope.initialize(context)
        else -> delegateScope.configure(context)
    }
}
