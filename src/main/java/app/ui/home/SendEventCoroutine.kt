package app.ui.home

import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import app.ui.home.MapSearchResultList as CheckInAction

/**
 * Suspends until the channel held in the view model's loading state accepts the given check-in
 * action.
 */
suspend fun sendEvent(checkInActionMenuViewModel: CheckInActionMenuViewModel, event: CheckInAction) {
    checkInActionMenuViewModel._loadingState.value.send(event)
}
