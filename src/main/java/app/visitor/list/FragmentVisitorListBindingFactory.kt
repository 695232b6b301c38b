/*
 * Builds the visitor list binding from an inflated root by looking up five required child views in
 * a fixed order. Before each lookup, id is set to that view's id, so the first missing view in the
 * chain is the one named in the exception. The root must be a ConstraintLayout for the final cast
 * to succeed.
 */
package app.visitor.list

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.mireno.app.R
import com.mireno.app.databinding.FragmentVisitorListBinding

import com.mireno.app.ui.views.CancellablePopupView
import com.mireno.app.ui.views.CustomSwipeRefreshLayout
import com.mireno.app.ui.views.EnvoyProgressBar

class FragmentVisitorListBindingFactory : (View) -> FragmentVisitorListBinding {
    override fun invoke(view: View): FragmentVisitorListBinding = view.run {
        // Id of the view being looked up, reported when it is missing
        var id = R.id.progress
        val progress = ViewBindings.findChildViewById<EnvoyProgressBar>(this, R.id.progress)
        if (progress != null) {
            id = R.id.reinvite_popup
            val reinvitePopup =
                ViewBindings.findChildViewById<CancellablePopupView>(this, R.id.reinvite_popup)
            if (reinvitePopup != null) {
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(
                    this,
                    R.id.swipe_refresh
                )
                if (swipeRefresh != null) {
                    id = R.id.visitorRecyclerView
                    val visitorRecyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(this, R.id.visitorRecyclerView)
                    if (visitorRecyclerView != null) {
                        id = R.id.visitor_list_title
                        val visitorListTitle =
                            ViewBindings.findChildViewById<TextView>(this, R.id.visitor_list_title)
                        if (visitorListTitle != null) {
                            // All five views were found. The root is cast because the binding
                            // takes the ConstraintLayout root first; any other root type fails
                            // here with ClassCastException.
                            return@run FragmentVisitorListBinding(
                                this as ConstraintLayout,
                                progress,
                                reinvitePopup,
                                swipeRefresh,
                                visitorRecyclerView,
                                visitorListTitle
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if progress and reinvite_popup
        // exist but swipe_refresh does not, id still holds swipe_refresh, and its resource name
        // goes into the message.
        val resourceName = this.resources.getResourceName(id)
        throw (NullPointerException("Missing required view with ID: " + resourceName))
    }
}
