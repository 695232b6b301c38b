package app.core5

/**
 * Tiles of the map: the map's unit square cut in steps of 0.1, numbered x + 10 * y (0 to 100) as
 * the map objects' tags are; -1 lies outside.
 */
object TileIndexer {
    /** The tile holding the map point ([x], [y]). */
    fun tileAt(x: Float, y: Float): Int {
        val tile = (x / 0.1f).toInt() + ((y / 0.1f).toInt() / 0.1f).toInt()
        return if (tile < 0 || tile >= 101) -1 else tile
    }

    /** The up to eight tiles touching [tile]. */
    fun neighbors(tile: Int): Set<Int> {
        if (tile < 0) return emptySet()
        val result = HashSet<Int>()
        for (dy in -1..1) for (dx in -1..1) {
            val next = tile + dx + 10 * dy
            if ((dx != 0 || dy != 0) && next in 0..100 && (tile % 10 + dx) in 0..9) result.add(next)
        }
        return result
    }

    /** [tile] and its neighbours. */
    fun tilesAround(tile: Int): Set<Int> = neighbors(tile) + tile
}
