package com.mireno.app.ui.screens.onboarding.fragments.vr

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.sydaro.virtualAssistantSetupScreen
import app.ui.vr.PermissionRequestResultIntent

/** What the assistant's calls need: the camera and the microphone. */
internal val callPermissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

/**
 * The virtual assistant's setup screen over [viewModel]'s state. Continue hands the view model
 * whether each permission the calls need is granted (a missing one leads to the permission step);
 * Cancel finishes the setup without them.
 */
@Composable
fun VirtualAssistantSetupScreen(viewModel: SydaRoViewModel) {
    val context = LocalContext.current
    virtualAssistantSetupScreen(
        state = viewModel.state,
        onNextClick = {
            viewModel.dispatch(PermissionRequestResultIntent(callPermissions.associateWith {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }))
        },
        onCancelClick = { viewModel.completeSetup() },
    )
}
