/*
 * Builds a FragmentDeliveriesListBinding from an inflated deliveries-list root by finding its four
 * required child views, and exposes that step as a one-argument function object through a shared
 * companion instance. If any view is missing, it stops at the first one and reports that view's
 * resource name instead of returning a partial binding.
 */
package deliveries

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentDeliveriesListBinding
import com.mireno.app.R
import com.mireno.app.ui.views.CustomSwipeRefreshLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeliveriesListBindFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity, owner, name, signature, flags
),
        Function1<View, FragmentDeliveriesListBinding> {
    /**
     * Looks up the children in a fixed order: image, recycler, text, then swipe refresh. i is set
     * before each lookup, so it holds the ID of whichever lookup failed. Only when all four are
     * found is the root cast to ConstraintLayout.
     */
    override fun invoke(view: View): FragmentDeliveriesListBinding {
        var i = R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, i)
        if (imageView != null) {
            i = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(
                    view,
                    i
                                                             )
            if (recyclerView != null) {
                i = R.id.textView
                val textView = ViewBindings.findChildViewById<TextView>(view, i)
                if (textView != null) {
                    i = R.id.swipeRefreshLayout
                    val swipeRefreshLayout =
                            ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(
                                    view, i)
                    if (swipeRefreshLayout != null) {
                        return FragmentDeliveriesListBinding(
                                view as ConstraintLayout, imageView, recyclerView, textView, swipeRefreshLayout)
                    }
                }
            }
        }
        // This is reached only after a null lookup. For example, a missing recyclerView puts that
        // view's resource name in the message.
        throw NullPointerException(
                "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                                i)))
    }

    companion object {
        /**
         * A single shared instance with arity 1 whose owner is the binding class.
         */
        val bindFunction = DeliveriesListBindFunction(
            1, FragmentDeliveriesListBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/mireno/app/databinding/FragmentDeliveriesListBinding;", 0
        )
    }
}
