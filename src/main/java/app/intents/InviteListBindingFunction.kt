/*
 * Builds the invite list view binding by hand. Each required child is looked up by id inside the
 * given root, and the binding is only returned once all four are found.
 */
package app.intents

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentInviteListBinding
import com.mireno.app.ui.views.CustomSwipeRefreshLayout
import com.mireno.app.R

object InviteListBindingFunction : (@JvmSuppressWildcards View) -> FragmentInviteListBinding {
    override fun invoke(p1: View): FragmentInviteListBinding {
        val id = R.id.recycler_view
        // The lookups are nested and each inner block shadows id, so every throw below reads the
        // id of the view whose lookup just failed. For example, a missing empty_icon reports
        // R.id.empty_icon, while a missing recycler_view reports R.id.recycler_view.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(p1, id)
        if (recyclerView != null) {
            val id = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(p1, id)
            if (refreshLayout != null) {
                val id = R.id.empty_text
                val emptyText = ViewBindings.findChildViewById<TextView>(p1, id)
                if (emptyText != null) {
                    val id = R.id.empty_icon
                    val emptyIcon = ViewBindings.findChildViewById<ImageView>(p1, id)
                    if (emptyIcon != null) {
                        // The root itself must be a RelativeLayout, otherwise this cast throws
                        // ClassCastException instead of the missing-view error.
                        return FragmentInviteListBinding(
                            p1 as RelativeLayout,
                            recyclerView,
                            refreshLayout,
                            emptyText,
                            emptyIcon
                        )
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(id)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(id)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(id)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(id)))
    }
}
