/*
 * A click handler that ignores the clicked view and reloads cards for the date fixed at
 * construction.
 */
package app.card.actions

import android.view.View
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import java.util.Date

class DateClickListener(private val viewModel: CardViewModel, private val date: Date) : (View) -> Unit {
    override fun invoke(view: View) { viewModel.loadCardsForDate(date) }
}
