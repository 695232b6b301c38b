package com.mireno.app.ui.screens.permission.permission.activities

import androidx.lifecycle.MutableLiveData
import permission.ui.PermissionState

/**
 * Started once by [PermissionViewModel]: gives the screen its default state if it has none yet.
 * The activity then sets the state from its arguments or from the saved instance state.
 */
class PermissionStateCollector(private val state: MutableLiveData<PermissionState>) {

    suspend operator fun invoke() {
        if (state.value == null) {
            state.value = PermissionState()
        }
    }
}
