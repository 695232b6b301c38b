/*
 * Click listener that reloads recipients from page 1 with the query captured at construction; both
 * index branches make the same call, so the index does not change the outcome.
 */
package app.selectrecipient

import android.view.View
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel

class ViewClickHandler(
    private val viewModel: SelectRecipientViewModel,
    private val query: String,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                viewModel.loadRecipients(1, query)
            }
            else -> {
                viewModel.loadRecipients(1, query)
            }
        }
    }
}
