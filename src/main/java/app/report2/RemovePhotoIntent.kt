/*
 * Intent naming by its identifier the photo to remove from the report.
 */
package app.report2

data class RemovePhotoIntent(
    val photoId: String,
) : ReportIssueIntent()
