/*
 * Queues a scan intent on the channel that observeScanState reads.
 */
package app.delivery.scan

import com.mireno.app.ui.screens.scan.DeliveryScanViewModel

suspend fun DeliveryScanViewModel.sendScanStateToChannel(item: DeliveryScanIntent) {
    scanStateLiveData.value.send(item)
}
