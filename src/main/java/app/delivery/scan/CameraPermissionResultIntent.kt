/*
 * Carries a nullable integer camera permission result as a scan intent.
 */
package app.delivery.scan

data class CameraPermissionResultIntent(
    val result: Int?
) : DeliveryScanIntent()
