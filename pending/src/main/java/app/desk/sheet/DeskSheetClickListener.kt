/*
 * Turns clicks on desk sheet views into intents for the dialog's deskSheetViewModel, with one
 * listener class serving several views through the mode value fixed at construction. Mode 0
 * toggles amenities, 1 drives the primary button, 2 releases the desk, and any other value
 * requests dismissal. On an empty desk, the primary button first checks how many reservations the
 * user holds and may show an alert instead of sending anything.
 */
package app.desk.sheet

import android.view.View
import app.core.DialogButton
import app.core.getBaseActivity
import app.core.showAlertDialogWithText
import app.core4.requireValue
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog

/**
 * mode is not validated, so any value other than 0, 1 or 2 behaves as a dismiss request.
 */
class DeskSheetClickListener(
    private val dialog: DeskSheetDialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val deskSheetViewModel = dialog.deskSheetViewModel
                deskSheetViewModel.handleAction(DeskSheetIntent.AmenitiesToggled)
            }

            // requireValue is called on deskState twice and must find a value both times; only
            // when ownership is EMPTY does the reservation-count guard apply.
            1 -> if (requireValue(dialog.deskSheetViewModel.deskState)
                    .ownership == DeskOwnership.EMPTY
            ) {
                requireValue(dialog.deskSheetViewModel.deskState).userReservations.let { reservations ->
                    if (reservations.size > 1) {
                        val baseActivity = dialog.getBaseActivity()
                        showAlertDialogWithText(
                            baseActivity,
                            dialog.getString(R.string.this_schedule_uses),
                            dialog.getString(
                                R.string.you_have_reservations,
                                Integer.valueOf(reservations.size)
                            ),
                            DialogButton(
                                R.string.manage_reservations, 4,
                                DeskSheetInvoker(dialog, 1)
                            ),
                            DialogButton(R.string.dismiss, 6, null), true
                        )
                        return
                    }
                }
                val binding = dialog.binding
                // The spinner is shown only on the empty-desk path and before the intent is
                // handled; the else branch sends the same intent without it.
                binding.primaryButton.setShowProgressSpinner(true)
                val deskSheetViewModel2 = dialog.deskSheetViewModel
                deskSheetViewModel2.handleAction(DeskSheetIntent.PrimaryButtonClicked)
            } else {
                val deskSheetViewModel3 = dialog.deskSheetViewModel
                deskSheetViewModel3.handleAction(
                    DeskSheetIntent.PrimaryButtonClicked
                )
            }

            2 -> {
                val deskSheetViewModel4 = dialog.deskSheetViewModel
                deskSheetViewModel4.handleAction(DeskSheetIntent.ReleaseClicked)
            }

            else -> {
                val deskSheetViewModel5 = dialog.deskSheetViewModel
                deskSheetViewModel5.handleAction(DeskSheetIntent.DismissRequested)
            }
        }
    }
}
