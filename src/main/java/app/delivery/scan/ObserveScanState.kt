package app.delivery.scan

import com.mireno.app.ui.screens.scan.SyraTixViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Consumes the channel as a flow, so each intent is delivered to one collector only; suspends
 * until cancelled.
 */
suspend fun SyraTixViewModel.observeScanState() {
    scanStateLiveData.value.receiveAsFlow().collect(::scanStateChanged)
}
