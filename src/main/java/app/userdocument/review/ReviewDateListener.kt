package app.userdocument.review

import app.core.DateSelectionListener
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import java.util.Date

/**
 * Hands the date picked for the review's input field [fieldId] to the review view model.
 */
class ReviewDateListener(
    private val reviewFragment: ReviewFragment,
    private val fieldId: String,
) : DateSelectionListener {
    override fun onDateSelected(date: Date) {
        reviewFragment.getViewModel().dispatch(DateSelectedIntent(fieldId, date))
    }
}
