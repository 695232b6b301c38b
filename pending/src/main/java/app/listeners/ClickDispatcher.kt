/*
 * Routes clicks from many screens through one View.OnClickListener, picking the handler by the
 * integer kind given at construction. Each branch casts target to the one type it expects and then
 * dispatches an intent, calls a view-model method, toggles a view or forwards the click. A kind
 * and target that don't match fail with ClassCastException only when the view is clicked, not when
 * the listener is built. No state is kept between clicks apart from the two constructor values.
 * The largest branch turns the map date dialog's calendar and time controls into an interval or a
 * date-selector choice.
 */
package app.listeners

import android.app.Activity
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.core4.isSameDay
import app.core4.previousMinuteBlock
import app.core4.requireValue
import app.core4.startOfDay
import app.util2.toDate
import app.stamp.StampAction
import app.ui.events.NotesChanged
import app.room.RoomClickIntent
import app.syratix.recipients.RecipientSelectorDialogFragment
import app.syratix.recipients.ClearRecipientsIntent
import app.signup.flow.CreateNewUserIntent
import app.userdocument.review.ReviewDocumentIntent
import app.onboarding2.BackNavigationIntent
import app.schedule.invite.GroupSelectorAdapter
import app.profile.accounts.AccountDialogActions
import app.poi.sheet.PointOfInterestSheetAction
import app.map.filter.ChangeIntervalIntent
import app.profile.userinfo.UpdateUserInfoIntent
import app.ui.employees.EmployeeAdapter
import app.ui.employees.EmployeeViewHolder
import schedule.sheet.ScheduleButtonSelectedIntent
import scheduling.ButtonState
import booking.BookRoomCall
import components.AnnotationVisitorResult
import survey.SurveyHost
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesActivity
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetDialog
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment
import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import com.mireno.app.ui.screens.profile.fragments.account.AccountsAdapter
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import com.mireno.data.core.models.Interval
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.instabug.bug.view.InstabugThanksActivity
import com.instabug.survey.ui.SurveyActivity
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import kotlinx.coroutines.launch
import java.util.Date

