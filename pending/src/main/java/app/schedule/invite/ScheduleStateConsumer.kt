/*
 * Turns one callback value into screen updates for the invite component, and the index given at
 * construction picks the handler: 0 treats the value as a NavDestination, 1 as a
 * ScheduledInviteState and any other index as a CalendarState. State updates branch on the ordinal
 * of the state's type. They act on the views, keyboard helper, navigation controller and view
 * models held by the SchedulingScreenHelper owner. Several branches send actions back to the view
 * model, which may emit further states into this consumer. The navigation branch builds an index-0
 * consumer of its own, so later destination changes come back here as DestinationChangedIntent.
 */
package app.schedule.invite

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import scheduling.ActionToBraroDor
import scheduling.CalendarSelectionMode
import calendar.CalendarState
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import com.mireno.app.ui.screens.home.dialogs.employee.navigateToEmployeeSelectedDialog
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleTabAdapter.EmployeeSchedulePage
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import tasks.StateRunnable
import app.navigation.DestinationChangeListener
import app.core.SnackbarAction
import app.core.showSnackbar
import app.core4.DateHelpers
import extensions.safeNavigate
import extensions.safeNavigateTo
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The index fixes the input type for the life of the object. A value of another type, or null,
 * makes the cast in invoke throw.
 */
