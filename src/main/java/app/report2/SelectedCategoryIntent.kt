/*
 * Intent carrying the ticket category chosen for the report.
 */
package app.report2

import app.models.parcelable.TicketCategory

data class SelectedCategoryIntent(
    val ticketCategory: TicketCategory,
) : ReportIssueIntent()
