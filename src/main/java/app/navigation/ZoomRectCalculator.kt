/*
 * Computes per-axis translations from the rect size, map padding, scales and zoom layout size,
 * then moves the zoom layout to them at the given zoom.
 */
package app.navigation

import android.graphics.Rect
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.views.map.view.MapView

/**
 * Moves the zoom layout so that the given rect is framed at the requested zoom.
 */
private class ZoomRectCalculator(
    private val horizontalScale: Float,
    private val mapView: MapView,
    private val fragment: MapFragment,
    private val zoomScale: Float,
    private val verticalScale: Float
) : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        // Per axis, translation = (2 × padding − rect size) × scale − padding + layout size /
        // zoomScale. For example, padding 10, width 100, scale 0.5, layout 400 and zoom 2 give (20
        // − 100) × 0.5 − 10 + 200 = 150.
        val horizontalTranslation =
            (mapView.horizontalPadding * 2 + (-rect.width()).toFloat()) * horizontalScale -
                mapView.horizontalPadding +
                fragment.zoomLayout.width.toFloat() / zoomScale
        val verticalTranslation =
            (mapView.verticalPadding * 2 + (-rect.height()).toFloat()) * verticalScale -
                mapView.verticalPadding +
                fragment.zoomLayout.height.toFloat() / zoomScale

        fragment.zoomLayout.moveTo(zoomScale, horizontalTranslation, verticalTranslation, false)
    }
}
