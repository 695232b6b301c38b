package app.sydalia

import app.card.VisitorType
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity

/**
 * Handles the selection of an option position; [type] 0 picks a plus-one count, else a visitor type.
 */
class OptionSelectLambda(
    private val activity: SydaLiaActivity,
    private val options: List<*>,
    private val type: Int
) : (Int) -> Unit {
    /**
     * index must be a valid position in options. Type 0 expects Number elements and updates the
     * activity's count before dispatching. Other types expect VisitorType elements and send only
     * the id.
     */
    override fun invoke(index: Int) {
        when (type) {
            0 -> {
                val newGuestCount = (options[index] as Number).toInt()
                activity.setPlusOneCount(newGuestCount)
                activity.viewModel.dispatch(AdditionalGuestsSelectedIntent(newGuestCount))
            }
            else -> {
                activity.viewModel.dispatch(VisitorTypeSelectedIntent((options[index] as VisitorType).id))
            }
        }
    }
}
