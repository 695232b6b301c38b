/*
 * Turns each quick-action menu state into UI work. A loaded-areas state toggles the add-delivery
 * row. A navigate state launches the chosen destination from the parent fragment and then
 * dismisses the menu. Activities started for a result use the parent as the caller, so their
 * request codes come back to it and not to this dialog.
 */
package app.actionmenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.home.passview.PassViewFragment
import app.home.support.FlagParcelableA as EmergencyNotificationDestination
import app.home.support.FlagParcelableD as RoomBookingDestination
import app.home.support.NoDestination
import com.mireno.app.R
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
import com.mireno.app.ui.screens.report.ReportActivity
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.data.legacy.models.DeliveryArea

/**
 * Renders the quick-action menu's state. The add-delivery row shows while an area takes new
 * deliveries. A picked destination starts from the home (the parent fragment), whose
 * onActivityResult reads each request code, and the menu closes after it; a missing parent throws.
 * The pass shows as a dialog of the home, beside the menu ("PassViewDialog").
 */
internal fun ActionMenuFragment.handleResult(state: ActionMenuState) {
    when (state.type) {
        FormKind.BASE -> Unit
        FormKind.AREAS_LOADED -> {
            // Only DeliveryArea entries count; other parcelables are dropped, and an empty list
            // hides the row.
            val deliveryAreas = state.deliveryAreaList.filterIsInstance<DeliveryArea>()
            binding.addDeliveryButton.visibility = if (deliveryAreas.any { it.canAdd }) View.VISIBLE else View.GONE
        }
        FormKind.NAVIGATE -> {
            val home = parentFragment ?: throw IllegalStateException("${Fragment::class.java.simpleName} is not found.")
            val context = home.requireContext()
            // Objects are matched by equality and data classes by type; a destination not listed
            // here throws instead of silently closing the menu.
            when (val destination = state.destination) {
                is CallAssistanceDestination -> ZalreRoActivity.start(home, destination.target)
                InviteVisitorDestination -> home.startActivityForResult(
                    Intent(context, SydaLiaActivity::class.java).putExtra("EXTRA_MODE", "ADD_INVITE"), 7000,
                )
                NoDestination -> Unit
                ReportDestination -> home.startActivityForResult(Intent(context, ReportActivity::class.java), 846)
                RoomBookingDestination -> home.startActivityForResult(Intent(context, RoomActivity::class.java), 1337)
                is DeliveryScanDestination -> home.startActivityForResult(
                    Intent(context, SyraTixActivity::class.java)
                        .putParcelableArrayListExtra("delivery-areas", ArrayList(destination.deliveryAreas)),
                    410,
                )
                // Room booking and the emergency form match the home's own destination objects,
                // imported here under aliases.
                EmergencyNotificationDestination -> home.startActivityForResult(
                    Intent(context, SendEmergencyNotificationActivity::class.java), 74748,
                )
                // The dialog goes through this menu's parent fragment manager, so it sits beside
                // the menu and stays after the dismiss below; its arguments start as an empty
                // bundle.
                PassViewDestination -> PassViewFragment().apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.ui_action_lambda)
                    arguments = Bundle()
                }.show(parentFragmentManager, "PassViewDialog")
                else -> throw IllegalStateException("Invalid destination: $destination")
            }
            // Allowing state loss lets the menu close even if its state was already saved; each
            // navigate branch that does not throw, including NoDestination, ends here.
            dismissAllowingStateLoss()
        }
    }
}
