/*
 * Suspending block that sends one fixed QR code event into the QR code view model's event channel,
 * ignoring its scope argument.
 */
package app.onboarding.qrcode

import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel
import kotlinx.coroutines.CoroutineScope

class QrCodeSendCoroutine(private val viewModel: QrCodeViewModel, private val event: QrCodeEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.value.send(event)
    }
}
