package app.card.actions

import android.view.View
import com.mireno.app.ui.screens.home.activities.card.CardViewModel

/**
 * Index 0 and 1 reload the model. Any other index refreshes it.
 */
class CardClickHandler(private val model: CardViewModel, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> CardViewModel.reload(model)
            1 -> CardViewModel.reload(model)
            2 -> CardViewModel.refresh(model)
            else -> CardViewModel.refresh(model)
        }
    }
}
