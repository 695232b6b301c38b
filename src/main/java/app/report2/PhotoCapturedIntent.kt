/*
 * Intent holding a captured photo's result intent, which may be null, and the photo width.
 */
package app.report2

import android.content.Intent

data class PhotoCapturedIntent(
    val data: Intent?,
    val photoWidth: Float,
) : ReportIssueIntent()
