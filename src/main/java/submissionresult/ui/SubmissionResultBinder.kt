/*
 * Binds the submission-result layout root to its generated binding. Four required children are
 * looked up by id, and a missing one throws NullPointerException naming the resource. Only the
 * done button and the notice text go into the binding; the heading and the icon are checked for
 * presence only.
 */
package submissionresult.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.databinding.FragmentUserDocSubmissionResultBinding

class SubmissionResultBinder : (View) -> FragmentUserDocSubmissionResultBinding {
  override fun invoke(p1: View): FragmentUserDocSubmissionResultBinding {
    // id is reassigned before each lookup so the error message names the view that was being
    // checked.
    var id: Int
    id=R.id.button_done
    val buttonDone = ViewBindings.findChildViewById<EnvoyButton>(p1, id) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id)}")
    id=R.id.heading
    ViewBindings.findChildViewById<TextView>(p1, id) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id)}")
    id=R.id.icon
    ViewBindings.findChildViewById<ImageView>(p1, id) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id)}")
    id=R.id.submission_notice
    val submissionNotice = ViewBindings.findChildViewById<TextView>(p1, id) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(id)}")
    // The root passed in must be a ConstraintLayout; any other view type throws
    // ClassCastException.
    return FragmentUserDocSubmissionResultBinding(p1 as ConstraintLayout, buttonDone, submissionNotice)
  }
}
