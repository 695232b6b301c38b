package com.mireno.app.ui.screens.info

import android.view.View
import app.info.EndEmergencyTakeOverIntent
import com.mireno.app.ui.models.EmergencyNotificationTakeOver

/** The announcement's take-over status tap: asks [activity]'s view model to end [takeOver]. */
internal class EndTakeOverClickListener(
    private val activity: DefaultInfoActivity,
    private val takeOver: EmergencyNotificationTakeOver,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.viewModel.dispatchAction(EndEmergencyTakeOverIntent(takeOver.id))
    }
}
