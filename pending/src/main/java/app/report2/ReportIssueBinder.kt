/*
 * Builds the report-issue screen's view binding from an inflated root view. It is a function
 * object, so it can be passed wherever a View-to-binding mapping is expected. Every id is resolved
 * before the binding is built, so a layout that lacks any one of them fails with an exception
 * before a partial binding exists. Views checked only for presence do not become binding fields.
 */
package app.report2

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentReportIssueBinding
import com.mireno.app.ui.views.EnvoyChip
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import com.google.android.material.chip.ChipGroup

object ReportIssueBinder : (View) -> FragmentReportIssueBinding {

    override fun invoke(view: View): FragmentReportIssueBinding {
        // ViewBindings.findChildViewById searches the views below the root. A null result is
        // turned into a NullPointerException that names the missing id's resource, so a layout
        // mismatch fails at bind time rather than at first use.
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Views are looked up in layout order; some are only checked for presence
        val chipLayoutCategories = required<EnvoyChip>(R.id.chipLayoutCategories)
        val chipOfficeIssue = required<EnvoyChip>(R.id.chipOfficeIssue)
        val imageViewPhoto = required<ImageView>(R.id.imageViewPhoto)
        val linearLayoutDeletePhoto = required<View>(R.id.linearLayoutDeletePhoto)
        required<TextView>(R.id.textViewCancel)
        val linearLayoutDeviceIssue = required<ImageView>(R.id.linearLayoutDeviceIssue)
        val linearLayoutSubmit = required<LinearLayout>(R.id.linearLayoutSubmit)
        val priorityLayout = required<HorizontalScrollView>(R.id.priorityLayout)
        required<TextView>(R.id.priorityTitle)
        val recyclerViewPriorities = required<RecyclerView>(R.id.recyclerViewPriorities)
        val textViewSubmitIssue = required<TextView>(R.id.textViewSubmitIssue)
        val title = required<ItemLineTextView>(R.id.title)
        val titlePriorityLayout = required<ChipGroup>(R.id.titlePriorityLayout)
        val topSeparator = required<View>(R.id.topSeparator)
        required<TextView>(R.id.typeSelectorTitle)
        val typeTitle = required<ItemLineTextView>(R.id.typeTitle)
        val typeUnderline = required<View>(R.id.typeUnderline)
        required<ScrollView>(R.id.uploadFile)
        val viewModelProgressbar = required<EnvoyProgressBar>(R.id.viewModelProgressbar)
        val viewModelToolbar = required<EnvoyToolbar>(R.id.viewModelToolbar)

        // The arguments are matched to the binding's constructor by position, so their order must
        // follow its parameters. The root cast throws ClassCastException when the layout's top
        // view is not a ConstraintLayout.
        return FragmentReportIssueBinding(
            view as ConstraintLayout,
            chipLayoutCategories,
            chipOfficeIssue,
            imageViewPhoto,
            linearLayoutDeletePhoto,
            linearLayoutDeviceIssue,
            linearLayoutSubmit,
            priorityLayout,
            recyclerViewPriorities,
            textViewSubmitIssue,
            title,
            titlePriorityLayout,
            topSeparator,
            typeTitle,
            typeUnderline,
            viewModelProgressbar,
            viewModelToolbar
        )
    }
}
