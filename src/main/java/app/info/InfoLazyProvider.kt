package app.info

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DefaultInfoBinding
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView

/**
 * One Function0 serves several lazies, chosen by mode. Mode 0 sends InfoImageItem, 1 builds the
 * view binding, 2 returns the ViewModelStore, and anything else returns the default creation
 * extras.
 */
internal class InfoLazyProvider(
    private val activity: DefaultInfoActivity,
    private val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                activity.viewModel.sendIntent(InfoImageItem.INSTANCE)
                return Unit
            }

            1 -> {
                val layoutInflater = activity.getLayoutInflater()
                // Inflated with no parent. The root must be a ConstraintLayout for the cast passed
                // to the binding.
                val view = layoutInflater.inflate(2131558440, null, false)

                // Every required child is looked up by id. A missing one throws with its resource
                // name, so a layout mismatch fails here instead of on first use.
                fun missingView(id: Int): Nothing {
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                val secondaryButton = ViewBindings.findChildViewById<EnvoyButton>(view, 2131361937)
                    ?: missingView(2131361937)
                val headerText = ViewBindings.findChildViewById<TextView>(view, 2131362093)
                    ?: missingView(2131362093)
                val firstInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362353)
                    ?: missingView(2131362353)
                val secondInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362354)
                    ?: missingView(2131362354)
                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131362385)
                    ?: missingView(2131362385)
                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, 2131362386)
                    ?: missingView(2131362386)
                val firstInfoText = ViewBindings.findChildViewById<TextView>(view, 2131362387)
                    ?: missingView(2131362387)
                val secondInfoText = ViewBindings.findChildViewById<TextView>(view, 2131362388)
                    ?: missingView(2131362388)
                val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, 2131362389)
                    ?: missingView(2131362389)
                // This view is checked for presence but not kept in the binding.
                ViewBindings.findChildViewById<TextView>(view, 2131362511)
                    ?: missingView(2131362511)
                val thirdInfoText = ViewBindings.findChildViewById<TextView>(view, 2131362512)
                    ?: missingView(2131362512)
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362513)
                    ?: missingView(2131362513)
                // Like the one above, this view is only checked for presence.
                ViewBindings.findChildViewById<ImageView>(view, 2131362514)
                    ?: missingView(2131362514)
                val thirdInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363171)
                    ?: missingView(2131363171)
                val fourthInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363211)
                    ?: missingView(2131363211)
                val primaryButton = ViewBindings.findChildViewById<EnvoyButton>(view, 2131363213)
                    ?: missingView(2131363213)
                val fifthInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363519)
                    ?: missingView(2131363519)
                val sixthInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131363687)
                    ?: missingView(2131363687)

                // Argument order must match the DefaultInfoBinding constructor. Several arguments
                // share a type, so a swap would still compile.
                return DefaultInfoBinding(
                    view as ConstraintLayout,
                    secondaryButton, headerText, firstInfoLine, secondInfoLine, scrollView, progressBar,
                    firstInfoText, secondInfoText, toolbar, thirdInfoText, contentLayout,
                    thirdInfoLine, fourthInfoLine, primaryButton, fifthInfoLine, sixthInfoLine
                )
            }

            2 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
