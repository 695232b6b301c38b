/*
 * Click listener that reloads the card view model for indices 0 and 1 and refreshes it for 2 and
 * any other index.
 */
package app.card.actions

import android.view.View
import com.mireno.app.ui.screens.home.activities.card.CardViewModel

class CardClickHandler(private val model: CardViewModel, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> model.reload()
            1 -> model.reload()
            2 -> model.refresh()
            else -> model.refresh()
        }
    }
}
