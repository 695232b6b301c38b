/*
 * Acts as a zero-argument callback for the debug menu screen, chosen by mode. Modes 0 to 6 each
 * dispatch one intent to the view model and return Unit. Mode 7 inflates the debug menu layout and
 * builds its view binding, failing with a NullPointerException if a required view is absent. Mode
 * 8 returns the activity's ViewModelStore, and any other mode returns its default creation extras.
 * These results are read fresh from the activity on each call.
 */
package app.debugmenu

import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DebugMenuBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.debug.DebugMenuActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Lambda

class DebugMenuLambda0(
    val activity: DebugMenuActivity,
    val mode: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Modes 0 to 6 only forward user actions, and the view model decides what each intent
        // does.
        when (mode) {
            0 -> {
                // Selects again the environment saved in preferences under server2.
                activity.viewModel.dispatchAction(
                    SelectEnvironmentIntent(activity.preferences.server2)
                )
            }
            1 -> {
                activity.viewModel.dispatchAction(ClearCacheIntent.INSTANCE)
            }
            2 -> {
                activity.viewModel.dispatchAction(RetryIntent.INSTANCE)
            }
            3 -> {
                activity.viewModel.dispatchAction(SignOutIntent.INSTANCE)
            }
            4 -> {
                activity.viewModel.dispatchAction(DismissDialogIntent.INSTANCE)
            }
            5 -> {
                activity.viewModel.dispatchAction(ReloadIntent.INSTANCE)
            }
            6 -> {
                activity.viewModel.dispatchAction(OpenDebugSettingsIntent.INSTANCE)
            }
            // binding initializer
            7 -> {
                // Inflated with no parent and without attaching, so the root comes back detached.
                val layoutInflater = activity.layoutInflater
                val view = layoutInflater.inflate(R.layout.activity_debug_menu, null, false)
                // missingId is moved to each id just before that view is looked up, so when a
                // lookup returns null the exception names exactly that first missing view. For
                // example, if item1 to item6 exist but debug_menu_lambda0 does not, missingId
                // holds debug_menu_lambda0 when the chain falls through.
                var missingId = R.id.item1
                // findChildViewById searches the inflated tree and returns null for an absent id,
                // which is what drives the nested checks.
                val item1 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item1)
                if (item1 != null) {
                    missingId = R.id.item2
                    val item2 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item2)
                    if (item2 != null) {
                        missingId = R.id.item3
                        val item3 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item3)
                        if (item3 != null) {
                            missingId = R.id.item4
                            val item4 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item4)
                            if (item4 != null) {
                                missingId = R.id.item5
                                val item5 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item5)
                                if (item5 != null) {
                                    missingId = R.id.item6
                                    val item6 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item6)
                                    if (item6 != null) {
                                        missingId = R.id.debug_menu_lambda0
                                        // This ConstraintLayout is checked for presence but is not
                                        // passed to DebugMenuBinding.
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.debug_menu_lambda0) != null) {
                                            missingId = R.id.item7
                                            val item7 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item7)
                                            if (item7 != null) {
                                                missingId = R.id.item8
                                                val item8 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item8)
                                                if (item8 != null) {
                                                    missingId = R.id.toolbar_3
                                                    val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar_3)
                                                    if (toolbar != null) {
                                                        missingId = R.id.item9
                                                        val item9 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item9)
                                                        if (item9 != null) {
                                                            missingId = R.id.progress_bar_8
                                                            val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_8)
                                                            if (progressBar != null) {
                                                                missingId = R.id.button_6
                                                                val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button_6)
                                                                if (button != null) {
                                                                    // Reached only when all thirteen lookups succeed;
                                                                    // the root must also be a ScrollView or the cast
                                                                    // throws.
                                                                    return DebugMenuBinding(
                                                                        view as ScrollView, item1, item2, item3,
                                                                        item4, item5, item6, item7, item8,
                                                                        toolbar, item9, progressBar, button
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed lookup ends here, naming the resource held in missingId.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            8 -> {
                // Returns the activity's own store, so view models obtained through it are scoped
                // to this activity.
                return activity.viewModelStore
            }
            else -> {
                // Returns the activity's default extras, which ViewModelProvider reads when it
                // creates a model.
                return activity.defaultViewModelCreationExtras
            }
        }
        // Reached only by modes 0 to 6.
        return Unit
    }
}
