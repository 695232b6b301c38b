package app.delivery.scan

import com.mireno.app.ui.screens.scan.SyraTixViewModel

suspend fun SyraTixViewModel.sendScanStateToChannel(item: SyraTixIntent) {
    // Suspends while the channel cannot accept the item.
    scanStateLiveData.value.send(item)
}
