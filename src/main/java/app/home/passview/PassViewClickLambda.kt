package app.home.passview

import android.view.View
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
import kotlin.jvm.internal.Lambda

internal class PassViewClickLambda(private val model: PassViewViewModel, private val kind: Int) : Lambda<Unit>(1), Function1<View, Unit> {

    /**
     * An error's retry: kinds 3 and 4 (the connected properties' load errors) load them again; any other kind
     * calls generatePass.
     */
    override fun invoke(button: View) {
        when (kind) {
            3, 4 -> model.loadConnectedProperties()
            else -> model.generatePass()
        }
    }
}
