/*
 * Feeds each value of the view model's eventData, read as a flow, to handleIntent; collectState
 * suspends while collecting.
 */
package app.permission

import androidx.lifecycle.asFlow
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel

class PermissionStateCollector(private val viewModel: PermissionViewModel) {



    suspend fun collectState() {

        viewModel.eventData.asFlow().collect { viewModel.handleIntent(it) }


    }
}
