package app.core5

/**
 * The map's tile grid: map coordinates run from 0 to 1 and are cut into steps of 0.1, and a tile's
 * key is its column plus ten times its row, as the map objects' tags use it.
 */
object TileCoordinates {

    /** The key of the tile holding ([x], [y]); x 0.35 and y 0.2 give column 3 + row 2 * 10 = 23. */
    fun index(x: Float, y: Float): Int = (x / 0.1f).toInt() + ((y / 0.1f).toInt() / 0.1f).toInt()
}
