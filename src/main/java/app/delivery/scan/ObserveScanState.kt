/*
 * Drains the scan-state channel, passing each intent to scanStateChanged in order.
 */
package app.delivery.scan

import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun DeliveryScanViewModel.observeScanState() {
    scanStateLiveData.value.receiveAsFlow().collect(::scanStateChanged)
}
