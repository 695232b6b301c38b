/*
 * Turns a tap into a photo request on the fragment's view model: index 0 dispatches TakePhoto and
 * every other index ChoosePhoto.
 */
package app.ui.eventhandlers

import android.view.View
import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoFragment

internal class AddProfilePhotoClickListener(private val fragment: AddProfilePhotoFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(index) {
            0 -> fragment.viewModel.dispatch(TakePhoto)
            else -> fragment.viewModel.dispatch(ChoosePhoto)
        }
    }

}
