/*
 * Receives callbacks from the group detail screen and applies them to the fragment. Kind 0 turns a
 * clicked adapter row into a row-click intent, and kind 1 turns search text into a search intent.
 * Any other kind renders an EmployeeGroupDetailState, choosing a branch by the ordinal of its
 * type. A branch may update the header, count, list or empty text, show snackbars or dialogs,
 * navigate, or pop the back stack. After every branch the progress bar is shown or hidden
 * according to whether the type is LOADING. Many branches need the state's group and throw
 * IllegalStateException when it is null.
 */
package app.ui.employeegroup

import android.view.View
import app.core.DialogButton
import app.core.DialogHelper
import app.core.requireBaseActivity
import app.core.showErrorSnackbarIfVisible

import app.core.showSnackbarForActivity
import app.core4.navigateSafely
import app.geofence.db.StringUtils
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode
class EmployeeGroupDetailEffectHandler(
    private val fragment: EmployeeGroupDetailFragment,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The adapter reports a click as a pair whose first element is the row model; any
                // other argument shape fails the cast with ClassCastException.
                val pair = p1 as Pair<*, *>
                val model = pair.first as EmployeeListModel
                fragment.viewModel.processIntent(EmployeeRowClickIntent(model))
            }
            1 -> {
                val text = p1 as String
                fragment.viewModel.processIntent(SearchQueryIntent(text))
            }
            else -> {
                val effect = p1 as EmployeeGroupDetailState

                val h = fragment
                // The adapter is a Lazy read through .value, and only the list-clearing and
                // favoriting branches touch it.
                val adapter = h.employeeAdapter
                val employee = effect.employee
                val employeeList = effect.employeeList
                val currentGroup = effect.group

                // Ordinals 11 and 13 have no branch, so for them only the progress bar below is
                // updated.
                when (effect.type.ordinal) {
                    0 -> {
                        // Ordinal 0 shows the name whenever a group exists. It updates header,
                        // count and content only when employees arrived, and in that case a
                        // missing group is an error.
                        if (currentGroup != null) {
                            EmployeeGroupDetailFragment.showGroupName(h, currentGroup)
                        }
                        if (!employeeList.isEmpty()) {
                            val group = currentGroup ?: throw IllegalStateException("No group found after loading employees.")
                            EmployeeGroupDetailFragment.updateHeader(h, effect, group)
                            EmployeeGroupDetailFragment.updateEmployeeCount(h, employeeList.size)
                            EmployeeGroupDetailFragment.showContent(h)
                        }
                    }
                    1 -> {
                        // Ordinal 1 hands the state's error to the fragment's error snackbar
                        // helper.
                        h.showErrorSnackbarIfVisible(effect.error)
                    }
                    2 -> {
                        // Ordinal 2 opens an alert dialog. Its positive button sends
                        // ClearSearchIntent through DetailFragmentLambda kind 3, and its negative
                        // button sends DismissDialogIntent through kind 4.
                        val ctx = h.requireBaseActivity()
                        val positive = DialogButton(R.string.employee_group_detail_effect_handler_positive, { DetailFragmentLambda(h, kind = 3)() })
                        val negative = DialogButton(R.string.ui_action_lambda_message_2, { DetailFragmentLambda(h, kind = 4)() })
                        DialogHelper.showAlertDialog(
                            ctx, R.string.employee_group_detail_effect_handler_2, R.string.employee_group_detail_effect_handler, positive, negative, true)
                    }
                    3, 16 -> {
                        // Ordinals 3 and 16 cover a non-blank search that finds nobody: the list
                        // is hidden and the empty text quotes the query, so a search for "kim"
                        // with no matches shows the formatted message containing "kim". Otherwise
                        // the list is shown.
                        if (employeeList.isEmpty() && !StringUtils.isBlank(effect.searchQuery)) {
                            val query = effect.searchQuery
                            val newText = h.getString(R.string.employee_group_detail_effect_handler_new_text, query)
                            h.binding.emptyStateText.setText(newText)
                            h.binding.recyclerView.setVisibility(View.GONE)
                            h.binding.emptyStateText.setVisibility(View.VISIBLE)
                        } else {
                            EmployeeGroupDetailFragment.showContent(h)
                        }
                        // Unlike ordinal 0, this branch requires the group even when the list is
                        // empty, and then it refreshes the header and count and stops the
                        // pull-to-refresh spinner.
                        val group = currentGroup ?: throw IllegalStateException("No group found while loading more employees.")
                        EmployeeGroupDetailFragment.updateHeader(h, effect, group)
                        EmployeeGroupDetailFragment.updateEmployeeCount(h, employeeList.size)
                        h.binding.swipeRefreshLayout.isRefreshing = false
                    }
                    4 -> {
                        val act = h.requireActivity()
                        val msg = h.getString(R.string.employee_group_detail_effect_handler_msg)
                        act.showSnackbarForActivity(msg, iconResId = R.drawable.event_handler_icon_res)
                        // The snackbar is posted against the activity rather than this fragment,
                        // and then this screen is popped; the directory's list reloads its groups.
                        h.findNavController().previousBackStackEntry?.savedStateHandle?.set("KEY_REFRESH_GROUP_LIST", true)
                        // The refresh flag is written before popping, because after the pop
                        // previousBackStackEntry would point at a different entry.
                        h.findNavController().popBackStack()
                    }
                    5 -> {
                        // Ordinal 5 redraws header, content, count and group name together and
                        // stops the refresh spinner, and it throws if no group is present.
                        val group = currentGroup ?: throw IllegalStateException("No group found when rendering toolbar.")
                        EmployeeGroupDetailFragment.updateHeader(h, effect, group)
                        EmployeeGroupDetailFragment.showContent(h)
                        EmployeeGroupDetailFragment.updateEmployeeCount(h, employeeList.size)
                        EmployeeGroupDetailFragment.showGroupName(h, group)
                        h.binding.swipeRefreshLayout.isRefreshing = false
                    }
                    6 -> {
                        // Ordinals 6 and 10 differ only in message and icon: each posts a snackbar
                        // on the activity and pops back without setting the refresh flag that
                        // ordinal 4 sets.
                        val act = h.requireActivity()
                        val msg = h.getString(R.string.employee_group_detail_effect_handler_msg_2)
                        act.showSnackbarForActivity(msg, iconResId = R.drawable.location_picker_callback_start_icon_drawable)
                        h.findNavController().popBackStack()
                    }
                    7 -> {
                        val act = h.requireActivity()
                        val msg = h.getString(R.string.employee_group_detail_effect_handler_msg_4)
                        act.showSnackbarForActivity(msg, iconResId = R.drawable.event_handler_icon_res)
                        // Ordinal 7 posts its snackbar before checking the group, so a missing
                        // group throws after the message is already shown.
                        val group = currentGroup ?: throw IllegalStateException("No group found when rendering toolbar.")
                        EmployeeGroupDetailFragment.showGroupName(h, group)
                    }
                    8 -> {
                        if (currentGroup != null) {
                            EmployeeGroupDetailFragment.showGroupName(h, currentGroup)
                        }
                        // Ordinal 8 asks the view model to load employees via EmployeeIntent only
                        // when the list is still empty.
                        if (employeeList.isEmpty()) {
                            h.viewModel.processIntent(EmployeeIntent.INSTANCE)
                        }
                    }
                    9 -> {
                        // Ordinal 9 follows the dialog pattern of ordinal 2 with other strings.
                        // Its buttons send FilterSelectorType.INSTANCE and
                        // VisitorStateType.INSTANCE through DetailFragmentLambda kinds 5 and 6.
                        val ctx = h.requireBaseActivity()
                        val positive = DialogButton(R.string.employee_group_detail_effect_handler_positive_2, { DetailFragmentLambda(h, kind = 5)() })
                        val negative = DialogButton(R.string.ui_action_lambda_message_2, { DetailFragmentLambda(h, kind = 6)() })
                        DialogHelper.showAlertDialog(
                            ctx, R.string.employee_group_detail_effect_handler_4, R.string.employee_group_detail_effect_handler_3, positive, negative, true)
                    }
                    10 -> {
                        val act = h.requireActivity()
                        val msg = h.getString(R.string.employee_group_detail_effect_handler_msg_3)
                        act.showSnackbarForActivity(msg, iconResId = R.drawable.event_handler_icon_res)
                        h.findNavController().popBackStack()
                    }
                    12 -> {
                        // Ordinal 12 empties the adapter and shows content; reading .value creates
                        // the adapter if nothing has used it yet.
                        adapter.value.clearItems()
                        EmployeeGroupDetailFragment.showContent(h)
                    }
                    14 -> {
                        // Ordinal 14 only refreshes the header, but it still requires a group.
                        val group = currentGroup ?: throw IllegalStateException("No group found while loading more employees.")
                        EmployeeGroupDetailFragment.updateHeader(h, effect, group)
                    }
                    15 -> {
                        // Ordinal 15 navigates by the ordinal of the state's destination.
                        // Destination ordinals without a branch navigate nowhere but still send
                        // the follow-up intent below.
                        val controller: NavController = h.findNavController()
                        val dest = effect.destination
                        when (dest.ordinal) {
                            0 -> {
                                // Destination 0 opens coworker selection in edit mode, putting the
                                // group and its name in the bundle.
                                val editGroup = currentGroup ?: throw IllegalStateException("No group provided when navigating to coworker selection.")
                                val searchMode = SolraToMode.COWORKER_SELECTION_EDIT
                                bundleOf(
                                    Pair("solraToMode", searchMode),
                                    Pair("group", editGroup),
                                    Pair("groupName", editGroup.name)
                                ).let { controller.navigateSafely(R.id.employee_group_detail_effect_handler, it) }
                            }
                            1 -> {
                                // Destination 1 opens the employee screen with no desk, a zero
                                // reservation date and the desk display turned off.
                                val emp = employee ?: throw IllegalStateException("No employee provided when navigating to EMPLOYEE_DETAIL.")
                                val keep = emp.employee
                                val deskFirst = null
                                val longAlt = 0L
                                val boolAlt = false
                                bundleOf(
                                    Pair("employee", keep),
                                    Pair("employeeDesk", deskFirst),
                                    Pair("reservationDate", longAlt),
                                    Pair("displayDesk", boolAlt)
                                ).let { controller.navigateSafely(R.id.employee_group_detail_effect_handler_2, it) }
                            }
                            2 -> {
                                controller.navigateSafely(R.id.employee_group_detail_effect_handler_3)
                            }
                            6 -> {
                                // Destination 6 opens the group dialog in rename mode and passes
                                // only the group id.
                                val mode = NewGroupMode.RENAME_GROUP
                                val renamedGroup = currentGroup ?: throw IllegalStateException("No group found when rename group was selected.")
                                bundleOf(
                                    Pair("mode", mode),
                                    Pair("groupId", renamedGroup.id)
                                ).let { controller.navigateSafely(R.id.employee_group_detail_effect_handler_4, it) }
                            }
                        }
                        // FeatureConfigManager.INSTANCE is sent after every navigation attempt,
                        // and ordinal 17 sends it after favoriting too.
                        h.viewModel.processIntent(FeatureConfigManager.INSTANCE)
                    }
                    17 -> {
                        val employeeAdapter = adapter.value
                        // Ordinal 17 replaces the employee's row in the adapter, then shows the
                        // state's title resource as a snackbar, and it throws if the state has no
                        // employee.
                        val empRef = employee ?: throw IllegalStateException("No employee provided when favoriting employee.")
                        employeeAdapter.updateEmployee(empRef)
                        val favText = effect.titleResId
                        val snackIcon: Int? = R.drawable.event_handler_icon_res
                        h.showSnackbarForActivity(favText, iconResId = snackIcon)
                        h.viewModel.processIntent(FeatureConfigManager.INSTANCE)
                    }
                }
                val isLoading = effect.type == SelectionKind.LOADING
                // 0 and 8 are View.VISIBLE and View.GONE, so the bar shows only while the type is
                // LOADING.
                h.binding.progressBar.setVisibility(if (isLoading) 0 else 8)
            }
        }
    }
}
