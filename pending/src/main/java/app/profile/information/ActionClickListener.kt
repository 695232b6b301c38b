package app.profile.information

import android.view.View

/**
 * Action 0 dispatches ClearSessionIntent. Any other value dispatches RemoveSessionIntent.
 */
internal class ActionClickListener(private val owner: InformationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                owner.infoViewModel.dispatch(ClearSessionIntent)
            }
            else -> {
                owner.infoViewModel.dispatch(RemoveSessionIntent)
            }
        }
    }
}
