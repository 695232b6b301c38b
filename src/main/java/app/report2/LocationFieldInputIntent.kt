/*
 * Intent carrying new location field text for the report view model.
 */
package app.report2

data class LocationFieldInputIntent(
    val location: String,
) : ReportIssueIntent()
