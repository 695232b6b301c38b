package app.permission

import com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel

/** Handles one intent of the permission screen; runs on the main thread (viewModelScope). */
fun PermissionViewModel.handleIntent(intent: PermissionIntent) {
    when (intent) {
        is InitArguments -> stateData.value = (stateData.value ?: PermissionState())
            .copy(permission = intent.permission, entryLocationId = intent.entryLocationId)
        is PermissionResultIntent -> handlePermissionAction(intent.buttonText, intent.isGranted)
    }
}
