/*
 * Suspend wrapper that forwards an intent to the view model's sendIntent.
 */
package app.web

import com.mireno.app.ui.screens.web.WebViewModel

suspend fun sendWebIntent(viewModel: WebViewModel, item: WebIntent) {

    viewModel.sendIntent(item)
}
