/*
 * Applies observed state to the desk sheet dialog. Index 0 takes a DeskSheetState and updates
 * buttons, snackbars, navigation, amenities, list adapters or subtitle, depending on the state
 * type's ordinal. Any other index takes a TimeRangeState and, on confirm, pushes the chosen
 * interval to the time range view and view model. Both paths act directly on the dialog's binding,
 * view models and adapters. Several branches call LiveDataUtils.requireValue on deskState and
 * activeInterval, so those must already hold values when such states arrive.
 */
package app.desk.sheet

import android.view.View
import androidx.navigation.fragment.findNavController
import app.common.ClassNames
import app.core.SnackbarAction
import app.core.showSnackbarForFragment
import app.core4.DateHelpers
import app.core4.IntervalUtils
import app.core4.LiveDataUtils
import app.listeners.ScheduleType
import app.listeners.TimeRangeState
import app.map.UpdateEmployeeIntent
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.MapDesk

class DeskStateHandler(val dialog: DeskSheetDialog, val index: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (index) {
      0 -> {
        val state = value as DeskSheetState

        // Handled by the position of the state type in its enum
        when (state.type.ordinal) {
          // The title falls back to the generic error text when there is no error or no title; the
          // message and retry action are omitted when absent.
          1 -> {
            val error = state.error
            val title = error?.titleResId?.let { dialog.getString(it) } ?: dialog.getString(R.string.generic_error_title)
            val message = error?.messageResId?.let { dialog.getString(it) }
            val action = error?.action?.let { SnackbarAction(message = R.string.retry, action = it) }
            dialog.showSnackbarForFragment(
                title,
                message,
                action,
                2131231446,
                bottomMargin = dialog.resources.getDimensionPixelSize(2131166483)
            )
            // Both buttons are reset so a failed primary or secondary action can be retried.
            dialog.binding.primaryButton.showProgressSpinner = false
            dialog.binding.primaryButton.isEnabled = true
            dialog.binding.secondaryButton.showProgressSpinner = false
            dialog.binding.secondaryButton.isEnabled = true
          }
          2 -> {
            val deskMessage = ClassNames.withSuffix(MapDesk::class.java, " is not found.")
            // Throws when the state has no desk, so this state type must carry one.
            val desk = state.desk ?: throw IllegalStateException(deskMessage)
            dialog.bindAmenities(desk, state.isAmenityListExpanded)
          }
          // Closes the sheet by popping it from the navigation stack.
          3 -> dialog.findNavController().navigateUp()
          4 -> dialog.binding.primaryButton.showProgressSpinner = true
          5 -> dialog.binding.primaryButton.showProgressSpinner = false
          // These ordinals end a secondary action, those in the next case start one; the button is
          // disabled while busy so it cannot be tapped twice.
          6, 9 -> {
            dialog.binding.secondaryButton.showProgressSpinner = false
            dialog.binding.secondaryButton.isEnabled = true
          }
          7, 10 -> {
            dialog.binding.secondaryButton.showProgressSpinner = true
            dialog.binding.secondaryButton.isEnabled = false
          }
          12 -> {
            val favoritedEmployee = state.favoritedEmployee
            // A state without a favorited employee changes nothing.
            if (favoritedEmployee != null) {
              dialog.mapFeaturesViewModel.value.dispatchAction(UpdateEmployeeIntent(favoritedEmployee))
              // The snackbar text is picked by the employee's new favorite flag.
              val message = dialog.getString(if (favoritedEmployee.favorite) 2132017453 else 2132019033)
              dialog.showSnackbarForFragment(
                  message,
                  iconRes = 2131231433,
                  bottomMargin = dialog.resources.getDimensionPixelSize(2131166483)
              )
              val reservationsAdapter = dialog.reservationsAdapter
              // Every row of both lists is redrawn so favorite marks refresh; an empty list gives
              // a count of 0 and redraws nothing.
              reservationsAdapter.notifyItemRangeChanged(0, (reservationsAdapter.items as Collection<*>).size)
              val userReservationsAdapter = dialog.userReservationsAdapter
              userReservationsAdapter.notifyItemRangeChanged(0, (userReservationsAdapter.items as Collection<*>).size)
            }
          }
          15 -> dialog.renderState(state)
          // Requires both a desk and a booking interval; either missing throws
          // IllegalStateException.
          18 -> {
            val deskMessage = ClassNames.withSuffix(MapDesk::class.java, " is not found.")
            val desk = state.desk ?: throw IllegalStateException(deskMessage)
            val intervalMessage = ClassNames.withSuffix(Interval::class.java, " is not found.")
            val interval = state.bookingInterval ?: throw IllegalStateException(intervalMessage)
            // With the feature off, the subtitle is hidden and the button text is left unchanged.
            if (!dialog.deskSheetViewModel.featureConfigManager.isEnabled()) {
              dialog.binding.subtitleView.visibility = View.GONE
            } else {
              // The desk's and the user's reservations are merged, kept only if they overlap the
              // booking interval, and de-duplicated by id, keeping the first. Example: desk has A
              // 9–10 and B 13–14, user has A, interval 9:30–11 gives just A.
              val combined = desk.reservations + state.userReservations
              val reservations = combined
                  .filter { IntervalUtils.overlaps(it.interval(), interval) }
                  .distinctBy { it.id }
              // One reservation shows its start and end times, or null if it has no interval; two
              // or more show the count; none gives null.
              val text = when (reservations.size) {
                1 -> {
                  val reservation = reservations.first()
                  val interval = reservation.interval()
                  interval?.let {
                    dialog.getString(
                        R.string.desk_sheet_subtitle_single_reservation,
                        DateHelpers.formatTime(it.date),
                        DateHelpers.formatTime(it.endDate)
                    )
                  }
                }
                in 2..Int.MAX_VALUE -> dialog.getString(R.string.desk_sheet_subtitle_multiple_reservations, reservations.size)
                else -> null
              }

              dialog.binding.subtitleView.text = text
              // The subtitle shows only when reservations overlap, the desk ownership is EMPTY and
              // no reservation is active in the filter.
              dialog.binding.subtitleView.visibility = if (reservations.isNotEmpty()
                  && (LiveDataUtils.requireValue(dialog.deskSheetViewModel.deskState).ownership ==
                      DeskOwnership.EMPTY)
                  && (LiveDataUtils.requireValue(dialog.mapFilterViewModel.activeInterval).activeReservationId == null)
              ) View.VISIBLE else View.GONE
              // "Start booking" is used only when the user has no reservations here and no
              // reservation is active; otherwise the booking label.
              val buttonText = dialog.getString(
                  if ((state.userReservations.isEmpty())
                      && (LiveDataUtils.requireValue(dialog.mapFilterViewModel.activeInterval).activeReservationId == null)
                  ) R.string.desk_sheet_button_start_booking else R.string.desk_sheet_button_booking
              )
              dialog.binding.primaryButton.text = buttonText
              // The content description follows the visible text for accessibility services.
              dialog.binding.primaryButton.contentDescription = buttonText
            }
          }
          19, 20 -> dialog.renderState(state)
          else -> {}
        }
      }
      else -> {
        val state = value as TimeRangeState

        when {
          // Only CONFIRM is handled, compared by identity; other schedule types are ignored.
          state.type === ScheduleType.CONFIRM -> {
            val timeRangeView = dialog.binding.timeRangeView as TimeRangeView
            timeRangeView.setSelectedInterval(state.selectedInterval)
            timeRangeView.updateLabel()
            val intervals = timeRangeView.greyedOutIntervals
            // The primary button is enabled only if the selected interval overlaps none of the
            // greyed-out intervals.
            val isEnabled =
              (!intervals.any { interval -> IntervalUtils.overlaps(interval, timeRangeView.selectedInterval) })
            dialog.binding.primaryButton.isEnabled = isEnabled
            // The user's reservations are refetched for the new interval only when a desk is
            // known.
            LiveDataUtils.requireValue(dialog.deskSheetViewModel.deskState)
                .desk?.let {
                  dialog.deskSheetViewModel.handleAction(
                      DeskSheetIntent.FetchUserReservationsIntent(it, timeRangeView.selectedInterval))
                }

            // The booking interval is stored in the view model whether or not a desk exists.
            dialog.deskSheetViewModel.handleAction(
                DeskSheetIntent.SetBookingIntervalIntent((dialog.binding.timeRangeView as TimeRangeView).selectedInterval))
          }
        }
      }
    }
  }
}
