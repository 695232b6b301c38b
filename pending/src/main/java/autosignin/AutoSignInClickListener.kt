/*
 * Routes a click to the sign-in fragment's view model, sending a login intent for action 0 and a
 * sign-up intent otherwise.
 */
package autosignin

import android.view.View
import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInFragment

class AutoSignInClickListener(
    private val fragment: AutoSignInFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Every value other than 0, negatives included, falls to sign-up.
        when (action) {
            0 -> {
                with(fragment.viewModel) {
                    handleAction(OnLoginClicked)
                }
            }

            else -> {
                with(fragment.viewModel) {
                    handleAction(OnSignUpClicked)
                }
            }
        }
    }

}
