/*
 * Returns an activity value chosen by index: 0 wraps a newly inflated layout in SelectedEmployee,
 * 1 gives the view model store, and any other index gives the default creation extras.
 */
package userdocument.state

import androidx.constraintlayout.widget.ConstraintLayout
import com.mireno.app.databinding.SelectedEmployee
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import kotlin.jvm.internal.Lambda

class UserDocumentLazyFactory(
    val activity: UserDocumentActivity,
    val index: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Inflated with no parent; its root must be a ConstraintLayout or the cast below
                // fails.
                val view = activity.layoutInflater.inflate(2131558453, null, false)
                    ?: throw NullPointerException("rootView")
                SelectedEmployee(
                    view as ConstraintLayout
                )
            }
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
