/*
 * Event that carries a permission result code, which may be null.
 */
package app.onboarding.qrcode

data class PermissionResultIntent(
    val result: Int?,
) : QrCodeEvent()
