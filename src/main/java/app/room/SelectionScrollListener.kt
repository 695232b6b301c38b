/*
 * Once a row has been clicked, watches scrolling and forces a redraw of the first visible row when
 * its background color and selection state meet the checked combination. `wrongSelectedPositions`
 * records rows already redrawn, so each is redrawn at most once until the next drag starts and the
 * map is cleared. `RoomSelectionAnimator` also removes a row's entry when it animates that row.
 */
package app.room

import com.mireno.app.R
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class SelectionScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: RoomListAdapter
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val linearLayoutManager = layoutManager
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val adapter = adapter
        // -1 is RecyclerView.NO_POSITION: no row has been clicked yet, or no item is visible.
        if (RoomListAdapter.lastClickedPosition != -1 && firstPosition > -1) {
            linearLayoutManager.findViewByPosition(firstPosition)?.let {
                val viewToChange = it.findViewById<View>(R.id.viewBg)?.let { viewBg ->
                    val isSelected = adapter.selectedIndex == firstPosition
                    val backgroundColor = (viewBg.background as ColorDrawable?)
                    // White is resolved from the row's own resources with no theme, so it can be
                    // compared with the ColorDrawable's color value.
                    val white = linearLayoutManager.findViewByPosition(
                        firstPosition
                    )?.context?.resources?.getColor(android.R.color.white, null)
                    // Redraw the first visible item once when its background does not match its selection state
                    if ((!isSelected && RoomListAdapter.wrongSelectedPositions[firstPosition] != firstPosition && backgroundColor?.color == white) ||
                        (isSelected && firstPosition == RoomListAdapter.lastClickedPosition &&
                            RoomListAdapter.wrongSelectedPositions[firstPosition] != firstPosition && backgroundColor?.color != white)
                    ) {
                        // Marking the row before posting stops later onScrolled calls from posting
                        // another redraw for it.
                        RoomListAdapter.wrongSelectedPositions[firstPosition] = firstPosition
                        Handler(Looper.getMainLooper()).post(ItemChangedNotifier(adapter, firstPosition, 0))
                    }
                    viewBg
                }

                // Null when the row has no viewBg view, as placeholder layouts may lack it.
                if (viewToChange == null) Timber.e("Failed to find view to fixItemSelection.")
            }
        }
        return
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // A new drag clears the marks, so rows can be corrected again during that drag.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) RoomListAdapter.wrongSelectedPositions.clear()
    }
}
