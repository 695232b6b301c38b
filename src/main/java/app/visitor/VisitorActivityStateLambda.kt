/*
 * Reacts to state emissions for the visitor activity, and variant chooses which state type it
 * handles. Variant 0 takes a VisitorState and either sets a new edit-visitor navigation graph with
 * the detail bundle as start arguments, or finishes with RESULT_OK. Variant 1 takes a
 * VisitorFilterState and shows or dismisses the filter dialog through a shared tag, refreshing the
 * menu on dismissal. Any other variant takes a VisitorMenuState and, on CONFIRM, sets which of
 * five toolbar actions are visible.
 */
package app.visitor

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.visitor.filter.VisitorFilterFragment
import app.visitor.filter2.VisitorFilterState
import visitor.menu.VisitorMenuState
import visitor.menu.ScheduleType as VisitorMenuStateType
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.VisitorActivity

class VisitorActivityStateLambda(val activity: VisitorActivity, val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        when (variant) {
            0 -> {
                // The cast throws ClassCastException if this instance receives any other state
                // type, so each variant must be paired with its matching stream.
                val visitorState = state as VisitorState

                // Ordinal 2 shows the visitor detail, ordinal 3 closes the screen with an OK result
                when (visitorState.type.ordinal) {
                    // Matching on ordinal ties this branch to enum declaration order, so
                    // reordering the constants changes which case runs. A null bundle throws
                    // IllegalStateException naming the type, and navigation does not happen.
                    2 -> (visitorState.showVisitorDetailBundle
                        ?: throw IllegalStateException(
                            "Show visitor detail bundle is null when state type is ${visitorState.type}"
                        ))
                        .let { showVisitorDetailBundle ->
                            activity.navController
                                .navInflater
                                .inflate(
                                    R.navigation.nav_graph_edit_visitor
                                )
                                .also { navGraph ->
                                    Bundle()
                                        .also { args ->
                                            args.putParcelable(
                                                "visitor",
                                                showVisitorDetailBundle.visitor
                                            )
                                            // A destination reads its arguments by these key
                                            // names, so renaming a key here alone leaves that
                                            // argument missing.
                                            args.putString(
                                                "entryId",
                                                showVisitorDetailBundle.entryId
                                            )
                                            args.putString(
                                                "inviteId",
                                                showVisitorDetailBundle.inviteId
                                            )
                                            args.putBoolean(
                                                "isTouchlessSignInAvailable",
                                                showVisitorDetailBundle.isTouchlessSignInAvailable
                                            )
                                            args.putBoolean(
                                                "isTouchlessSignInPresenceRequired",
                                                showVisitorDetailBundle.isTouchlessSignInPresenceRequired
                                            )

                                            // The start destination is set before setGraph,
                                            // because setGraph moves straight to the start
                                            // destination and hands args to it.
                                            navGraph.setStartDestination(
                                                R.id.editVisitorFragment
                                            )

                                            // This replaces any current graph each time a detail
                                            // state arrives.
                                            activity.navController.setGraph(navGraph, args)
                                        }
                                }
                        }

                    3 -> {
                        // The result is set before finish so that the launching activity receives
                        // RESULT_OK.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            1 -> {
                // Ordinal 3 shows the filter dialog, ordinal 1 closes it
                when ((state as VisitorFilterState).type.ordinal) {
                    // Each such emission creates and shows a new dialog; its tag must match the
                    // lookup in the dismiss branch, or that dialog can no longer be found to
                    // close.
                    3 -> {
                        activity.supportFragmentManager
                            .let { fm ->
                                (VisitorFilterFragment() as Any as DialogFragment)
                                    .also { fragment ->
                                        fragment.setStyle(
                                            DialogFragment.STYLE_NORMAL,
                                            R.style.ui_action_lambda
                                        )
                                    }
                                    .show(
                                        fm,
                                        "VisitorListFilterDialog"
                                    )
                            }
                    }

                    // If no fragment has the tag, or that fragment is not a DialogFragment,
                    // dismiss is skipped, but updateMenu still runs.
                    1 -> {
                        activity.supportFragmentManager
                            .let { fm ->
                                (fm.findFragmentByTag(
                                    "VisitorListFilterDialog"
                                ) as? DialogFragment)
                                    ?.dismiss()
                            }

                        activity.updateMenu()
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            else -> {
                // Every variant not matched above lands here, so any state other than a
                // VisitorMenuState throws ClassCastException.
                val visitorMenuState = state as VisitorMenuState

                // Unlike the branches above, this matches the enum constant itself, so reordering
                // the constants does not change the result.
                when (visitorMenuState.type) {
                    // A CONFIRM state with no detail bundle throws IllegalStateException before
                    // any menu item changes.
                    VisitorMenuStateType.CONFIRM -> (visitorMenuState.detailMenuBundle
                        ?: throw IllegalStateException(
                            "Show visitor detail bundle is null when state type is ${visitorMenuState.type}"
                        ))
                        .let { detailMenuBundle ->
                            activity.binding
                                .toolbar
                                .menu
                                .also {
                                    // All five items are set on every CONFIRM, so a flag that
                                    // turns false hides an item shown earlier. findItem yields
                                    // null for an id that is not in the menu, which makes its
                                    // assignment throw.
                                    it.findItem(R.id.action_add_to_device).isVisible = detailMenuBundle.isAddToContactVisible
                                    it.findItem(R.id.action_edit).isVisible = detailMenuBundle.isEditVisible
                                    it.findItem(R.id.action_reinvite).isVisible = detailMenuBundle.isReinviteVisible
                                    it.findItem(R.id.action_sign_in).isVisible = detailMenuBundle.isSignInVisible
                                    it.findItem(R.id.action_sign_out).isVisible = detailMenuBundle.isSignOutVisible
                                }
                        }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
