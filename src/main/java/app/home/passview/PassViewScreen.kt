package app.home.passview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import app.passview.PassViewContainer
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel

/**
 * The pass dialog's content: the first commit's [PassViewContainer] for [viewModel]'s state on the dark card its
 * light texts are drawn for; its try-again runs the error's own retry.
 */
@Composable
fun PassViewScreen(viewModel: PassViewViewModel) {
    val state = viewModel.uiState.observeAsState().value ?: PassViewState()
    val view = LocalView.current
    Box(Modifier.background(colorResource(R.color.dark))) {
        PassViewContainer(
            state,
            colorResource(R.color.progress_color).toArgb(),
            colorResource(R.color.white).toArgb(),
        ) { state.error?.action?.invoke(view) }
    }
}
