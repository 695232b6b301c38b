/*
 * Acts as a zero-argument function over DeliveriesActivity, chosen by index. Index 0 inflates the
 * deliveries layout into a DeliveriesBinding. Indexes 1, 3 and 5 return the activity's
 * ViewModelStore. Indexes 2 and 4, and any index not listed, return its default view model
 * creation extras. Each call reads these from the activity when it runs.
 */
package app.deliveries

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.CardLayoutBinding
import app.databinding.DeliveriesBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity

class ActivityBindingLambda(
    private val activity: DeliveriesActivity,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Inflates the deliveries layout and binds its toolbar and card views
                val inflater = activity.layoutInflater
                // Inflating with a null parent and attachToRoot false leaves the root view
                // detached, so the caller chooses where to place it.
                val bindingView = inflater.inflate(R.layout.deliveries, null, false)
                // missingId tracks which lookup is running, so the exception below names the first
                // view not found: deliveriesToolbar if the toolbar is absent, or viewCard if only
                // the card is absent.
                var missingId = R.id.deliveriesToolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(bindingView, R.id.deliveriesToolbar)
                if (toolbar != null) {
                    missingId = R.id.viewCard
                    val cardView = ViewBindings.findChildViewById<View>(bindingView, R.id.viewCard)
                    if (cardView != null) {
                        val cardBinding = CardLayoutBinding.bind(cardView)
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        return DeliveriesBinding(toolbar, bindingView as ConstraintLayout, cardBinding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + bindingView.resources.getResourceName(missingId))
            }
            1 -> {
                return activity.getViewModelStore()
            }
            2 -> {
                return activity.getDefaultViewModelCreationExtras()
            }
            3 -> {
                return activity.getViewModelStore()
            }
            4 -> {
                return activity.getDefaultViewModelCreationExtras()
            }
            5 -> {
                return activity.getViewModelStore()
            }
            else -> {
                return activity.getDefaultViewModelCreationExtras()
            }
        }
    }
}
