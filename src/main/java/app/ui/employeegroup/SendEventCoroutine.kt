/*
 * Suspends until the object held by eventLazy accepts the given intent.
 */
package app.ui.employeegroup

import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel

internal suspend fun EmployeeGroupDetailViewModel.sendEventCoroutine(
    event: EmployeeGroupDetailIntent,
) {
    eventLazy.value.send(event)
}
