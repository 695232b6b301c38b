/*
 * Bundles many argument-less callbacks of a SydaLiaActivity into one class, and the type fixed at
 * construction picks which branch each invoke call runs. Most branches forward one fixed intent to
 * the activity's view model. Branch 5 asks the view to show a single-choice picker for the
 * plus-one count. It wires OptionSelectLambda with type 0 to handle a pick and a new instance of
 * this class with type 4 to handle dismissal. Branch 8 inflates and binds the screen's views,
 * while 9 and any other value hand back the activity's view model store and default creation
 * extras.
 */
package app.sydalia

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ActivitySydaLiaBinding
import app.core4.requireValue
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.screens.visitor.activities.sydalia.InviteVisitorViewModel
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.SettingsView

/**
 * Argument-less callbacks of [SydaLiaActivity]; [type] selects which one runs.
 */
class InviteVisitorLambda(
    private val activity: SydaLiaActivity,
    private val type: Int
) : () -> Any {
    /**
     * Returns whatever the chosen branch yields, so a caller that expects a binding, a store or
     * extras must have built the instance with the matching type.
     */
    override fun invoke(): Any {
        // Types 0 to 4, 6 and 7 each dispatch a single intent and return the result of that
        // dispatch call.
        return when (type) {
            0 -> {
                activity.viewModel.dispatch(ResetFormIntent)
            }
            1 -> {
                activity.viewModel.dispatch(SubmitIntent)
            }
            2 -> {
                activity.viewModel.dispatch(ShowLoadingIntent)
            }
            3 -> {
                activity.viewModel.dispatch(RefreshIntent)
            }
            // Type 4 is also the dismiss callback of the plus-one picker built in type 5, so
            // closing that picker dispatches a refresh.
            4 -> {
                activity.viewModel.dispatch(RefreshIntent)
            }
            5 -> {
                // Copies the view model's plus-one options into a list whose positions match the
                // ones the picker reports back to OptionSelectLambda.
                val plusOneOptions = InviteVisitorViewModel.plusOneOptions.toList()
                // The cast throws ClassCastException if the current state is not a SydaLiaState.
                val selectedGuests = (activity.viewModel.state.requireValue() as SydaLiaState)
                    .additionalGuests
                // indexOf gives -1 when the current guest count is not among the options, and the
                // picker then receives -1 as its initial position; with options 0, 1, 2 and 1
                // guest selected, the position is 1.
                @Suppress("UNCHECKED_CAST")
                activity.viewModel.dispatch(PickSingleOptionIntent(
                    title = activity.getString(R.string.invite_plus_one),
                    defaultOptionPosition = plusOneOptions.indexOf(selectedGuests),
                    optionList = plusOneOptions.map { it.toString() } as ArrayList<String>,
                    selectListener = OptionSelectLambda(
                        activity, plusOneOptions, 0),
                    showListener = {
                    },
                    dismissListener = InviteVisitorLambda(activity, 4) as () -> Unit,
                ))
            }
            6 -> {
                activity.viewModel.dispatch(DismissIntent)
            }
            7 -> {
                activity.viewModel.dispatch(RefreshIntent)
            }
            // Type 8 builds the screen's view binding by hand, looking up each required child in
            // order and stopping at the first one that is absent.
            8 -> {
                val layoutInflater = activity.layoutInflater
                // Inflates with no parent and without attaching, so the root is a detached view
                // that is later cast to ConstraintLayout.
                val view = layoutInflater.inflate(2131558441, null, false)
                // Id of the child view looked up last; reported when it is missing.
                var missingId = 2131362068
                // The labeled run block lets each failed lookup return null from the block alone,
                // leaving the throw below to report it.
                val binding = run lookup@{
                    val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, 2131362068)
                        ?: return@lookup null
                    // Each id is stored just before its lookup, so after a null return missingId
                    // still holds the id that was not found; if the progress bar exists but
                    // 2131362069 does not, the message names that id's resource.
                    missingId = 2131362069
                    val itemLine1 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362069)
                        ?: return@lookup null
                    missingId = 2131362105
                    val itemLine2 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362105)
                        ?: return@lookup null
                    missingId = 2131362501
                    val itemLine3 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362501)
                        ?: return@lookup null
                    missingId = 2131362744
                    val itemLine4 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362744)
                        ?: return@lookup null
                    missingId = 2131362784
                    val itemLine5 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362784)
                        ?: return@lookup null
                    missingId = 2131363100
                    val itemLine6 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363100)
                        ?: return@lookup null
                    missingId = 2131363101
                    val settingsView = ViewBindings.findChildViewById<SettingsView>(view, 2131363101)
                        ?: return@lookup null
                    missingId = 2131363105
                    val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, 2131363105)
                        ?: return@lookup null
                    missingId = 2131363106
                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131363106)
                        ?: return@lookup null
                    missingId = 2131363430
                    val itemLine7 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363430)
                        ?: return@lookup null
                    missingId = 2131363480
                    val itemLine8 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363480)
                        ?: return@lookup null
                    missingId = 2131364028
                    val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364028)
                        ?: return@lookup null
                    missingId = 2131364050
                    val itemLine9 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131364050)
                        ?: return@lookup null
                    // Reached only when every lookup succeeded; the root cast throws
                    // ClassCastException if the inflated root is not a ConstraintLayout.
                    ActivitySydaLiaBinding(
                        view as ConstraintLayout, progressBar,
                        itemLine1, itemLine2, itemLine3, itemLine4, itemLine5,
                        itemLine6, settingsView, toolbar, scrollView, itemLine7,
                        itemLine8, linearLayout, itemLine9
                    )
                }
                // Turns a missing view into a NullPointerException that carries the resource name
                // of missingId, so this branch never returns null.
                binding ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Types 9 and above, and any other unmatched value, return activity objects instead of
            // dispatching, for callers that need a view model store or creation extras.
            9 -> {
                activity.viewModelStore
            }
            else -> {
                activity.getDefaultViewModelCreationExtras()
            }
        }
    }
}
