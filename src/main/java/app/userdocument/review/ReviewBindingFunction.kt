/*
 * Builds FragmentUserDocReviewBinding from an inflated root view. It looks up five required child
 * views in a fixed order and stops at the first one that is missing. missingId always holds the id
 * being looked up, so the thrown NullPointerException names exactly that view. The root must be a
 * ConstraintLayout, or the cast fails. The class keeps no state, so the shared BINDER instance
 * serves every call.
 */
package app.userdocument.review

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentUserDocReviewBinding
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar

class ReviewBindingFunction : (View) -> FragmentUserDocReviewBinding {

    override fun invoke(view: View): FragmentUserDocReviewBinding {
        var missingId = R.id.fieldsList
        val fieldsList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (fieldsList != null) {
            missingId = R.id.markCompleteButton
            val markCompleteButton = ViewBindings.findChildViewById<EnvoyButton>(view, missingId)
            if (markCompleteButton != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, missingId)
                if (progressBar != null) {
                    missingId = R.id.skipButton
                    val skipButton = ViewBindings.findChildViewById<EnvoyButton>(view, missingId)
                    if (skipButton != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, missingId)
                        if (toolbar != null) {
                            // Reached only when all five lookups returned views; the root cast
                            // throws ClassCastException for any other layout type.
                            return FragmentUserDocReviewBinding(
                                view as ConstraintLayout,
                                fieldsList,
                                markCompleteButton,
                                progressBar,
                                skipButton,
                                toolbar,
                            )
                        }
                    }
                }
            }
        }
        // For example, if fieldsList and markCompleteButton are found but progressBar is null,
        // missingId is R.id.progressBar and the message names it.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    companion object {
        val BINDER = ReviewBindingFunction()
    }
}
