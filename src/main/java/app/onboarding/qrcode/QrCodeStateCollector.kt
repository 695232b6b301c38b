package app.onboarding.qrcode

import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

/*
*   Collects the view model's events with a QrCodeEventCollector.
* */
class QrCodeStateCollector(
    private val model: QrCodeViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The coroutine body QrCodeViewModel starts at creation. */
    override suspend fun invoke(scope: CoroutineScope) = collectState()

    /**
     * Reads eventFlow's current value once at call time and suspends for as long as collection
     * runs.
     */
    suspend  fun collectState() {
        model.eventFlow.value.receiveAsFlow().collect(
            QrCodeEventCollector(model)
        )
    }
}
