package app.ui.scaling

/**
 * The map view's scaling until its screen sets one: no known room (0), so the map keeps its own
 * size.
 */
class ButtonStyleCompanion : ScalingInterface {
    override fun availableWidth(): Float = 0f

    override fun availableHeight(): Float = 0f
}
