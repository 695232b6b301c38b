/*
 * Sends each new value of a custom visitor field to the activity's view model as a
 * CustomFieldChangedIntent keyed by the field's name.
 */
package app.sydalia

import app.card.VisitorField
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity

/**
 * Forwards a changed custom field value to the view model.
 */
class VisitorFieldChangeLambda(
    private val activity: SydaLiaActivity,
    private val field: VisitorField,
    private val type: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Every type value, including ones other than 0 and 1, dispatches the same intent, so the
        // result does not depend on type.
        when (type) {
            0 -> {
                activity.viewModel.dispatch(CustomFieldChangedIntent(field.fieldName,
                    value))
            }
            1 -> {
                activity.viewModel.dispatch(CustomFieldChangedIntent(field.fieldName,
                    value))
            }
            else -> {
                activity.viewModel.dispatch(CustomFieldChangedIntent(field.fieldName,
                    value))
            }
        }
    }
}
