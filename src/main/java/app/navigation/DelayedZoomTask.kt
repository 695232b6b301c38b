/*
 * Waits 50 milliseconds in a coroutine, then zooms the fragment's map to the stored x, y and zoom
 * level.
 */
package app.navigation

import com.mireno.app.ui.screens.maps.MapFragment
import kotlinx.coroutines.delay

private class DelayedZoomTask(
    private val fragment: MapFragment,
    private val targetX: Float,
    private val targetY: Float,
    private val targetZoom: Float
) {
    suspend fun run() {
        delay(50)
        fragment.zoomTo(targetX, targetY, targetZoom, false)
    }
}