class ScheduleStateConsumer(
    val owner: SchedulingScreenHelper,
    val index: Int
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The destination itself is unused; only the fact that one changed is passed on.
                val it = p1 as NavDestination
                owner.viewModel.handleAction(DestinationChangedIntent)
            }
            1 -> {
                val viewState = p1 as ScheduledInviteState
                val owner = owner
                // Branches follow the ordinal of the state's type
                when (viewState.type.ordinal) {
                    // Ordinal 1 shows the state's error. An action label is attached only when the
                    // error carries an action, and the duration argument follows the same test (-2
                    // with an action, 5000 without), so the two checks must change together.
                    1 -> {
                        val fragment = owner.fragment
                        val error = viewState.error
                        var errorAction: SnackbarAction? = null
                        if (error != null) {
                            val action = error.action
                            if (action != null) {
                                errorAction = SnackbarAction(R.string.snackbar_map_error_fetch_wifi_failure, null, action)
                            }
                        }
                        fragment.showSnackbar(error, errorAction, if (error != null && error.action != null) -2 else 5000)
                    }
                    // Ordinal 2 empties the search input and hides the invite button.
                    2 -> {
                        (owner.binding.inputView as TextInputEditText).setText("")
                        owner.inviteButton.setVisibility(View.GONE)
                    }
                    3 -> {
                        val selectedDate = viewState.selectedDate
                        // A past day hides the tabs and builds the pager with false. Otherwise the
                        // tabs need both the feature flag and multi-selection, while the pager
                        // gets multi-selection alone: with the flag off and multi-selection on,
                        // the tabs are hidden but setupPager(true) runs.
                        if (DateHelpers.isPast(selectedDate)) {
                            owner.setTabsVisible(false)
                            owner.setupPager(false)
                        } else {
                            val featured = owner.viewModel.isFeatureEnabled
                            val viewModel = owner.viewModel
                            owner.setTabsVisible(featured && viewModel.viewModelState.currentSchedule.isMultiSelection)
                            owner.setupPager(viewModel.viewModelState.currentSchedule.isMultiSelection)
                        }
                        // Runs after the pager is rebuilt for both past and future days, so the
                        // button follows the new date's availability and current selection.
                        owner.updateInviteButton()
                    }
                    // Ordinal 4 only dismisses the keyboard from the input.
                    4 -> {
                        val textInputEditText = owner.binding.inputView as TextInputEditText
                        owner.keyboardManager.hideKeyboard(textInputEditText)
                    }
                    5 -> {
                        // The second value of chipTextRange is read as the length of the chip
                        // names at the start of the text, which is the part cut from the typed
                        // query.
                        val chipTextLength = viewState.chipTextRange.second
                        val textEditor = owner.binding.inputView as TextInputEditText
                        var query = textEditor.text.toString()
                        val spans = textEditor.text?.getSpans(0, query.length, ImageSpan::class.java)
                        // clearSpans removes every span on the text, not only the chip images; it
                        // runs when any image span is found or the text is null.
                        if (spans == null || spans.isNotEmpty()) {
                            textEditor.text?.clearSpans()
                        }
                        // Drop the chip text in front of the typed query
                        if (!query.isBlank() && chipTextLength >= 0 && chipTextLength <= query.length) {
                            // Example: the text AnnBo with a chip length of 3 leaves the query Bo.
                            // A blank query, or a length outside 0..query.length, keeps the whole
                            // text as the query and leaves the input untouched.
                            query = query.removeRange(0, chipTextLength)
                            textEditor.setText("")
                        }
                        val selectedEmployeeSet = viewState.employeeSelectedSet
                        // With an empty set no chips are drawn and only the query is written back.
                        if (!selectedEmployeeSet.isEmpty()) {
                            // Each selected employee is shown as a chip span over its name
                            var spanStart = 0
                            for (model in selectedEmployeeSet) {
                                val name = model.employee.name
                                // A new chip drawable is inflated from the chip_text XML for every
                                // name, with its icon removed.
                                val chip = ChipDrawable.createFromResource(owner.activity, R.xml.chip_text)
                                chip.setChipIcon(null)
                                chip.setText(name)
                                // The intrinsic size fits the chip to its name; without bounds the
                                // drawable has no size to draw in.
                                chip.setBounds(0, 0, chip.intrinsicWidth, chip.intrinsicHeight)
                                val imageSpan = ImageSpan(chip)
                                textEditor.append(model.employee.name)
                                // spanStart is the running offset: the names Ann then Bo get spans
                                // 0..3 and 3..5, so each chip image covers exactly its appended
                                // name.
                                val spanEnd = model.employee.name.length + spanStart
                                // Exclusive on both ends, so text typed just before or after a
                                // chip is not absorbed into its span.
                                textEditor.editableText.setSpan(imageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spanStart += model.employee.name.length
                            }
                        }
                        // The remaining query goes after all chips, which keeps the typed text at
                        // the end of the input.
                        textEditor.append(query)
                        // Button visibility here comes straight from the state's showSendInvite
                        // flag, not from updateInviteButton.
                        val buttonVisibility = if (viewState.showSendInvite) View.VISIBLE else View.GONE
                        owner.inviteButton.setVisibility(buttonVisibility)
                    }
                    7 -> {
                        // Ordinal 7: the first read of adapterLazy builds the adapter. Each group
                        // is then wrapped as a WorkplaceGroupItem, the list is submitted and the
                        // list view is shown.
                        val adapter = owner.adapterLazy.value
                        val workplaceGroupList = viewState.groupList
                        val items = ArrayList<WorkplaceGroupItem>()
                        for (group in workplaceGroupList) {
                            items.add(WorkplaceGroupItem(group))
                        }
                        adapter.submitList(items)
                        (owner.binding.listView as RecyclerView).setVisibility(View.VISIBLE)
                    }
                    9 -> {
                        // Ordinal 9 asks the view model for a refresh, which may emit further
                        // states back here.
                        owner.viewModel.handleAction(RefreshIntent)
                    }
                    10 -> {
                        // Ordinal 10 hands the state to a StateRunnable posted on the root view's
                        // queue, so it runs later on the main thread instead of inside this call.
                        owner.binding.rootView.post(StateRunnable(27, viewState, owner))
                    }
                    12 -> {
                        val btn = owner.inviteButton
                        // Ordinal 12 gives the button its sending look; updateInviteButton later
                        // re-enables it and removes the spinner.
                        btn.setEnabled(false)
                        btn.setShowProgressSpinner(true)
                        val inputText = owner.binding.inputView as TextInputEditText
                        owner.keyboardManager.hideKeyboard(inputText)
                    }
                    14 -> {
                        val navController = owner.navController
                        // Ordinal 14 navigates only when a controller exists and the current
                        // destination id equals schedule_nav_graph; any other current destination
                        // skips the navigation.
                        if (navController != null) {
                            val destinationId = navController.currentDestination?.id
                            if (destinationId != null && destinationId == R.id.schedule_nav_graph) {
                                val destination = viewState.destination
                                val employeeListModel = viewState.employeeListModel
                                val selectedDate = viewState.selectedDate
                                // The destination's ordinal picks the target; any ordinal other
                                // than 4 to 7 throws IllegalStateException.
                                when (destination.ordinal) {
                                    // Detail sheet in directory mode: a missing employeeListModel
                                    // throws. The desk may be null, and the date goes as epoch
                                    // milliseconds from Date.time.
                                    4 -> {
                                        val mode = EmployeeDetailMode.DIRECTORY
                                        val invalidDestinationText = "No employeeListModel provided when navigating to $destination."
                                        if (employeeListModel == null) {
                                            throw IllegalStateException(invalidDestinationText)
                                        }
                                        val args = bundleOf(
                                            "mode" to mode,
                                            "employee" to employeeListModel.employee,
                                            "employeeDesk" to viewState.reservation?.desk,
                                            "reservationDate" to selectedDate.time,
                                            "displayDesk" to true
                                        )
                                        navController.safeNavigate(R.id.action_to_employee_detail_dialog, args)
                                    }
                                    // Scheduled-employee dialog in schedule mode, given the
                                    // selected slot and date; a missing employeeListModel throws.
                                    5 -> {
                                        val mode = EmployeeSelectedDialog.Mode.SCHEDULE
                                        val notFoundText = "${EmployeeListModel::class.java} is not found."
                                        if (employeeListModel == null) {
                                            throw IllegalStateException(notFoundText)
                                        }
                                        navController.navigateToEmployeeSelectedDialog(
                                            2131362030,
                                            mode,
                                            employeeListModel.employee,
                                            null,
                                            viewState.selectedSlot,
                                            viewState.selectedDate
                                        )
                                    }
                                    // The keyboard is hidden first so it does not stay open over
                                    // the next screen.
                                    6 -> {
                                        val textInput = owner.binding.inputView as TextInputEditText
                                        owner.keyboardManager.hideKeyboard(textInput)
                                        navController.safeNavigate(R.id.action_to_remove_employee_profile)
                                    }
                                    7 -> {
                                        val textInputEditText = owner.binding.inputView as TextInputEditText
                                        owner.keyboardManager.hideKeyboard(textInputEditText)
                                        // Both name lists become arrays for the ActionToBraroDor
                                        // directions, together with the date and whether any
                                        // invite failed.
                                        val invitedNameList = viewState.invitedNameList.toTypedArray()
                                        val alreadyScheduledList = viewState.alreadyScheduledList.toTypedArray()
                                        val directions = ActionToBraroDor(selectedDate, invitedNameList, alreadyScheduledList, viewState.hasFailedToInvite)
                                        navController.safeNavigateTo(directions)
                                    }
                                    else -> throw IllegalStateException("Invalid destination: $destination")
                                }
                            }
                            // Runs whenever a controller exists, whether or not a navigation
                            // happened above. The listener feeds the index-0 consumer, which
                            // answers each destination change with DestinationChangedIntent.
                            val destinationCallback = ScheduleStateConsumer(owner, 0)
                            navController.addOnDestinationChangedListener(DestinationChangeListener(destinationCallback, navController))
                        }
                    }
                    18 -> {
                        val mode = viewState.mode
                        // Ordinal 18 fills the title. For SCHEDULED, the first value of
                        // footerVisiblePair and the size of scheduledEmployeeList apply; for
                        // INVITE, the second value and the size of employeeInviteMap apply.
                        val footerVisible = when (mode) {
                            EmployeeScheduleMode.SCHEDULED -> viewState.footerVisiblePair.first
                            EmployeeScheduleMode.INVITE -> viewState.footerVisiblePair.second
                        }
                        val listSize = when (mode) {
                            EmployeeScheduleMode.SCHEDULED -> viewState.scheduledEmployeeList.size
                            EmployeeScheduleMode.INVITE -> viewState.employeeInviteMap.size
                        }
                        val countMap = viewState.employeeCountMap
                        // The mode's entry in employeeCountMap gives the invited count from its
                        // second value and the scheduled count from its third; a missing entry
                        // leaves both at 0.
                        val data = countMap[mode]
                        var currentCount = 0
                        if (data != null) {
                            currentCount = data.second
                        }
                        val data2 = countMap[mode]
                        var maxCount = 0
                        if (data2 != null) {
                            maxCount = data2.third
                        }
                        val textView = owner.binding.titleView
                        if (footerVisible) {
                            textView.setVisibility(View.VISIBLE)
                            val stringBuilder = StringBuilder()
                            val context = owner.activity
                            val string = context.getString(R.string.schedule_and)
                            // Example: with list size 2, invited 3 and scheduled 1, the text is
                            // the and-string, then a space and the invited plural for 3, then a
                            // space and the and-string, then a space and the scheduled plural for
                            // 1.
                            if (currentCount > 0) {
                                if (listSize > 0) {
                                    stringBuilder.append(string)
                                }
                                // The count picks the plural form and is also the first format
                                // argument.
                                val quantity = textView.resources.getQuantityString(R.plurals.invited_employees_header, currentCount, currentCount, Locale.getDefault())
                                stringBuilder.append(" " + quantity)
                            }
                            if (maxCount > 0) {
                                // A joining and-string goes before the scheduled part only when
                                // text already precedes it or the list is non-empty.
                                if (stringBuilder.length > 0 || listSize > 0) {
                                    stringBuilder.append(" " + string)
                                }
                                val quantity2 = textView.resources.getQuantityString(R.plurals.scheduled_employees_header, maxCount, maxCount, Locale.getDefault())
                                stringBuilder.append(" " + quantity2)
                            }
                            // If neither count is positive, the title falls back to the no-team
                            // text.
                            if (stringBuilder.isBlank()) {
                                stringBuilder.append(context.getString(R.string.team_no_team_available))
                            }
                            textView.setText(stringBuilder)
                        } else {
                            // INVISIBLE keeps the title's space in the layout, unlike the GONE
                            // used elsewhere.
                            textView.setVisibility(View.INVISIBLE)
                        }
                    }
                    20 -> {
                        // Ordinal 20 labels both tabs with the first value of each mode's count
                        // entry, or 0 when the entry is missing. Tabs are found by
                        // EmployeeSchedulePage ordinal, and setTabText skips a missing tab.
                        val countMap = viewState.employeeCountMap
                        val scheduledMode = EmployeeScheduleMode.SCHEDULED
                        val scheduledData = countMap[scheduledMode]
                        val scheduledCount = scheduledData?.first ?: 0
                        val inviteMode = EmployeeScheduleMode.INVITE
                        val inviteData = countMap[inviteMode]
                        val inviteCount = inviteData?.first ?: 0
                        val tabLayout = owner.binding.contentView as TabLayout
                        val scheduledTab = tabLayout.getTabAt(EmployeeSchedulePage.SCHEDULED.ordinal)
                        val inviteTab = tabLayout.getTabAt(EmployeeSchedulePage.INVITE.ordinal)
                        owner.setTabText(scheduledMode, scheduledCount, scheduledTab)
                        owner.setTabText(inviteMode, inviteCount, inviteTab)
                    }
                }
            }
            else -> {
                // Calendar events: a null selected date falls back to the start of today before it
                // is sent as DateChangeIntent.
                val calendarData = p1 as CalendarState
                val owner = owner
                val selectedDate = calendarData.selectedDate
                when (calendarData.type.ordinal) {
                    4 -> {
                        val noteKey = selectedDate ?: DateHelpers.startOfDay(Date())
                        owner.viewModel.handleAction(DateChangeIntent(noteKey))
                    }
                    // Ordinal 5 also jumps the pager to the invite page, without animation, when
                    // more people are to be invited.
                    5 -> {
                        val noteKey = selectedDate ?: DateHelpers.startOfDay(Date())
                        owner.viewModel.handleAction(DateChangeIntent(noteKey))
                        if (calendarData.isInviteMorePeople) {
                            val currentPage = owner.binding.detailView as ViewPager2
                            currentPage.setCurrentItem(EmployeeSchedulePage.INVITE.ordinal, false)
                        }
                    }
                    8 -> {
                        // Ordinal 8 shows the footer only in single selection; every other
                        // selection mode hides it with GONE.
                        val singleSelection = calendarData.calendarSelectionMode == CalendarSelectionMode.SINGLE_SELECTION
                        val footerLayout = owner.binding.footerLayout as ConstraintLayout
                        footerLayout.setVisibility(if (singleSelection) View.VISIBLE else View.GONE)
                    }
                    // Ordinal 13 sends the date change exactly as ordinal 4 does.
                    13 -> {
                        val noteKey = selectedDate ?: DateHelpers.startOfDay(Date())
                        owner.viewModel.handleAction(DateChangeIntent(noteKey))
                    }
                }
            }
        }
    }
}
