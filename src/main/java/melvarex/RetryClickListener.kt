/*
 * Click handler that reloads the given location through the view model; both branches make the
 * same call, so type does not change the effect.
 */
package melvarex

import android.view.View

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel

class RetryClickListener(
    private val viewModel: MelvaRexViewModel,
    private val locationId: String,
    private val type: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (type) {
            0 -> viewModel.loadLocation(locationId)
            else -> viewModel.loadLocation(locationId)
        }
    }
}
