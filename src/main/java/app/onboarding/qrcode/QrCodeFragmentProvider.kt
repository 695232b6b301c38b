/*
 * Supplies a value from a QR code fragment. Kind 0 returns its arguments Bundle and throws
 * IllegalStateException when that is null, and any other kind returns the fragment itself.
 */
package app.onboarding.qrcode

import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment

class QrCodeFragmentProvider(
    private val fragment: QrCodeFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val frag = fragment
            frag.arguments ?: throw IllegalStateException(
                "Fragment ${frag} has null arguments"
            )
        }
        else -> {
            fragment
        }
    }
}
