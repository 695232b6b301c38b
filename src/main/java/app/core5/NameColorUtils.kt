package app.core5

import androidx.annotation.ColorInt

/**
 * The background colour of a person's initials avatar: picked from a fixed palette by the name's
 * hash, so one name always gets the same colour.
 */
object NameColorUtils {
    private val palette = intArrayOf(
        0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF6C00.toInt(), 0xFF8E24AA.toInt(),
        0xFF43A047.toInt(), 0xFF1E88E5.toInt(), 0xFFD81B60.toInt(), 0xFF6D4C41.toInt(),
    )

    @ColorInt
    fun colorForName(name: String?): Int = palette[Math.floorMod((name ?: "").hashCode(), palette.size)]

    /** Same as [colorForName]. */
    @ColorInt
    fun colorFor(name: String?): Int = colorForName(name)
}
