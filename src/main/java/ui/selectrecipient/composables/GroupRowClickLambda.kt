/*
 * Wraps a group-row click as a no-argument function object that passes the stored group to the
 * callback each time it is invoked.
 */
package ui.selectrecipient.composables

import app.card.EmployeeGroup
import kotlin.jvm.internal.Lambda

class GroupRowClickLambda(
    private val callback: (EmployeeGroup) -> Unit,
    private val item: EmployeeGroup,
    private val kind: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback.invoke(item)
            else -> callback.invoke(item)
        }
    }
}
