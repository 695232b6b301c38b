/*
 * Shows the attendance help bottom sheet, whose Compose screen reads its state straight from
 * AttendanceHelpViewModel's LiveData. On a first start the navigation arguments become an
 * InitArgumentsIntent sent to the view model's intent channel. On recreation the state comes back
 * from the saved bundle instead, so the arguments are not sent a second time. The dialog closes
 * when the state's type becomes DISMISS or when the screen calls its dismiss callback.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.base.HiltTrackedBottomSheetFragment
import composables.AttendanceHelpScreen
import attendance.help.AttendanceHelpDialogArgs
import attendance.help.AttendanceHelpState
import attendance.help.AttendanceHelpType
import attendance.help.InitArgumentsIntent
import app.databinding.ComposeBinding
import app.core4.BundleIntentUtils
import app.core4.requireValue
import kotlinx.coroutines.launch

class AttendanceHelpDialog : HiltTrackedBottomSheetFragment() {
    private lateinit var binding: ComposeBinding

    val viewModel: AttendanceHelpViewModel by viewModels()

    override fun viewName(): String = "attendance_average_info_sheet"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeBinding.inflate(
        inflater,
        container,
    ).also { viewBinding ->
        binding = viewBinding
    }.root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(viewModel) {
            // The saved copy's type is set to RESTORE, so a state saved while DISMISS does not
            // close the dialog again as soon as it is restored.
            BundleIntentUtils.putParcelableIfSmall(outState,
                "instance.state.${AttendanceHelpViewModel::class.simpleName}",
                stateLiveData.requireValue().copy(type = AttendanceHelpType.RESTORE),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateLiveData.observe(this) { state ->
            if (state.type == AttendanceHelpType.DISMISS) {
                dismiss()
            }
        }
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. If nothing is stored
            // under it, the dialog falls back to a default state.
            viewModel.stateLiveData.value = savedInstanceState.getParcelable<AttendanceHelpState>(
                "instance.state.${AttendanceHelpViewModel::class.simpleName}"
            ) ?: AttendanceHelpState()
        } else {
            val args: AttendanceHelpDialogArgs by navArgs()
            with(viewModel) {
                val initArgumentsIntent = InitArgumentsIntent(
                    startDate = args.startDate,
                    endDate = args.endDate,
                    averageAttendance = args.averageAttendance,
                    checkInCount = args.checkInCount,
                )
                // Channel() is a rendezvous channel, so send suspends until the view model's loop
                // receives the intent. Launching it here keeps onViewCreated from waiting on that.
                viewModelScope.launch {
                    intents.send(initArgumentsIntent)
                }
            }
        }
        with(binding) {
            composeView.setContent {
                // The screen gets the LiveData itself and observes it. Its dismiss callback closes
                // the sheet directly, without going through a state change.
                AttendanceHelpScreen(
                    attendanceHelpData = viewModel.stateLiveData,
                    dismissDialog = {
                        dismiss()
                    },
                )
            }
        }
    }
}
