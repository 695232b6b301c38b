/*
 * Intent carrying new description field text for the report view model.
 */
package app.report2

data class DescriptionFieldInputIntent(
    val text: String,
) : ReportIssueIntent()
