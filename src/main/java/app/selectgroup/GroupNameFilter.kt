/*
 * A predicate that matches groups by id alone: invoke returns true when the tested group's id
 * equals the captured group's id, whatever the kind.
 */
package app.selectgroup

import app.card.EmployeeGroup
import kotlin.jvm.internal.Lambda

class GroupNameFilter(
    private val group: EmployeeGroup,
    private val kind: Int
) : Lambda<Boolean>(1), Function1<EmployeeGroup, Boolean> {
    override fun invoke(value: EmployeeGroup): Boolean {
        when (kind) {
            else -> {
                val id = group.id
                return value.id == id
            }
        }
    }

}
