/*
 * A full-screen dialog that shows every touch to the fragment's detector helper before normal
 * dispatch and returns the normal dispatch result. It ignores back presses while the view model
 * state is LOADING, so it needs the detector created and a state value present.
 */
package app.profile.accounts

import android.app.Dialog
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.core4.requireValue
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.fragments.account.AccountsLoadState

class GestureAwareDialog(private val fragment: AccountSelectionDialogFragment, activity: FragmentActivity) : Dialog(activity, R.style.Theme_Envoy_DialogFragment_FullScreen) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        fragment.detector.tertiary.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    // Back presses are ignored while the accounts are loading.
    override fun onBackPressed() {
        if(fragment.viewModel.state.requireValue().type != AccountsLoadState.LOADING) {
            super.onBackPressed()
        }
    }
}
