/*
 * Picks the view-model factory lazily. It uses the owner's default factory when the owner provides
 * one, and otherwise the dialog's own default factory.
 */
package attendance.help

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpDialog
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(
    val dialog: AttendanceHelpDialog,
    val ownerProvider2: Lazy<ViewModelStoreOwner>
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // Reading the Lazy here, not in the constructor, delays resolving the owner until a
        // factory is actually needed.
        val fragment = ownerProvider2.value
        val custom = (fragment as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return custom ?: dialog.defaultViewModelProviderFactory
    }
}
