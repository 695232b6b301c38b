package report

import app.report2.ReportIssueIntent

/** The add-photo button was tapped. */
object AddPhotoIntent : ReportIssueIntent()

/** The screen is being left (back or close). */
object CloseIntent : ReportIssueIntent()

/** The screen starts without saved state: its data is to be loaded. */
object LoadDataIntent : ReportIssueIntent()

/** A captured photo could not be read back. */
object PhotoNotFoundIntent : ReportIssueIntent()

/** The message check box was toggled; [checked] expands the form. */
data class ExpandIntent(val checked: Boolean) : ReportIssueIntent()

/** The location field now reads [text]. */
data class LocationPickedIntent(val text: String) : ReportIssueIntent()

/** The date field now reads [text]. */
data class SchedulePickedIntent(val text: String) : ReportIssueIntent()

/** Submit was tapped; [text] is the date field's text at that moment. */
data class SubmitIntent(val text: String) : ReportIssueIntent()
