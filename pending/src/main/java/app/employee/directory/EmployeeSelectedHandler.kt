/*
 * Turns EmployeeSelectedState emissions into calls on the owning EmployeeSelectedDialog, and turns
 * schedule date clicks into view-model intents. The kind fixed at construction decides whether
 * invoke casts its argument to EmployeeSelectedState or to Date, so a mismatched kind fails with
 * ClassCastException on the first call. For a state, its fields are read once and the type's
 * ordinal picks one effect: a snackbar, binding the employee, a schedule redraw, a visibility
 * change, navigating up, or starting a dialer or email activity. Date clicks go to
 * dialog.viewModel.processIntent.
 */
package app.employee.directory

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.navigation.fragment.findNavController
import app.core.SnackbarAction
import app.core.showErrorSnackbarForDialog
import app.core.showSnackbarForFragment
import app.core4.startActivitySafely
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedState
import java.util.Date

/**
 * Callback shared by the dialog: kind 0 handles state updates, any other kind handles schedule date clicks.
 */
class EmployeeSelectedHandler(
    val dialog: EmployeeSelectedDialog,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Returns nothing, so every effect goes through the dialog or its view model.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as EmployeeSelectedState
                val reservations = state.reservations
                val scheduleDateMap = state.scheduleDateMap
                val employee = state.employee
                val date = state.date
                // Dispatches on the ordinal of the state's type; other ordinals are ignored
                when (state.type.ordinal) {
                    1 -> {
                        // Error snackbar, kept on screen while a retry action is available
                        val error = state.error
                        // A SnackbarAction is built only when error.action is non-null, and it
                        // wraps that action; with a null error or a null action, no action is
                        // passed and the duration is 5000.
                        val action = error?.action?.let { SnackbarAction(2132019055, null, it) }
                        dialog.showErrorSnackbarForDialog(
                            error,
                            action,
                            if (error?.action != null) -2 else 5000
                        )
                    }
                    2 -> dialog.showPickerLaunchedSnackbar()
                    3 -> {
                        // Skipped while the view model reports isRunning, which leaves the dialog
                        // open.
                        if (!dialog.viewModel.isRunning) {
                            dialog.findNavController().navigateUp()
                        }
                    }
                    // Uses requireEmployee() rather than the nullable employee read above.
                    4 -> dialog.bindEmployee(
                        employee = state.requireEmployee(),
                        currentReservation = state.findSelectedReservation()
                    )
                    5 -> {
                        val name = state.requireEmployee().name
                        val email = employee?.email.requireValue()
                        // Above API S_V2 this type shows nothing; at or below it, the name and
                        // email appear in a snackbar.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            dialog.showSnackbarForFragment(
                                title = name,
                                message = email,
                                icon = R.drawable.ic_email
                            )
                        }
                    }
                    6 -> dialog.setContentVisible(visible = true)
                    // Passes the state's reservations with an empty date map; type 19 does the
                    // reverse.
                    7 -> {
                        dialog.setContentVisible(visible = false)
                        dialog.updateSchedule(
                            state.findSelectedReservation(),
                            state.reservations,
                            emptyMap(),
                            date.requireValue()
                        )
                    }
                    // Same as type 9, but skipped while the view model is running.
                    8 -> {
                        if (!dialog.viewModel.isRunning) {
                            dialog.displayScheduleItems(state)
                        }
                    }
                    9 -> {
                        dialog.displayScheduleItems(state)
                    }
                    // Binds the employee, redraws the schedule with both reservations and the date
                    // map, then hides the content, in that order.
                    10 -> {
                        dialog.bindEmployee(
                            employee = state.requireEmployee(),
                            currentReservation = state.findSelectedReservation()
                        )
                        dialog.updateSchedule(
                            state.findSelectedReservation(),
                            reservations,
                            scheduleDateMap,
                            date.requireValue()
                        )
                        dialog.setContentVisible(visible = false)
                    }
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                    // does not place the call.
                    16 -> {
                        val context = dialog.requireContext()
                        val phoneNumber = employee?.phoneNumber.requireValue()
                        startActivitySafely(
                            context,
                            Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse("tel:$phoneNumber")
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                    }
                    // Mirrors type 5 with the phone number and the SMS icon, again only at or
                    // below S_V2.
                    17 -> {
                        val name = state.requireEmployee().name
                        val phoneNumber = employee?.phoneNumber.requireValue()
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            dialog.showSnackbarForFragment(
                                title = name,
                                message = phoneNumber,
                                icon = R.drawable.ic_sms_2
                            )
                        }
                    }
                    // The bare mailto: URI keeps ACTION_SENDTO to email apps; the address travels
                    // in EXTRA_EMAIL as a one-element array.
                    18 -> {
                        val activity = dialog.requireActivity()
                        val email = employee?.email.requireValue()
                        startActivitySafely(
                            activity,
                            Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:")
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra(
                                    Intent.EXTRA_EMAIL,
                                    arrayOf(email)
                                )
                            }
                        )
                    }
                    // Reservations are emptied here while scheduleDateMap is kept.
                    19 -> {
                        dialog.setContentVisible(visible = false)
                        dialog.updateSchedule(
                            state.findSelectedReservation(),
                            emptyList(),
                            scheduleDateMap,
                            date.requireValue()
                        )
                    }
                }
            }
            else -> {
                // For any kind other than 0, such as kind 1, value must be a Date; it is wrapped
                // in ScheduleDateClickIntent and handed to the view model, so processIntent does
                // all date handling.
                val date = value as Date
                dialog.viewModel.processIntent(ScheduleDateClickIntent(date))
            }
        }
    }
}
