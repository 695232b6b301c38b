package app.zalrero

import android.content.Intent
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import app.bridera.CallAssistanceEndFragment
import app.bridera.ZalreRoEndState
import app.bridera.CallAssistanceEndType
import app.card.CallVideoView
import app.core.showErrorSnackbarForActivity
import app.core4.DateHelpers
import app.listeners.ChangeTimePickerIntent
import app.listeners.ScheduleType
import app.listeners.TimeRangeFragment
import app.listeners.TimeRangeState
import com.mireno.app.ui.views.EnvoyNumberPicker
import com.mireno.app.ui.views.timerange.TimeRangePickerDialog
import com.mireno.data.core.models.Interval
import java.util.Date
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity

/**
 * Renders the states of the call screens on [target]. Kind 0: the call screen ([ZalreRoActivity])
 * with a [ZalreRoState]; kind 15: the call-ended sheet ([CallAssistanceEndFragment]) with a
 * [ZalreRoEndState]; kind 1: the time-range picker ([TimeRangeFragment]) with a [TimeRangeState].
 */
class ActionHandler(private val target: Any, private val kind: Int = 0) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            15 -> renderEnd(target as CallAssistanceEndFragment, value as ZalreRoEndState)
            1 -> renderTimeRange(target as TimeRangeFragment, value as TimeRangeState)
            else -> renderCall(target as ZalreRoActivity, value as ZalreRoState)
        }
    }

    private fun renderCall(activity: ZalreRoActivity, state: ZalreRoState) {
        when (state.type) {
            // Request code 8472 comes back to the screen as PermissionResultAction.
            AnnouncementLocationWarnings.LOADING ->
                if (state.callPermissionList.isNotEmpty()) {
                    ActivityCompat.requestPermissions(activity, state.callPermissionList, 8472)
                }
            AnnouncementLocationWarnings.INIT_CALL_SESSION ->
                activity.viewModel.viewModelJob = activity.viewModel.viewModelScope.launch(block = CallSessionLoader(activity.viewModel))
            AnnouncementLocationWarnings.CALL_SESSION_DATA_LOADED -> {
                val callerId = state.callerId ?: return
                val appId = state.callAppId ?: return
                val token = state.callRtcToken ?: return
                val channelName = state.callSessionName ?: return
                activity.viewModel.joinCall(CallVideoView(0, SurfaceView(activity)), callerId, appId, token, channelName)
            }
            AnnouncementLocationWarnings.ERROR -> activity.showErrorSnackbarForActivity(state.error)
            // The screen that started a connected call (request 8470) shows the call-ended sheet for result 8480.
            AnnouncementLocationWarnings.CALL_DROPPED, AnnouncementLocationWarnings.FINISH -> {
                if (state.isCallConnectedSuccess) activity.setResult(8480, Intent().putExtra("EXTRA_CALL_ASSISTANCE_END_REASON", state.callEndReason))
                activity.finish()
            }
            else -> Unit
        }
    }

    private fun renderEnd(fragment: CallAssistanceEndFragment, state: ZalreRoEndState) {
        when (state.type) {
            CallAssistanceEndType.END, CallAssistanceEndType.CANCEL, CallAssistanceEndType.CONFIRM -> fragment.dismissAllowingStateLoss()
            else -> Unit
        }
    }

    /**
     * The first state fills the two pickers with the day's times in steps of the span, the start from the current
     * step on when the range starts now; taken times are greyed, a start inside a taken range and an end inside or
     * at the end of one. OK stays off while the range overlaps a taken one; a confirmed range goes to the dialog
     * that holds the picker.
     */
    private fun renderTimeRange(fragment: TimeRangeFragment, state: TimeRangeState) {
        if (state.type == ScheduleType.CONFIRM) {
            (fragment.parentFragment as? TimeRangePickerDialog)?.confirm(state.selectedInterval)
            return
        }
        fragment.binding.headerView.isEnabled = !state.disableConfirmButton
        val start = fragment.binding.secondPicker as EnvoyNumberPicker
        val end = fragment.binding.firstPicker as EnvoyNumberPicker
        if (start.displayedValues != null) return
        val stepMillis = state.span * 60_000L
        val last = ((state.endOfDay.time - state.startOfDay.time + stepMillis - 1) / stepMillis).toInt().coerceAtLeast(1)
        val first = if (state.startNow) ((Date().time - state.startOfDay.time) / stepMillis).toInt().coerceIn(0, last - 1) else 0
        listOf(start to (first until last), end to (first + 1..last)).forEach { (picker, steps) ->
            // The picker draws its rows itself; the platform's own text field would stand over its middle row.
            (0 until picker.childCount).forEach { picker.getChildAt(it).visibility = View.INVISIBLE }
            picker.minValue = steps.first
            picker.maxValue = steps.last
            picker.displayedValues = steps.map { DateHelpers.formatTime(fragment.viewModel.clampToRange(it)) }.toTypedArray()
            picker.setDisabledSet(steps.filter { step ->
                val time = fragment.viewModel.clampToRange(step)
                state.greyedOutIntervals.any { if (picker == start) it.date <= time && time < it.endDate else it.date < time && time <= it.endDate }
            }.toSet())
        }
        start.value = ((state.selectedInterval.date.time - state.startOfDay.time) / stepMillis).toInt()
        end.value = maxOf(((state.selectedInterval.endDate.time - state.startOfDay.time + stepMillis - 1) / stepMillis).toInt(), start.value + 1)
        // What the pickers show is the range OK confirms.
        val shown = Interval(fragment.viewModel.clampToRange(start.value), fragment.viewModel.clampToRange(end.value))
        if (shown.date != state.selectedInterval.date || shown.endDate != state.selectedInterval.endDate) {
            fragment.viewModel.updateSelection(ChangeTimePickerIntent(shown))
        }
    }
}
