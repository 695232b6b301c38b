/*
 * Supplies one of four activity-scoped values as a no-argument function, with the case fixed by
 * caseIndex when the instance is built. The cases dispatch the open intent to the view model,
 * build the settings screen's view binding, or return the activity's view-model store or its
 * default creation extras. Because one class serves every case, each instance can act as a
 * separate lazy supplier. The binding case inflates a layout, looks up seven required children in
 * a fixed order and throws if any of them is absent.
 */
package app.autosignin.tasks

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.SettingsView
import app.databinding.AutoSignInSettingsBinding

internal class ActivityBindingLambda(
    private val activity: AutoSignInSettingsActivity,
    private val caseIndex: Int
) : () -> Any {
    /**
     * The return type is Any so every case fits one signature, and each caller must cast the
     * result to the type its case yields.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // Case 0 returns whatever dispatch returns.
                activity.viewModel.dispatch(AutoSignInSettingsIntent.OpenIntent)
            }
            1 -> {
                // The layout is inflated with a null parent and attachToRoot false, so the root
                // has no parent layout params until something attaches it.
                val view = activity.getLayoutInflater().inflate(2131558429, null, false)
                // Id of the first required child that is missing, reported below
                var missingId = 2131362143
                // Each lookup runs only after the previous one succeeds, so missingId always names
                // the first child that is absent. For example, if the first two children are found
                // and the third is null, control falls through with missingId 2131362148.
                val itemLineTextView = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362143)
                if (itemLineTextView != null) {
                    missingId = 2131362147
                    val firstSettingsView = ViewBindings.findChildViewById<SettingsView>(view, 2131362147)
                    if (firstSettingsView != null) {
                        missingId = 2131362148
                        val secondSettingsView = ViewBindings.findChildViewById<SettingsView>(view, 2131362148)
                        if (secondSettingsView != null) {
                            missingId = 2131362149
                            val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131362149)
                            if (composeView != null) {
                                missingId = 2131362150
                                // This child is only checked for presence and is not passed into
                                // the binding.
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362150) != null) {
                                    missingId = 2131362151
                                    val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, 2131362151)
                                    if (toolbar != null) {
                                        missingId = 2131362463
                                        val childView = ViewBindings.findChildViewById<View>(view, 2131362463)
                                        if (childView != null) {
                                            // The root is cast to ConstraintLayout, so a root of
                                            // another type throws ClassCastException here rather
                                            // than the missing-view error.
                                            return AutoSignInSettingsBinding(
                                                view as ConstraintLayout,
                                                itemLineTextView,
                                                firstSettingsView,
                                                secondSettingsView,
                                                composeView,
                                                toolbar,
                                                childView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only after a lookup returned null, and getResourceName
                // throws Resources.NotFoundException if the id has no name.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Every caseIndex other than 0, 1 and 2 falls to the creation extras.
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
