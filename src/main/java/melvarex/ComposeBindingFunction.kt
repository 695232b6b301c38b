/*
 * Binds an already inflated view to ComposeLayoutBinding, and BIND_FUNCTION is one shared instance
 * of this function.
 */
package melvarex

import android.view.View
import app.databinding.ComposeLayoutBinding

class ComposeBindingFunction : (View) -> ComposeLayoutBinding {

    override fun invoke(p1: View): ComposeLayoutBinding = ComposeLayoutBinding.bind(p1)

    companion object {
        @JvmField
        val BIND_FUNCTION = ComposeBindingFunction()
    }
}
