/*
 * Event that passes a Bundle into the QR code event stream.
 */
package app.onboarding.qrcode

import android.os.Bundle

data class RestoreIntent(
    val bundle : Bundle
) : QrCodeEvent()
