/*
 * Supplies one of three activity objects, chosen by kind. Kind 0 inflates the toolbar screen
 * layout and binds it, kind 1 returns the view model store, and any other kind returns the default
 * creation extras. Binding checks the main container first and then the toolbar, and throws an
 * exception naming the id it could not find.
 */
package permission.ui

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarScreenBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.permission.permission.activities.PermissionActivity
import com.mireno.app.ui.views.EnvoyToolbar

class PermissionViewBinder(
    private val activity: PermissionActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // The view is inflated with no parent and is not attached; its root must be a
                // ConstraintLayout, or the later cast fails.
                val view = activity.layoutInflater.inflate(R.layout.activity_toolbar_screen, null, false)
                // Bind the required child views, reporting the first one that is missing
                var missingId = com.mireno.app.R.id.main_container
                var binding: ToolbarScreenBinding? = null
                if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                    // missingId moves on before the toolbar lookup, so if the main container
                    // exists but the toolbar is absent, the message names toolbar_11.
                    missingId = R.id.toolbar_11
                    val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, missingId)
                    if (toolbar != null) {
                        // The main container is only checked for presence and is not stored in the
                        // binding.
                        binding = ToolbarScreenBinding(view as ConstraintLayout, toolbar)
                    }
                }
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
}
