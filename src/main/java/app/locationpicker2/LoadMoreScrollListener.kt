/*
 * Asks the view model for more locations during scrolling: on each scroll event it reads the
 * current state and sends SelectLocationIntent when paging is allowed and the end is near.
 */
package app.locationpicker2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import app.core4.LiveDataUtils

class LoadMoreScrollListener(private val fragment: LocationPickerFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // load more locations once the last visible item is within two items of the end
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val itemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val state = LiveDataUtils.requireValue(fragment.viewModel.state)
        // State types at ordinals 1, 5, 6 and 11 block paging; every other type allows it.
        val canLoadMore = when (state.type.ordinal) {
            1, 11, 5, 6 -> false
            else -> true
        }
        val state1 = LiveDataUtils.requireValue(fragment.viewModel.state)
        // Example: with 20 items, 20 <= 18 + 2 sends the request, while 20 <= 17 + 2 does not.
        if (canLoadMore && !state1.isEndOfList && itemCount <= lastVisibleItem + 2) {
            fragment.viewModel.send(SelectLocationIntent.INSTANCE)
        }
    }
}
