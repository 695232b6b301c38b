package app.profile.information

import android.view.View

/**
 * Action 0 dispatches NoticeClickIntent. Any other value opens the photo picker.
 */
internal class ActionClickListener(private val owner: InformationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                owner.infoViewModel.dispatch(NoticeClickIntent)
            }
            else -> {
                owner.pickPhoto()
            }
        }
    }
}
