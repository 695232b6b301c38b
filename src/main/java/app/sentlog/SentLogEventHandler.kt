/*
 * Turns view-side callbacks into effects on the activity, and caseIndex chooses which callback an
 * instance serves. Index 0 receives each new state and, depending on its status, does one of
 * these: shows an error snackbar, closes the screen, shows a recipient-count toast and rebuilds
 * content, rebuilds content alone, or opens the recipient dialog. Indexes 1 to 3 and any higher
 * value cast their single argument and dispatch the matching filter, recipient, search-button or
 * query-change intent to the view model. Every branch returns Unit.
 */
package app.sentlog

import android.os.Bundle
import app.card.Announcement
import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import app.core.showSnackbarForActivity
import app.parcel2.RecipientSentLogDialogFragment
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity
import kotlin.jvm.internal.Lambda

internal class SentLogEventHandler(
    private val activity: SentLogActivity,
    private val caseIndex: Int
) : Lambda<Any>(1),
    (Any?) -> Any {
    override fun invoke(
        p1: Any?
    ):
            Any {
        when (caseIndex) {
            0 -> {
                val state = p1 as SentLogState
                // Reacts to the status by its position in the status enum
                when (state.type.ordinal) {
                    // The error may be null. The snackbar then receives a null error, and its
                    // action slot receives a null action.
                    1 -> {
                        val error = state.error
                        activity.showErrorSnackbarForActivity(
                            error,
                            SnackbarAction(R.string.room_activity_callback_action, null, error?.action)
                        )
                    }

                    2 -> activity.finish()
                    4 -> {
                        // Dispatched before the toast and content setup, which keep reading the
                        // captured state rather than the reset one.
                        activity.viewModel.dispatch(ResetTypeIntent)
                        if (state.showRecipientToast) {
                            // Asking for the toast without an announcement counts as a broken
                            // state and throws.
                            val announcement = state.announcement
                                ?: throw IllegalStateException(
                                    "${Announcement::class.java.simpleName} is not found."
                                )
                            // For example, 12 employees and 3 visitors give 15, which is formatted
                            // into the message.
                            val recipientCount =
                                announcement.let { it.totalEmployeesCount + it.totalVisitorsCount }
                            val title = activity.getString(R.string.sent_log_event_handler_title)
                            activity.showSnackbarForActivity(
                                title,
                                activity.getString(
                                    R.string.sent_log_event_handler,
                                    recipientCount
                                ),
                                null,
                                R.drawable.event_handler_icon_res
                            )
                        }
                        // Runs whether or not the toast was shown.
                        activity.setupContent()
                    }

                    9 -> activity.setupContent()
                    10 -> {
                        // This status requires a selected recipient. Without one, the handler
                        // throws instead of opening the dialog.
                        val selectedRecipient = state.selectedRecipient
                            ?: throw IllegalStateException(
                                "${RecipientListModel::class.java.simpleName} is not found."
                            )
                        val fragmentManager = activity.supportFragmentManager
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "EXTRA_RECIPIENT",
                            selectedRecipient
                        )
                        val dialog = RecipientSentLogDialogFragment()
                        dialog.setStyle(0, R.style.ui_action_lambda)
                        dialog.arguments = bundle
                        dialog.show(fragmentManager, "RecipientSentLogDialog")
                    }
                }
            }

            1 -> {
                // A wrong argument type fails here with a ClassCastException, and the same holds
                // for the casts below.
                val filterType = p1 as FilterType
                activity.viewModel.dispatch(FilterSelectedIntent(filterType))
            }

            2 -> {
                val allRecipientsModel = p1 as RecipientListModel
                activity.viewModel.dispatch(RecipientClickIntent(allRecipientsModel))
            }

            3 -> {
                val searchText = p1 as String
                activity.viewModel.dispatch(SearchButtonClickIntent(searchText))
            }

            else -> {
                // Reached for index 4 and every higher index.
                val searchText = p1 as String
                activity.viewModel.dispatch(SearchQueryChangeIntent(searchText))
            }
        }
        return Unit
    }
}
