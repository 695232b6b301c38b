package app.onboarding.qrcode

import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeViewModel

/*
*   Collects the view model's events with a QrCodeEventCollector.
* */
class QrCodeStateCollector(
    private val model: QrCodeViewModel
) {

    /**
     * Reads eventFlow's current value once at call time and suspends for as long as collection
     * runs.
     */
    suspend  fun collectState() {
        Kj.z0_2.l(model.eventFlow.value).collect(
            QrCodeEventCollector(model)
        )
    }
}
