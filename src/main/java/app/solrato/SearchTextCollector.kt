/*
 * Collector for the search field text: it forwards each value to the view model as a search intent
 * and then shows the progress bar.
 */
package app.solrato

import android.view.View
import com.mireno.app.ui.dialogs.solrato.SolraToDialog
import kotlinx.coroutines.flow.FlowCollector

class SearchTextCollector(val dialog: SolraToDialog) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        dialog.viewModel.processIntent(SearchTextChangedIntent(value.toString()))
        dialog.binding.progressBar.visibility = View.VISIBLE
    }
}
