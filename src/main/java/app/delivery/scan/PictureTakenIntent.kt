/*
 * Carries the file a captured picture was saved to as an intent.
 */
package app.delivery.scan

import java.io.File

data class PictureTakenIntent(
    val outputFile: File
) : DeliveryScanIntent()
