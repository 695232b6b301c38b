/*
 * Runs deferred work on the desk sheet's bottom sheet: mode 0 expands it, while any other mode
 * sets its peek height to the bottom edge of the first visible header view.
 */
package app.desk.sheet

import android.view.View
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Runnable used by DeskSheetDialog
class DeskSheetRunnable(
    private val dialog: DeskSheetDialog,
    private val mode: Int
) : Runnable {

    // Sets bottom sheet state to expanded or adjusts peek height
    override fun run() {
        when (mode) {
            0 -> dialog.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            else -> {
                val floorBuildingText: View = dialog.binding.floorBuildingText
                // floorBuildingText takes priority over reservationTitle; if neither is visible
                // the peek height stays unchanged, and bottom only holds a real value once the
                // view has been laid out.
                if (floorBuildingText.visibility == View.VISIBLE) {
                    dialog.bottomSheetBehavior.peekHeight = dialog.binding.floorBuildingText.bottom
                } else {
                    val reservationTitle: View = dialog.binding.reservationTitle
                    if (reservationTitle.visibility == View.VISIBLE) {
                        dialog.bottomSheetBehavior.peekHeight = dialog.binding.reservationTitle.bottom
                    }
                }
            }
        }
    }
}
