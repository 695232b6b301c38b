/*
 * A shared EmployeeGroup callback that ignores its argument.
 */
package app.ui.composables

import app.card.EmployeeGroup

object NoOpConsumer : (EmployeeGroup) -> Unit {
    override fun invoke(it: EmployeeGroup) = Unit
}
