/*
 * Collects the channel in channelState as a flow, passing each item to observeState in order.
 */
package app.web

import com.mireno.app.ui.screens.web.WebViewModel
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun observeWebState(viewModel: WebViewModel) {

    viewModel.channelState.value.consumeAsFlow().collect {

        viewModel.observeState(item = it)
    }
}
