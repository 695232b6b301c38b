/*
 * Posts its one intent to the view model's actionLiveData; postValue hands the value to observers
 * later on the main thread.
 */
package permission.ui

import com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel

class PermissionIntentSender(
    private val viewModel: PermissionViewModel,
    private val intent: PermissionIntent,
) {

    suspend fun send() {
        viewModel.actionLiveData.postValue(intent)
    }
}
