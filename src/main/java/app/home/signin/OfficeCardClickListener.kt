/*
 * Adapts an office refresh into a View click callback for error states, carrying the office id and
 * an index.
 */
package app.home.signin

import android.view.View
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel

internal class OfficeCardClickListener(
    private val viewModel: OfficeCardComponentViewModel,
    private val officeId: String,
    private val index: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Both branches call refreshOffice(officeId), so the index does not change the result.
        when (index) {
            0 -> viewModel.refreshOffice(officeId)
            else -> viewModel.refreshOffice(officeId)
        }
    }
}
