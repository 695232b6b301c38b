package app.permission

import android.view.View
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment

// mode picks which intent a click sends to the view model
class PermissionClickListener(private val fragment: PermissionFragment,mode:Int): View.OnClickListener {
    private val mode = mode
    override fun onClick(view: View) {
        when(mode) {
            // Only 0 sends IdleState; every other mode value, negatives included, asks for
            // location permission.
            0-> {
                fragment.viewModel.dispatch(IdleState)
            }
            else->{
                fragment.viewModel.dispatch(LocationPermissionState)
            }
        }
    }
}
