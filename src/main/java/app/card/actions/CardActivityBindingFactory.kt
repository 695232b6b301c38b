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
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar

/**
 * One factory serves several lazy providers. type picks what invoke returns, so callers must cast
 * the Any result to the kind their type produces.
 */
class CardActivityBindingFactory(private val activity: CardActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Inflated without a parent. The root is cast to LinearLayout below, so a
                // different root type throws ClassCastException.
                val view = activity.layoutInflater.inflate(2131558833, null, false)
                // id always holds the child being looked up, so the exception names the first one
                // that is missing.
                var id = 2131363566
                val title = ViewBindings.findChildViewById<TextView>(view, 2131363566)
                if (title != null) {
                    id = 2131363570
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363570)
                    if (list != null) {
                        return TitledListBinding(view as LinearLayout, title, list)
                    }
                }
                // Reached only when a required child is absent. getResourceName turns the id into
                // a readable name for the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            // Types 1 and 2 only send ViewScheduleIntent and return Unit, as there is no object to
            // build.
            1, 2 -> {
                activity.viewModel.handleAction(ViewScheduleIntent)
                return Unit
            }
            3 -> {
                val view = activity.layoutInflater.inflate(2131558431, null, false)
                // Children are checked one at a time. The nesting stops at the first null, and id
                // then names it.
                var id = 2131361937
                val button = ViewBindings.findChildViewById<EnvoyButton>(view, 2131361937)
                if (button != null) {
                    id = 2131362157
                    val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362157)
                    if (firstImage != null) {
                        id = 2131362161
                        val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362161)
                        if (secondImage != null) {
                            id = 2131363154
                            val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363154)
                            if (layout != null) {
                                id = 2131363492
                                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, 2131363492)
                                if (progressBar != null) {
                                    id = 2131363650
                                    // This scroll view must exist but is not passed to the
                                    // binding.
                                    if (ViewBindings.findChildViewById<ScrollView>(view, 2131363650) != null) {
                                        id = 2131363796
                                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363796)
                                        if (firstText != null) {
                                            id = 2131363915
                                            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363915)
                                            if (secondText != null) {
                                                id = 2131363922
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363922)
                                                if (toolbar != null) {
                                                    id = 2131363927
                                                    val includedView = ViewBindings.findChildViewById<View>(view, 2131363927)
                                                    if (includedView != null) {
                                                        // The included view is cast to ImageView, so a
                                                        // different view type at that id throws
                                                        // ClassCastException.
                                                        val included = ImageBinding(includedView as ImageView)
                                                        id = 2131363942
                                                        val lastView = ViewBindings.findChildViewById<View>(view, 2131363942)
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
            // Type 4 gives the activity's ViewModelStore. Any other unmatched type, including
            // negatives, gives its default creation extras.
            4 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
