/*
 * Creates a fresh unbounded QR code event channel on each call.
 */
package app.onboarding.qrcode

import kotlinx.coroutines.channels.Channel

object QrCodeChannelFactory : () -> Channel<QrCodeEvent> {
    override fun invoke(): Channel<QrCodeEvent> = Channel(Channel.UNLIMITED)
}
