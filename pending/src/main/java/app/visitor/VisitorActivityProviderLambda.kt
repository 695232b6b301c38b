/*
 * Returns one object for the visitor activity, picked by variant. Variant 0 inflates the activity
 * layout and builds its view binding by hand. Variants 1, 3 and 5 return the activity's view model
 * store, and 2, 4 and any other value return its default view model creation extras.
 */
package app.visitor

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.ActivityVisitorBinding
import app.databinding.CardLayoutBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.VisitorActivity

class VisitorActivityProviderLambda(val activity: VisitorActivity, val variant: Int) : Function0<Any> {
    override fun invoke(): Any = when (variant) {
        // The layout is inflated with no parent and is not attached, so whoever uses the binding
        // decides where its root goes.
        0 -> activity.layoutInflater
            .inflate(
                R.layout.activity_visitor,
                null,
                false
            )
            .let { view ->
                val layoutToolbar = ViewBindings.findChildViewById<View>(view, R.id.layout_toolbar)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources
                                .getResourceName(
                                    R.id.layout_toolbar
                                )
                        }"
                    )

                // Binds the views inside the included toolbar layout that was found above.
                val cardLayoutBinding = CardLayoutBinding.bind(layoutToolbar)

                // As with the included layout, a missing toolbar throws NullPointerException
                // naming the resource id, so a layout change fails as soon as the binding is
                // built.
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources
                                .getResourceName(
                                    R.id.toolbar
                                )
                        }"
                    )

                // The cast throws ClassCastException if the layout's root view is no longer a
                // ConstraintLayout.
                ActivityVisitorBinding(
                    toolbar,
                    view as ConstraintLayout,
                    cardLayoutBinding
                )
            }

        1 -> activity.viewModelStore

        2 -> activity.defaultViewModelCreationExtras

        3 -> activity.viewModelStore

        4 -> activity.defaultViewModelCreationExtras

        5 -> activity.viewModelStore

        else -> activity.defaultViewModelCreationExtras
    }
}
