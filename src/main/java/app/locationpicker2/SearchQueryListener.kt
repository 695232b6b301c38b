/*
 * Sends every change of the search text to the view model as a SearchQueryIntent; submitting sends
 * nothing, and both callbacks return false.
 */
package app.locationpicker2

import androidx.appcompat.widget.SearchView
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

class SearchQueryListener(private val fragment: LocationPickerFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean = false
    override fun onQueryTextChange(newText: String): Boolean {
        fragment.viewModel.send(SearchQueryIntent(query = newText))
        return false
    }
}
