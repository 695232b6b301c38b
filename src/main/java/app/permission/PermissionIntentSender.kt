package app.permission

import com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel

class PermissionIntentSender(private val viewModel: PermissionViewModel,private val intent: PermissionIntent) {


    suspend fun sendIntent() {


        // Suspends when the channel's buffer is full; throws once the channel is closed.
        viewModel.eventData.postValue(intent)


    }
}
