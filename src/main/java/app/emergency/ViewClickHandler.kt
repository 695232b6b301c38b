/*
 * Acts as a click listener in function form: any click sends the announcement input captured at
 * construction through the view model's sendMessage and ignores the view itself.
 */
package app.emergency

import android.view.View
import app.schema.AnnouncementInput
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel

internal class ViewClickHandler(
    private val viewModel: SendEmergencyNotificationViewModel,
    private val announcementInput: AnnouncementInput
) : (View) -> Unit {

    override fun invoke(view: View) {
        viewModel.sendMessage(announcementInput)
    }
}
