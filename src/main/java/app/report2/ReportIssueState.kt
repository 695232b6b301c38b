/*
 * Parcelable state of the report-issue screen. It holds the form inputs, the loaded ticket
 * categories, the added photos, the loading and submit flags, and any error to show.
 */
package app.report2

import android.net.Uri
import android.os.Parcelable
import app.card.StateError
import app.models.parcelable.TicketCategory
import app.schema.Priority
import app.schema.RequestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportIssueState(
    val type: ReportIssueType,
    val description: String,
    val categories: List<TicketCategory>,
    val selectedCategory: TicketCategory?,
    val isExpanded: Boolean,
    val location: String?,
    val priority: Priority,
    val requestType: RequestType,
    val photoList: Map<String, Parcelable>,
    val addedPhotoId: String,
    val addedPhotoUri: Uri?,
    val isLoading: Boolean,
    val submitEnabled: Boolean,
    val error: StateError?,
) : Parcelable {
    /**
     * The no-argument constructor gives the BASE starting state: empty description and categories,
     * normal priority and the problem request type. There are no photos or location, and submit is
     * disabled.
     */
    constructor(): this(ReportIssueType.BASE, "", emptyList(), null, false, null, Priority.normal, RequestType.problem, mapOf(), "", null, false, false, null)
}
