/*
 * Turns fragment events into view model intents, or applies emitted state to the fragment's views,
 * with the constructor's kind choosing which. Kinds 0 and 1 wrap the action string in a
 * description or location intent, kind 2 sends a view click, and any other kind treats the action
 * as a ReportIssueState. For a state it first runs the step for its type, such as adding photos,
 * rebuilding the created screen or finishing the activity, and then refreshes the loading overlay
 * and the submit button.
 */
package app.report2

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import app.account.SessionManager2
import app.core.PhotoUtils
import app.core.showErrorSnackbarIfVisible
import app.dispatch.TaggedHolder
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment

class ReportIssueActionHandler(
    private val fragment: ReportIssueFragment,
    // 0: description input, 1: location input, 2: view click, otherwise: state update
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (kind) {
            // The action must be a String here; any other value, or null, fails the cast with an
            // exception.
            0 -> fragment.viewModel.handleIntent(DescriptionFieldInputIntent(action as String))
            1 -> fragment.viewModel.handleIntent(LocationFieldInputIntent(action as String))
            2 -> fragment.viewModel.handleIntent(ViewClickIntent)
            else -> {
                val state = action as ReportIssueState
                val categories = state.categories
                val selectedCategory = state.selectedCategory
                val isExpanded = state.isExpanded
                val adapter = fragment.photoAdapter
                when (state.type) {
                    ReportIssueStateType.SHOW_ERROR -> fragment.showErrorSnackbarIfVisible(state.error)

                    ReportIssueStateType.ADDED_PHOTO -> {
                        fragment.addPhoto(state.addedPhotoUri, state.addedPhotoId)
                    }

                    ReportIssueStateType.UPDATED_PHOTO_WIDTH -> {
                        fragment.updatePhotoLimitText(isExpanded)
                    }

                    ReportIssueStateType.CREATED -> {
                        fragment.showPhotos(categories)
                        fragment.binding.photoSection.setFooterText(state.description)
                        fragment.updatePhotoLimitText(isExpanded)

                        // Restores earlier photos one at a time, passing each entry's uri and id
                        // to addPhoto.
                        state.photos.forEach { (photoId, photoUri) -> fragment.addPhoto(photoUri, photoId) }
                        // The filter is replaced only when a category is selected, so a null
                        // selection keeps the previous filter; notifyDataSetChanged then redraws
                        // the whole list.
                        if (selectedCategory != null) {
                            adapter.selectionFilter = CategoryItem(selectedCategory)
                        }
                        adapter.notifyDataSetChanged()

                        // Only LOW and HIGH check a button; any other priority leaves both buttons
                        // as they are.
                        when (state.priority) {
                            AppPriority.LOW -> fragment.binding.priorityLowButton.isChecked = true
                            AppPriority.HIGH -> fragment.binding.priorityHighButton.isChecked  = true
                            else -> {}
                        }
                    }

                    ReportIssueStateType.FILTERED_PHOTOS -> {
                        if (selectedCategory != null) adapter.selectionFilter =
                            CategoryItem(selectedCategory)
                        adapter.notifyDataSetChanged()
                    }

                    ReportIssueStateType.PLACES_LOADED -> fragment.showPhotos(categories)
                    ReportIssueStateType.SHOULD_NAVIGATE_OUT -> fragment.requireActivity().finish()
                    ReportIssueStateType.SHOULD_SHOW_DIALOG -> PhotoUtils.showPhotoDialog(fragment, false, 1, TaggedHolder(fragment, 7))
                    ReportIssueStateType.SUBMITTED_ISSUE -> {
                        fragment.binding.actionBar.endButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                        val intent = Intent().apply {
                            // The session manager is cast to SessionManager2, and its user's email
                            // goes back to the calling activity.
                            putExtra("user_email", (fragment.viewModel.sessionManager as SessionManager2).requireUser().email)
                        }
                        fragment.requireActivity().setResult(847, intent)
                        fragment.requireActivity().finish()
                    }

                    else -> Unit
                }

                // These two updates run after every state type, even one that has just finished
                // the activity; submit stays disabled while loading, even when submitEnabled is
                // true.
                fragment.binding.loadingOverlay.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                fragment.binding.actionBar.endButton.isEnabled = !state.isLoading && state.submitEnabled
            }
        }
    }
}
