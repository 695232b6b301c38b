package app.ui.home

import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel

suspend fun sendEvent(checkInActionMenuViewModel: CheckInActionMenuViewModel, event: CheckInAction) {
    // Suspends while the channel cannot accept the event.
    checkInActionMenuViewModel._loadingState.value.send(event)
}
