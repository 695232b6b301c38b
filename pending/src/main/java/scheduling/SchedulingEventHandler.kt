/*
 * Turns scheduling screen effects into UI work on a SchedulingFragment, as a function object that
 * takes one untyped effect. The constructor's actionType picks the path: 0 dispatches
 * EnvoyReturnEvent to the envoy view model and ignores the effect, 1 casts the effect to
 * SchedulingState, and any other value casts it to ReservationComponentState. For SchedulingState,
 * two when blocks run in turn on the same type ordinal. The first shows snackbars or dialogs,
 * toggles multi-select, shows the one-time intro or navigates. The second then sets visibility of
 * the content, placeholder, app bar, footer and bottom bar. An effect of the wrong type for the
 * chosen actionType fails at the cast.
 */
package scheduling

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.core.DialogButton
import app.core.DialogHelper
import app.core.SnackbarAction
import app.core.applyDefaultStyle
import app.core.getBaseActivity
import app.core.showErrorSnackbarIfVisible
import app.core.showSnackbarForFragment
import app.core4.DateHelpers
import app.core4.navigateSafely
import app.envoy.ui.EnvoyReturnEvent
import util.ArgumentUtils
import app.reservation.ReservationComponentState
import app.schedule.invite.TabState
import app.util2.TooltipAttacher
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.app.ui.views.EnvoyToolbar
import java.util.Calendar
import java.util.Date

