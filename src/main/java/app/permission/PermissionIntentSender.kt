/*
 * Posts an assignment of the intent to the view model's eventData onto the main looper, so
 * sendIntent returns before the value changes.
 */
package app.permission

import android.os.Handler
import android.os.Looper
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel

class PermissionIntentSender(private val viewModel: PermissionViewModel,private val intent: PermissionIntent) {


    suspend fun sendIntent() {


        Handler(Looper.getMainLooper()).post { viewModel.eventData.value = intent }


    }
}
