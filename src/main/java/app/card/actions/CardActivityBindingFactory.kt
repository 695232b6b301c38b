/*
 * Produces one of several values for the card activity, chosen by the integer type fixed at
 * construction. The value can be an inflated view binding, a schedule intent sent to the view
 * model, the activity's view-model store or its default creation extras. Every call to invoke
 * computes the value again and caches nothing. The binding branches inflate a layout, then look up
 * each required child in a fixed order. Before each lookup they store that child's ID, so a failed
 * lookup throws with the name of the first missing child. Callers must cast the Any result to the
 * type their type number yields.
 */
package app.card.actions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageBinding
import app.databinding.MainScreenBinding
import app.databinding.TitledListBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar

/**
 * Types 1 and 2 share one branch, and any value outside 0 to 4, negatives included, falls through
 * to the creation extras.
 */
class CardActivityBindingFactory(private val activity: CardActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The layout is inflated with no parent and is not attached, so the root is cast
                // later on its own, and the layout's top element must be a LinearLayout.
                val view = activity.layoutInflater.inflate(R.layout.view_titled_list, null, false)
                // id always holds the ID of the child being checked, so the exception below
                // reports the right view.
                var id = R.id.title_2
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title_2)
                if (title != null) {
                    id = R.id.list
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
                    if (list != null) {
                        return TitledListBinding(view as LinearLayout, title, list)
                    }
                }
                // This is reached only after a lookup returned null. getResourceName turns the
                // numeric ID into its full resource name for the message, so a missing list
                // reports the list's ID name.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            1, 2 -> {
                // Types 1 and 2 inflate nothing: they forward a schedule-view intent to the view
                // model and return Unit as the result.
                activity.viewModel.handleAction(ViewScheduleIntent)
                return Unit
            }
            3 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_main_screen, null, false)
                var id = R.id.button
                val button = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.button)
                if (button != null) {
                    id = R.id.first_image
                    val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.first_image)
                    if (firstImage != null) {
                        id = R.id.second_image
                        val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.second_image)
                        if (secondImage != null) {
                            id = R.id.layout_5
                            val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_5)
                            if (layout != null) {
                                id = R.id.progress_bar_8
                                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_8)
                                if (progressBar != null) {
                                    id = R.id.card_activity_binding_factory
                                    // The scroll view is only checked for presence and is not
                                    // passed to the binding, but if it is absent the call still
                                    // throws with its ID.
                                    if (ViewBindings.findChildViewById<ScrollView>(view, R.id.card_activity_binding_factory) != null) {
                                        id = R.id.first_text
                                        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.first_text)
                                        if (firstText != null) {
                                            id = R.id.second_text_2
                                            val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.second_text_2)
                                            if (secondText != null) {
                                                id = R.id.toolbar_11
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_11)
                                                if (toolbar != null) {
                                                    id = R.id.included_view
                                                    val includedView = ViewBindings.findChildViewById<View>(view, R.id.included_view)
                                                    if (includedView != null) {
                                                        // The included layout's root must be an ImageView;
                                                        // any other type fails the cast with
                                                        // ClassCastException rather than the missing-view
                                                        // exception.
                                                        val included = ImageBinding(includedView as ImageView)
                                                        id = R.id.last_view
                                                        val lastView = ViewBindings.findChildViewById<View>(view, R.id.last_view)
                                                        if (lastView != null) {
                                                            return MainScreenBinding(
                                                                view as ConstraintLayout, button, firstImage,
                                                                secondImage, layout, progressBar, firstText, secondText,
                                                                toolbar, included, lastView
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
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            // The activity's view-model store and, below, its default creation extras are returned
            // as they are, for use by a view-model provider.
            4 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
