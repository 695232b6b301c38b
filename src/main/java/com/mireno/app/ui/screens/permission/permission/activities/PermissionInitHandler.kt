package com.mireno.app.ui.screens.permission.permission.activities

import androidx.lifecycle.MutableLiveData
import permission.ui.InitArgumentsIntent
import permission.ui.PermissionKind
import permission.ui.PermissionState

/**
 * Run once by [PermissionActivity] on first launch: puts the screen's permission and entry location
 * from [arguments] into [state] and moves it to a prompt, so the permission fragment is shown.
 * Bluetooth permissions prompt as PROMPT_BLUETOOTH, all others as PROMPT_SCREEN_LOCK; the fragment
 * takes its texts from the permission itself.
 */
class PermissionInitHandler(
    private val state: MutableLiveData<PermissionState>,
    private val arguments: InitArgumentsIntent,
) {

    suspend operator fun invoke() {
        val permission = arguments.permission
        val type = if (permission.name.endsWith("BLUETOOTH")) PermissionKind.PROMPT_BLUETOOTH else PermissionKind.PROMPT_SCREEN_LOCK
        state.value = (state.value ?: PermissionState()).copy(
            type = type,
            permission = permission,
            entryLocationId = arguments.entryLocationId,
        )
    }
}
