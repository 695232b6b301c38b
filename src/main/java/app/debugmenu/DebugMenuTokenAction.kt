/*
 * View callback that logs in through the view model with a token response and string captured when
 * it is built.
 */
package app.debugmenu

import android.view.View
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import com.mireno.data.core.models.TokenResponse

class DebugMenuTokenAction(
    private val model: DebugMenuViewModel,
    private val response: TokenResponse,
    private val value: String,
    private val kind: Int
) : (View) -> Unit {

    /**
     * The clicked view is ignored; only the captured response and value reach performLogin.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> model.performLogin(response, value)
            else -> model.performLogin(response, value)
        }
    }
}
