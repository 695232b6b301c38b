/*
 * Maps a name to a color that is the same on every call by turning its ASCII letters and digits
 * into a hue.
 */
package app.core5

import android.graphics.Color
import java.util.regex.Pattern

fun colorForName(fullName: String): Int {
    val pattern = Pattern.compile("[^a-zA-Z0-9]")
    val matcher = pattern.matcher(fullName)
    var sum = 0
    for (element in matcher.replaceAll("")) {
        sum += element.code
    }
    // Example: Al sums to 65+108=173, giving hue 173 with saturation 0.8 and value 0.9.
    return Color.HSVToColor(floatArrayOf(
        (sum % 360).toFloat(),
        0.8f,
        0.9f
    ))
}
