/*
 * Runs sign-out and desk release on the IO dispatcher and waits for both to finish. It then
 * switches the UI state to signed out only when both results succeeded, and otherwise logs both
 * flags.
 */
package app.ui.home

import app.core4.LiveDataUtils
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun CoroutineScope.signOut(
    viewModel: CheckInActionMenuViewModel,
    employeeId: String?,
    deskId: String?,
    firstName: String?,
    targetDeskIds: List<String?>
) {
    val isSignOutSuccessful = Ref.BooleanRef()
    val isReleaseDeskSuccessful = Ref.BooleanRef()

    // Starts as true so that an empty desk list, which skips the release call, does not block the
    // signed-out state.
    isReleaseDeskSuccessful.element = true

    // Sign out and release desks on the IO dispatcher, then wait for both results
    async(Dispatchers.IO) {
        checkInReleaseDesk(isSignOutSuccessful, employeeId, viewModel, deskId, firstName, targetDeskIds, isReleaseDeskSuccessful)
    }.await()

    if (isSignOutSuccessful.element && isReleaseDeskSuccessful.element) {
        // The copy keeps the other state fields and changes only the mode.
        viewModel.uiState.apply { value = LiveDataUtils.requireValue(this).copy(mode = Mode.EMPLOYEE_SIGNED_OUT) }
    } else {
        Timber.e("ERROR: Failed to sign out user due to failed operations: isSignOutSuccessful: ${isSignOutSuccessful.element} | isReleaseDeskSuccessful: ${isReleaseDeskSuccessful.element}")
    }
}
