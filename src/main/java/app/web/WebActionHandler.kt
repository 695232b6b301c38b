/*
 * Callback the web activity uses in one of two modes. In mode 0 it takes a WebState and maps its
 * type to an activity call: load the URL and redraw the toolbar, show an error snackbar, return
 * the visited URLs and close, or open the photo dialog. In any other mode it ignores the item and
 * sends the back item to the view model.
 */
package app.web

import com.mireno.app.R
import com.mireno.app.ui.screens.web.WebActivity
import app.core.SnackbarAction
import androidx.lifecycle.lifecycleScope
import app.core.showErrorSnackbarForActivity
import kotlinx.coroutines.launch

// mode 0 renders a WebState, any other mode handles the toolbar's back click
class WebActionHandler(private val activity: WebActivity, private val mode: Int) : Function1<Any, Unit> {

    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                // This unchecked cast throws ClassCastException if a mode 0 handler is given
                // anything but a WebState.
                val state = item as WebState
                when (state.type) {
                    LoadUrlType.LOAD_URL -> {
                        activity.loadUrl(state.url)
                        activity.renderToolbar(state.isCheckIn)
                    }
                    LoadUrlType.FAILURE -> {
                        activity.showErrorSnackbarForActivity(
                                error = state.error,
                                action = SnackbarAction(labelResId = R.string.Okay, onClicked = state.error?.action)
                        )
                    }
                    LoadUrlType.FINISH -> {
                        // The result is set before finish so that it is delivered to the caller
                        // when the activity closes.
                        activity.setResult(state.visitedUrls)
                        activity.finish()
                    }
                    // Launching in lifecycleScope means the coroutine is cancelled if the activity
                    // is destroyed.
                    LoadUrlType.SHOW_PHOTO_DIALOG -> activity.lifecycleScope.launch { activity.showPhotoDialog() }
                    else -> Unit
                }
            }
            else -> activity.viewModel.sendIntent(WebBackItem.INSTANCE)
        }
    }
}
