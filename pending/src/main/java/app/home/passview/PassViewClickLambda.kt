package app.home.passview

import android.view.View
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
import kotlin.jvm.internal.Lambda

internal class PassViewClickLambda(private val model: PassViewViewModel, private val kind: Int) : Lambda<Unit>(1), Function1<View, Unit> {

    /**
     * Kinds 3 and 4 go to handlePassClick; any other kind calls generatePass.
     */
    override fun invoke(button: View) {
        when (kind) {
            3, 4 -> PassViewViewModel.handlePassClick(model)
            else -> model.generatePass()
        }
    }
}
