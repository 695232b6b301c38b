package app.callbacks2

import com.mireno.app.ui.screens.image.ImageViewModel
import kotlinx.coroutines.flow.receiveAsFlow

// Feeds every intent sent to the action channel to the view model
suspend fun ImageViewModel.collectImageState(): Unit = _action.value.receiveAsFlow().collect(this::handleImageState)
