/*
 * Turns three untyped arguments into a MapFragment.zoomTo call. Each argument must be a Number or
 * a ClassCastException is thrown, each is converted to Float, and every kind makes the same call
 * with true as the last argument.
 */
package app.navigation

import com.mireno.app.ui.screens.maps.MapFragment

class MapCameraUpdater(
    private val fragment: MapFragment,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(x: Any?, y: Any?, zoom: Any?) {
        val xValue = (x as Number).toFloat()
        val yValue = (y as Number).toFloat()
        val zoomValue = (zoom as Number).toFloat()
        when (kind) {
            in 0..7, 9 -> {
                fragment.zoomTo(xValue, yValue, zoomValue, true)
            }
            else -> {
                fragment.zoomTo(xValue, yValue, zoomValue, true)
            }
        }
    }
}
