/*
 * By id, 12 formats a message with target's canonical class name, 13 formats one with target's
 * "type" map entry, and any other id treats target as a Lazy owner and returns its viewModelStore.
 */
package app.poi.sheet

import androidx.lifecycle.ViewModelStoreOwner
import java.util.Locale

/// Lambdas used for ViewModel delegates and log messages
class ViewModelStoreLambda(private val target: Any, private val id: Int) : () -> Any{
    override fun invoke(): Any = when (id) {
        12 -> String.format(Locale.US,"Logs feature receive an event of unsupported ${"type"}=%s.", *arrayOf(target::class.java.canonicalName))
        13 -> String.format(Locale.US,"Logs feature received an event with unknown value of \"type\" property=%s.", *arrayOf((target as Map<*, *>)["type"]))
        else-> ((target as Lazy<*>).value as ViewModelStoreOwner).viewModelStore

    }
}