/**
 * kind picks the branch and target is cast to that branch's type. Any kind without its own branch,
 * negatives included, falls to the final else and is cast to ReviewFragment.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as TimeRangeFragment).viewModel.updateSelection(TouchedViewFuture)
            1 -> (target as Snackbar).dismiss()
            2 -> {
                val fragment = target as MapDateSelectorDialog
                // Null when any link of the chain is null, for example when the calendar has no
                // selected date. Null sends control to the date-selector branch or to a plain
                // dismiss further down.
                val selectedDate =
                    fragment.requireBinding().calendar.selectedDate?.localDate?.toDate()?.startOfDay
                if (selectedDate != null) {
                    // The checkbox state only counts while switchForward is visible. When it is
                    // hidden, the interval is built from the date alone.
                    if (fragment.requireBinding().switchForward.visibility == View.VISIBLE) {
                        if (fragment.requireBinding().switchForward.isChecked) {
                            // Start now (15 minute block), falling back to the start of the range
                            // when that is on another day or outside the range
                            var startDate = Date().previousMinuteBlock(15)
                            val timeInterval = fragment.requireBinding().timeRangeView

                            // Example: the range runs 08:00 to 18:00 and startDate is 07:45 on the
                            // same day, so the start becomes 08:00. A startDate on any other day
                            // also becomes the range start.
                            if (startDate.isSameDay(timeInterval.startOfDay)) {
                                if (startDate < timeInterval.startOfDay || startDate > timeInterval.endOfDay) {
                                    startDate = timeInterval.startOfDay
                                }
                            } else {
                                startDate = timeInterval.startOfDay
                            }

                            // Length is the whole minutes from start to range end. For a 10:00
                            // start and an 18:00 end, 28,800,000 ms / 60000 gives 480.
                            fragment.filterViewModel.value.dispatch(
                                ChangeIntervalIntent(
                                    Interval(
                                        startDate,
                                        false,
                                        ((timeInterval.endOfDay.time - startDate.time) / 60000L)
                                            .toInt(),
                                        timeInterval.endOfDay
                                    )
                                )
                            )
                        } else {
                            // User selected a specific time
                            fragment.filterViewModel.value.dispatch(
                                ChangeIntervalIntent(fragment.requireBinding().timeRangeView.selectedInterval)
                            )
                        }

                    } else {
                        // Only date is passed, so every other Interval parameter keeps its
                        // default.
                        fragment.filterViewModel.value.dispatch(
                            ChangeIntervalIntent(
                                Interval(
                                    date = selectedDate
                                )
                            )
                        )
                    }
                    // Reached after any of the three dispatches above. The dialog closes only once
                    // the new interval has been sent.
                    fragment.dismiss()

                } else if (fragment.dateSelectorViewModel.state.isReady()) {
                    // No calendar date: hand the chosen time to the date selector
                    if (fragment.requireBinding().switchForward.visibility == View.VISIBLE) {
                        // Uses the same start-date fallback as the calendar branch above, but the
                        // result goes to the date selector and the dialog stays open.
                        if (fragment.requireBinding().switchForward.isChecked) {
                            // Start now (15 minute block), falling back to the start of the range
                            // when that is on another day or outside the range
                            var startDate = Date().previousMinuteBlock(15)
                            val timeInterval = fragment.requireBinding().timeRangeView

                            if (startDate.isSameDay(timeInterval.startOfDay)) {
                                if (startDate < timeInterval.startOfDay || startDate > timeInterval.endOfDay) {
                                    startDate = timeInterval.startOfDay
                                }
                            } else {
                                startDate = timeInterval.startOfDay
                            }

                            // true marks a start taken from the current time. The else branch
                            // passes false together with the chosen interval's date.
                            fragment.dateSelectorViewModel.select(true, startDate)
                        } else {
                            // User chose a specific time
                            fragment.dateSelectorViewModel.select(
                                false,
                                fragment.requireBinding().timeRangeView.selectedInterval.date
                            )
                        }
                    } else {
                        // With the switch hidden there is no time to hand over, so the dialog just
                        // closes.
                        fragment.dismiss()
                    }
                } else {
                    // No calendar date and the selector state isn't ready: the dialog closes and
                    // nothing is dispatched.
                    fragment.dismiss()
                }
            }

            3 -> {
                val viewModel = (target as StampActivity).viewModel.value
                val action = StampAction
                // handleAction runs in a coroutine in viewModelScope, so it is cancelled when that
                // scope is cleared.
                viewModel.viewModelScope.launch { viewModel.handleAction(action) }
            }

            4 -> {
                // The request key tells which field is being edited
                val changeUserInfoActivity = target as ChangeUserInfoActivity
                // requireValue reads the current state. Only keys 1234 and 1235 do anything; any
                // other key makes the click a no-op.
                when (changeUserInfoActivity.viewModel.stateLiveData().requireValue().requestKey) {
                    1234 -> {
                        // The edited text is sent as the first UpdateUserInfoIntent argument, with
                        // null as the second.
                        val name = (changeUserInfoActivity.binding.editText.text).toString()
                        changeUserInfoActivity.viewModel.dispatch(
                            UpdateUserInfoIntent(name, null)
                        )
                    }
                    1235 -> {
                        // Key 1235 leaves reading and sending the input to the activity's own
                        // method.
                        changeUserInfoActivity.submitPhoneNumber()
                    }
                }
            }

            5 -> (target as PointOfInterestSheetDialog).viewModel.value.dispatch(
                PointOfInterestSheetAction
            )

            6 -> (target as PopupMenu).show()
            7 -> (target as RoomActivity).viewModel.dispatch(RoomClickIntent)
            8 -> {
                val activity = target as EditDeliveryNotesActivity
                val viewModel = activity.viewModel
                val action = NotesChanged(activity.binding.editText.text.toString())
                // The text is read when the click happens, so the action carries what the field
                // shows at that moment.
                viewModel.viewModelScope.launch { viewModel.handleAction(action) }
            }

            9 -> {
                (target as InstabugThanksActivity).setResult(Activity.RESULT_OK)
                target.finish()
                // Replaces the default exit animation with a fade, and must follow finish.
                target.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            10 -> {
                (target as RecipientSelectorDialogFragment).recipientSelectorViewModel.dispatch(
                    ClearRecipientsIntent
                )
            }

            11 -> {
                val checkBox = (target as BookRoomCall).checkBox.value
                // Flips the current checked state, so each click toggles it.
                checkBox.isChecked = !checkBox.isChecked
            }

            12 -> (target as SchedulingFragment).schedulingViewModel.submitInvite(
                ButtonState.Apply
            )

            // When footerAction is null the click does nothing.
            13 -> (target as EmployeeAdapter).footerAction?.invoke()

            // Forwards the click to the item view so the listener set on the item itself runs.
            14 -> (target as EmployeeViewHolder).itemView.performClick()

            15 -> Navigation.a(target as NavDirections, v)
            16 -> (target as OnboardingActivity).let {
                val viewModel = it.viewModel
                // currentDestination may be null, in which case the intent carries a null id.
                val destination = it.navController.currentDestination
                viewModel.dispatch(BackNavigationIntent(destination?.id))
            }

            17 -> (target as GroupSelectorAdapter).handler?.invoke()
            18 -> (target as AccountsAdapter).onAddAccount.invoke()
            19 -> (target as AccountDialogActions).invoke()
            20 -> MaterialDatePicker.h(target as MaterialDatePicker<*>, v)
            21 -> (target as AnnotationVisitorResult).let {
                val binding = it.binding

                // Ignore clicks while a submit is already in progress
                if (binding.submitButton.showProgressSpinner) {
                    return
                }

                val interval =
                    if (!binding.switchView.isChecked) binding.timeRangeView.selectedInterval else null
                // requireValue reads the scheduling state at click time; these dates go to the
                // event together with the interval.
                var scheduledDates = it.schedulingViewModel.uiState.requireValue().selectedDates
                it.scheduleComponentViewModel.handleEvent(
                    ScheduleButtonSelectedIntent(
                        interval, scheduledDates
                    )
                )
            }

            22 -> {
                ((target as SurveyHost).activity as SurveyActivity?)?.v(true)
            }

            23 -> {
                (target as EmailFragment).submit()
            }

            24 -> {
                (target as PasswordFragment).submit()
            }

            25 -> IntercomCarouselActivity.p(target as IntercomCarouselActivity, v)
            26 -> IntercomArticleSearchActivity.q(target as IntercomArticleSearchActivity, v)
            27 -> IntercomArticleSearchActivity.r(target as IntercomActivityArticleSearchBinding, v)
            28 -> {
                val signUpFragment = target as SignUpFragment
                val viewModel = signUpFragment.viewModel
                // Form fields are gathered at click time and sent to the view model in a single
                // intent.
                val data = signUpFragment.collectFormData()
                viewModel.dispatch(CreateNewUserIntent(data))
            }

            else -> (target as ReviewFragment).viewModel.dispatch(ReviewDocumentIntent)

        }
    }
}
