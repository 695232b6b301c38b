/*
 * Zero-argument factory: index 0 builds an employee list adapter whose item callback removes a
 * coworker; any other index returns the dialog.
 */
package app.solrato

import app.garraro.EmployeeListAdapter
import com.mireno.app.ui.dialogs.solrato.SolraToDialog
import kotlin.jvm.internal.Lambda

class AdapterProvider(
    val dialog: SolraToDialog,
    val index: Int,
) : () -> Any, Lambda<Any>(0) {

    override fun invoke(): Any = when (index) {
        0 -> EmployeeListAdapter(EventHandler(dialog, 0))
        else -> dialog
    }
}
