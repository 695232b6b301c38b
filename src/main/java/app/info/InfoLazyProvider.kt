/*
 * Supplies lazily computed values for the info activity, with the mode choosing which value invoke
 * returns. Mode 0 sends the image item intent and returns Unit. Mode 1 inflates the info layout
 * and builds its DefaultInfoBinding. Mode 2 returns the activity's ViewModelStore, and any other
 * mode returns its default creation extras. Together with the factory from
 * ViewModelFactoryProvider, modes 2 and above supply what AndroidX needs to construct the
 * activity's ViewModel.
 */
package app.info

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DefaultInfoBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView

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
                // Inflated with no parent and attachToRoot false, so the returned view is the
                // layout's own root, detached until the activity sets it.
                val view = layoutInflater.inflate(R.layout.activity_info, null, false)

                // Returns Nothing, so each elvis call below narrows its lookup to a non-null view.
                // The thrown message names the id as its full resource name, such as
                // package:id/header_text.
                fun missingView(id: Int): Nothing {
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Every listed id must exist in activity_info; the first missing one throws, and
                // no binding is built.
                val secondaryButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.button)
                    ?: missingView(R.id.button)
                val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.header_text)
                    ?: missingView(R.id.header_text)
                val firstInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.first_info_line)
                    ?: missingView(R.id.first_info_line)
                val secondInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.second_info_line)
                    ?: missingView(R.id.second_info_line)
                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
                    ?: missingView(R.id.scroll_view)
                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_4)
                    ?: missingView(R.id.progress_bar_4)
                val firstInfoText = ViewBindings.findChildViewById<TextView>(view, R.id.first_info_text)
                    ?: missingView(R.id.first_info_text)
                val secondInfoText = ViewBindings.findChildViewById<TextView>(view, R.id.second_info_text)
                    ?: missingView(R.id.second_info_text)
                val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar_4)
                    ?: missingView(R.id.toolbar_4)
                ViewBindings.findChildViewById<TextView>(view, R.id.third_info_text)
                    ?: missingView(R.id.third_info_text)
                val thirdInfoText = ViewBindings.findChildViewById<TextView>(view, R.id.third_info_text_2)
                    ?: missingView(R.id.third_info_text_2)
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout_2)
                    ?: missingView(R.id.content_layout_2)
                ViewBindings.findChildViewById<ImageView>(view, R.id.third_info_line)
                    ?: missingView(R.id.third_info_line)
                val thirdInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.third_info_line_2)
                    ?: missingView(R.id.third_info_line_2)
                val fourthInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.fourth_info_line)
                    ?: missingView(R.id.fourth_info_line)
                val primaryButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.primary_button)
                    ?: missingView(R.id.primary_button)
                val fifthInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.fifth_info_line)
                    ?: missingView(R.id.fifth_info_line)
                val sixthInfoLine = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.sixth_info_line)
                    ?: missingView(R.id.sixth_info_line)

                // The root is cast to ConstraintLayout, so the layout's top element must be one.
                // Arguments are positional, so their order must match DefaultInfoBinding's
                // constructor even where variable names differ from the ids, such as R.id.button
                // becoming secondaryButton.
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
