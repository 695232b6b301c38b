/*
 * Wraps one of four zero-argument actions on a DeliveryAreaSheetDialog, chosen by kind.
 */
package app.delivery.dialog

import app.core4.requirePrimaryNavigationFragment
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetDialog
import kotlin.jvm.internal.Lambda

class DialogArgumentsProvider(
    val dialog: DeliveryAreaSheetDialog,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 returns the arguments Bundle and throws IllegalStateException when none were set;
        // kind 1 sends SecondaryActionIntent and returns Unit; kind 2 and any other value return
        // the primary navigation fragment.
        when (this.kind) {
            0 -> {
                val bundle = this.dialog.arguments
                    ?: throw IllegalStateException("Fragment ${this.dialog} has null arguments")
                return bundle
            }

            1 -> {
                this.dialog.viewModel.load(SecondaryActionIntent)
                return Unit
            }

            2 -> return this.dialog.requirePrimaryNavigationFragment()
            else -> return this.dialog.requirePrimaryNavigationFragment()
        }
    }
}
