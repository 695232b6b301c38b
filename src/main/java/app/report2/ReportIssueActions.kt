package app.report2

import report.AddPhotoIntent
import report.CloseIntent
import report.ExpandIntent
import report.LocationPickedIntent
import report.PhotoNotFoundIntent
import report.SubmitIntent
import report.SchedulePickedIntent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.net.Uri
import app.core4.requireValue
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import java.util.UUID

/** Starts the form: loads the ticket categories of the active location (TicketCategoriesQuery). */
suspend fun ReportIssueViewModel.loadCategories() {
    state.value = state.requireValue().copy(type = ReportIssueType.LOADING)
    fetchTicketCategories()
}

/** Loads the ticket categories again (the retry of a failed load). */
fun ReportIssueViewModel.loadTicketCategories() {
    viewModelScope.launch { fetchTicketCategories() }
}

/** Prefills the location field with the active office location, when there is one. */
fun ReportIssueViewModel.loadOfficeLocations() {
    val current = state.requireValue()
    state.value = current.copy(
        type = ReportIssueType.BASE,
        location = current.location ?: officeLocationManager.location?.name,
    )
}

/** Applies [intent] to the form; submit is enabled once a description and a category are set. */
fun ReportIssueViewModel.processIntent(intent: ReportIssueIntent) {
    val s = state.requireValue()
    val next = when (intent) {
        is DescriptionFieldInputIntent -> s.copy(type = ReportIssueType.BASE, description = intent.text)
        is LocationFieldInputIntent -> s.copy(type = ReportIssueType.BASE, location = intent.location)
        is SelectedCategoryIntent -> s.copy(type = ReportIssueType.BASE, selectedCategory = intent.ticketCategory)
        is AddPhotoIntent -> s.copy(type = ReportIssueType.ADD_PHOTO)
        // The camera screen (PhotoActivity) hands its picture back under IMAGE_URI.
        is PhotoCapturedIntent -> {
            val uri: Uri = intent.data?.extras?.get("com.mireno.app.IMAGE_URI") as? Uri ?: intent.data?.data ?: return
            val id = UUID.randomUUID().toString()
            s.copy(type = ReportIssueType.PHOTO_ADDED, photoList = s.photoList + (id to uri), addedPhotoId = id, addedPhotoUri = uri)
        }
        is RemovePhotoIntent -> s.copy(type = ReportIssueType.BASE, photoList = s.photoList - intent.photoId)
        // The added photo could not be read back (ReportIssueFragment.addPhoto shows no view for it): the user
        // is told, and it is not sent with the ticket.
        is PhotoNotFoundIntent -> s.copy(
            type = ReportIssueType.ERROR,
            photoList = s.photoList - s.addedPhotoId,
            error = StateError(R.string.report_issue_photo_not_found_title, R.string.report_issue_photo_not_found_message, iconResId = R.drawable.ic_error_icon)
        )
        is CloseIntent -> s.copy(type = ReportIssueType.SHOULD_NAVIGATE_OUT)
        is ExpandIntent -> s.copy(type = ReportIssueType.BASE, isExpanded = intent.checked)
        is LocationPickedIntent -> s.copy(type = ReportIssueType.BASE, location = intent.text)
        // The message field (the form's date-toggle line with an editable footer) holds the ticket's description.
        is SchedulePickedIntent -> s.copy(type = ReportIssueType.BASE, description = intent.text)
        is SubmitIntent -> {
            // The ticket's description is the message field's text when submit is tapped; the
            // photos upload and the ticket is added (SubmitTicketJob).
            state.value = s.copy(type = ReportIssueType.LOADING, description = intent.text, isLoading = true)
            viewModelScope.launch { SubmitTicketJob(this@processIntent)(this) }
            return
        }
        else -> s
    }
    state.value = next.copy(submitEnabled = next.description.isNotBlank() && next.selectedCategory != null)
}
