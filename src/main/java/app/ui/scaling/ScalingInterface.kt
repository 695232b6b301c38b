package app.ui.scaling

/**
 * The room the map view may fill, in pixels; the map picks its marker zoom from it.
 */
interface ScalingInterface {
    fun availableWidth(): Float

    fun availableHeight(): Float
}
