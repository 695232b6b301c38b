/*
 * Signs out a visitor or an employee, then releases the target desks. It writes both outcomes into
 * the caller's boolean refs so the calling coroutine can check them.
 */
package app.ui.home

import app.common.notFoundMessage
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import java.util.Date
import kotlin.jvm.internal.Ref

suspend fun checkInReleaseDesk(
    isSignOutSuccessful: Ref.BooleanRef,
    employeeId: String?,
    viewModel: CheckInActionMenuViewModel,
    deskId: String?,
    firstName: String?,
    targetDeskIds: List<String?>,
    isReleaseDeskSuccessful: Ref.BooleanRef
) {
    // Sign out employee or visitor
    isSignOutSuccessful.element = if (employeeId == null) {
        // With no employee id, the invite path requires deskId and throws IllegalStateException
        // when it is null.
        val message = String::class.java.notFoundMessage(" is not found.")
        viewModel.signOutInvite(
            deskId?: throw IllegalStateException(message),
            firstName
        )
    } else {
        viewModel.signOutEntry(employeeId, Date())
    }

    // With an empty list, the release flag keeps the value the caller set.
    if (targetDeskIds.isNotEmpty()) {
        isReleaseDeskSuccessful.element = viewModel.releaseDeskReservations(targetDeskIds.filterNotNull(), null)
    }
}
