/*
 * Shows the rationale screen for a permission a call needs and, once the user confirms, asks the
 * system for that permission and closes itself. The view model owns the state, and the activity
 * sends it screen and click events through dispatch. It closes when the state reaches FINISH, and
 * it asks for a permission each time the view model's events channel yields a subtype. The state
 * survives recreation through the saved bundle.
 */
package com.mireno.app.ui.screens.call.activities.callpermissionrationale

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.call.model.ActionSubtype
import app.call.model.ActionType
import app.call.model.CallPermissionRationaleState
import permissionrationale.ScreenEventObject
import permissionrationale.PrimaryClickEvent
import permissionrationale.SecondaryClickEvent
import D1.CallPermissionRationaleScreen
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallPermissionRationaleActivity: Hilt_CallPermissionRationaleActivity() {

    private val viewModel: CallPermissionRationaleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every state whose type is FINISH closes the activity, whichever event caused it.
        viewModel.state.observe(this) { state ->
            if (state.type == ActionType.FINISH) finish()
        }

        // A fresh start builds the first state from the intent, and a recreation restores the
        // saved state instead of starting over.
        if (savedInstanceState == null) {
            // A missing extra, or one that is not an ActionSubtype, falls back to MICROPHONE.
            val permissionType = intent.getSerializableExtra("EXTRA_PERMISSION_RATIONALE") as? ActionSubtype
                ?: ActionSubtype.MICROPHONE
            viewModel.dispatch(ScreenEventObject(permissionType))
        } else {
            viewModel.state.value =
                savedInstanceState.getParcelable<CallPermissionRationaleState>("callPermissionRationale.state")
                    ?: CallPermissionRationaleState()
        }

        // Allow (CONFIRM) hands the explained permission over to be asked for; the answer closes the screen.
        lifecycleScope.launch {
            for (permission in viewModel.events) {
                // Every subtype other than MICROPHONE asks for the camera.
                val name = if (permission == ActionSubtype.MICROPHONE) android.Manifest.permission.RECORD_AUDIO else android.Manifest.permission.CAMERA
                // The request code must match the one checked in onRequestPermissionsResult.
                requestPermissions(arrayOf(name), 8473)
            }
        }

        setContent {
            CallPermissionRationaleScreen(
                viewModel.state, getColor(com.mireno.app.R.color.deepBlue), getColor(com.mireno.app.R.color.white),
                { viewModel.dispatch(SecondaryClickEvent) }, { viewModel.dispatch(PrimaryClickEvent) }
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The screen closes on any answer to this request, granted or denied.
        if (requestCode == 8473) finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The state is saved as RESTORE, so restoring it neither closes the screen nor repeats the
        // CONFIRM permission request.
        outState.putParcelableIfSmall(
            "callPermissionRationale.state", viewModel.state.requireValue()
                .copy(type = ActionType.RESTORE)
        )
    }

    companion object {
        /** Opens the rationale for the permission [permission] that a call needs. */
        @JvmStatic
        fun start(context: android.content.Context, permission: ActionSubtype) {
            // The subtype goes in as a serializable extra, and onCreate reads it back under the
            // same key.
            context.startActivity(
                android.content.Intent(context, CallPermissionRationaleActivity::class.java)
                    .putExtra("EXTRA_PERMISSION_RATIONALE", permission)
            )
        }
    }
}
