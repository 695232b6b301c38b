package app.permission

import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class PermissionStateCollector(private val viewModel: PermissionViewModel) {



    suspend fun collectState() {

        // receiveAsFlow consumes each intent once; collection suspends until the channel closes.
        viewModel.eventData.value.receiveAsFlow().collect(ViewModelEventHandler(viewModel, 13))


    }
}