class SchedulingEventHandler(
    private val fragment: SchedulingFragment,
    private val actionType: Int
) : (Any?) -> Unit {
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override fun invoke(effect: Any?) {
        // actionType is fixed per instance, so one handler only ever interprets one kind of
        // effect; the return after the dispatch keeps case 0 from touching the effect at all.
        when (actionType) {
            0 -> {
                (fragment.envoyViewModel.value as EnvoyViewModel).dispatch(EnvoyReturnEvent)
                return
            }
            1 -> {
                // The cast is unchecked against the effect's runtime type, so a null or a
                // different state type throws here before any UI changes.
                val viewState = effect as SchedulingState
                val previousViewStateType = viewState.type
                // Branches follow the ordinal of the view-state type
                when (previousViewStateType.ordinal) {
                    1 -> {
                        val error = viewState.error
                        // A Retry action is built only when the error carries an action; the
                        // duration argument is then -2, otherwise 5000, and a null error passes a
                        // null action with 5000.
                        fragment.showErrorSnackbarIfVisible(error, error?.let {
                            it.action?.let {
                                SnackbarAction(
                                    actionStringResId = R.string.retry,
                                    actionColorResId = null,
                                    onClicked = it
                                )
                            }
                        }, if (error?.action != null) -2 else 5000)
                        // Clears the pull-to-refresh spinner so a failed load does not leave it
                        // running.
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }

                    2 -> {
                        val notFoundMessage = ArgumentUtils.withClassName(Date::class.java, " is not found.")
                        // A missing invalidDate throws IllegalStateException with the class-name
                        // message instead of showing a dialog with no date in it.
                        val date = viewState.invalidDate
                            ?: throw IllegalStateException(notFoundMessage)
                        DialogHelper.showAlertDialogWithText(
                            activity = fragment.getBaseActivity(),
                            header = fragment.getString(R.string.alert_dialog_title_benefit_invalid_month_selected),
                            body = fragment.getString(
                                R.string.alert_dialog_body_benefit_invalid_month_selected,
                                DateHelpers.localizedMonthDay(date)
                            ),
                            button = DialogButton(R.string.ok),
                            openUrlAction = null,
                            bringToFront = true
                        )
                    }

                    // In multi-select the app bar is expanded with animation, pull-to-refresh is
                    // disabled so a swipe cannot reload, and the end button reads Cancel instead
                    // of the multi-select label; leaving multi-select reverses the last two.
                    8, 11, 13 -> {
                        if (viewState.isMultiSelection) {
                            fragment.binding.appBarLayout.setExpanded(true, true)
                        }
                        fragment.binding.swipeRefresh.isEnabled = !viewState.isMultiSelection

                        fragment.setContentVisible(true)

                        val endButtonText =
                            if (viewState.isMultiSelection) fragment.getString(R.string.cancel)
                            else fragment.getString(R.string.multi_select_text)
                        fragment.binding.toolbar.endButton.text = endButtonText

                        val toolbar: EnvoyToolbar = fragment.binding.toolbar
                        // Skipped while the fragment is being removed or the toolbar is hidden,
                        // because the result is attached to that toolbar's end button.
                        if (fragment.isRemoving.not() && toolbar.visibility == View.VISIBLE) {
                            // The multi-select tooltip is shown only once
                            val preferences = fragment.schedulingViewModel.preferences
                            if (!preferences.hasSeenMultiSelectPopover) {
                                // The flag is written before anything is built, so even if a later
                                // step fails the intro counts as seen and is not retried.
                                preferences.hasSeenMultiSelectPopover = true
                                val context = fragment.requireContext()
                                // The chain applies the default style, the intro message, 0.8f and
                                // ALIGN_ANCHOR to one builder, and the object n_2 makes from it is
                                // attached to the end button.
                                Tf.i(context)
                                    .apply { applyDefaultStyle() }
                                    .apply { a(R.string.multi_select_intro_message) }
                                    .apply { d_2 = 0.8f }
                                    .apply { p = Tf.d.ALIGN_ANCHOR }
                                    .let { builder ->
                                        val tooltip = Tf.n_2(context, builder)
                                        TooltipAttacher.attach(toolbar.endButton, tooltip)
                                    }
                            }
                        }

                        fragment.binding.swipeRefresh.isRefreshing = false

                        // Both conditions must hold: with the feature off, or for any other
                        // ordinal in this group, no reload is dispatched.
                        if (fragment.schedulingViewModel.featureConfig.isEnabled() &&
                            previousViewStateType == SchedulingStateType.UPDATE_CALENDAR
                        ) {
                            val startOfCalendarDate = fragment.binding.calendarView.getStartOfCalendarDate()
                            val currentMonth = DateHelpers.calendar(Date()).get(Calendar.MONTH)
                            val currentYear = DateHelpers.calendar(Date()).get(Calendar.YEAR)
                            // Both the MONTH and YEAR fields are compared, so a calendar starting
                            // in March of another year does not match a current March.
                            val isCurrentMonth =
                                currentMonth == DateHelpers.calendar(startOfCalendarDate).get(Calendar.MONTH) &&
                                    currentYear == DateHelpers.calendar(startOfCalendarDate).get(Calendar.YEAR)

                            // If the calendar starts in the current month and year, the reload
                            // targets the start of today; if it starts in any other month, it
                            // targets the calendar's start date unchanged. Either way hasAnimation
                            // is false.
                            fragment.schedulingViewModel.dispatch(
                                LoadCalendarDate(
                                    date = if (isCurrentMonth) {
                                        DateHelpers.startOfDay(Date())
                                    } else {
                                        startOfCalendarDate
                                    },
                                    hasAnimation = false
                                )
                            )
                        }
                    }

                    9 -> {
                        val notFoundMessage = ArgumentUtils.withClassName(Date::class.java, " is not found.")
                        // Same rule as for invalidDate: a null limitDate throws rather than
                        // showing the dialog.
                        val date = viewState.limitDate
                            ?: throw IllegalStateException(notFoundMessage)
                        DialogHelper.showAlertDialogWithText(
                            activity = fragment.getBaseActivity(),
                            header = fragment.getString(R.string.alert_dialog_title_advance_limited),
                            body = fragment.getString(
                                R.string.alert_dialog_body_advance_limited,
                                DateHelpers.formatRelativeWeeks(fragment.requireActivity(), date)
                            ),
                            button = DialogButton(R.string.ok),
                            openUrlAction = null,
                            bringToFront = true
                        )
                    }

                    10 -> {
                        // Only the calendar component is refreshed here; visibility is left to the
                        // second block.
                        fragment.calendarComponentView.refresh()
                    }

                    12 -> {
                        val notFoundMessage =
                            ArgumentUtils.withClassName(MapNavigationArguments::class.java, " is not found.")
                        val mapNavigationArguments =
                            viewState.mapNavigationArguments
                                ?: throw IllegalStateException(notFoundMessage)
                        // view is null outside the view lifecycle; navController is then null and
                        // navigation is skipped quietly, unlike the missing arguments above, which
                        // throw.
                        val navController = fragment.view?.findNavController()
                        // The map arguments travel to environmentalFragment under the key
                        // mapNavArgs.
                        val bundle = bundleOf("mapNavArgs" to mapNavigationArguments)
                        navController?.navigateSafely(R.id.environmentalFragment, bundle)
                    }

                    else -> Unit
                }

                // Visibility of the screen parts for the current type
                when (previousViewStateType.ordinal) {
                    // Ordinal 3 shows the content and all bars, hides the placeholder and passes
                    // makeBehind false.
                    3 -> {
                        fragment.binding.swipeRefresh.isRefreshing = false
                        fragment.binding.contentView.visibility = View.VISIBLE
                        fragment.binding.placeholderView.visibility = View.GONE
                        fragment.binding.appBarLayout.visibility = View.VISIBLE
                        fragment.binding.footerView.visibility = View.VISIBLE
                        fragment.binding.bottomBar.visibility = View.VISIBLE
                        fragment.setWindowFlag(makeBehind = false)
                    }

                    // Ordinal 6 is the inverse: only the placeholder stays visible, and
                    // setContentVisible(false) is also called.
                    6 -> {
                        fragment.binding.swipeRefresh.isRefreshing = false
                        fragment.binding.placeholderView.visibility = View.VISIBLE
                        fragment.binding.contentView.visibility = View.GONE
                        fragment.binding.appBarLayout.visibility = View.GONE
                        fragment.binding.bottomBar.visibility = View.GONE
                        fragment.binding.footerView.visibility = View.GONE
                        fragment.setContentVisible(false)
                        fragment.setWindowFlag(makeBehind = false)
                    }

                    else -> {
                        // Every other ordinal lands here, including those handled above such as 1,
                        // 2, 8 and 12, so content and placeholder are both hidden, the bars stay
                        // visible and makeBehind is true.
                        fragment.binding.contentView.visibility = View.GONE
                        fragment.binding.placeholderView.visibility = View.GONE
                        fragment.binding.appBarLayout.visibility = View.VISIBLE
                        fragment.binding.footerView.visibility = View.VISIBLE
                        fragment.binding.bottomBar.visibility = View.VISIBLE
                        fragment.setWindowFlag(makeBehind = true)
                    }
                }
            }
            else -> {
                // ReservationComponentState ordinals are their own numbering and do not match the
                // SchedulingState cases above.
                val viewState = effect as ReservationComponentState

                when (viewState.type.ordinal) {
                    21 -> {
                        val date = viewState.date
                        // Today gets a fixed message; any other date gets one built from the
                        // formatted day label, which needs a Context.
                        val message = if (DateHelpers.isToday(date)) {
                            fragment.getString(R.string.scheduled_invite_already_displaying_today)
                        } else {
                            val context = fragment.context
                            val notFoundMessage =
                                ArgumentUtils.withClassName(Context::class.java, " is not found.")
                            // fragment.context is null once detached; that case throws
                            // IllegalStateException rather than formatting without a Context.
                            if (context == null) {
                                throw IllegalStateException(notFoundMessage)
                            }
                            fragment.getString(
                                R.string.scheduled_invite_already_displaying_tab,
                                DateHelpers.formatDayLabel(context, date)
                            )
                        }
                        fragment.showSnackbarForFragment(message)
                    }

                    13, 14, 15 -> {
                        val scheduledInviteComponentViewModel =
                            fragment.scheduledInviteComponentViewModel.value as ScheduledInviteComponentViewModel

                        // All three ordinals hand the same TabState to the scheduled invite view
                        // model; nothing from the effect is passed on.
                        scheduledInviteComponentViewModel.handleAction(TabState)
                    }

                    else -> Unit
                }
            }
        }
    }
}
