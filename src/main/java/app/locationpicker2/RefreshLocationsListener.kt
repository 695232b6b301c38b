package app.locationpicker2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

/** Pull to refresh on the location list: loads the locations again from the first page. */
class RefreshLocationsListener(private val fragment: LocationPickerFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.dispatchAction(RefreshLocationsIntent.INSTANCE)
    }
}
