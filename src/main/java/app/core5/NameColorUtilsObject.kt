package app.core5

import androidx.annotation.ColorInt

/**
 * The avatar colour helpers of NameColorUtils.kt under the names the screens call them by
 * (`NameColorUtils.colorForName(name)`).
 */
object NameColorUtils {
    @ColorInt
    fun colorForName(fullName: String): Int = app.core5.colorForName(fullName)

    /** Same as [colorForName]. */
    @ColorInt
    fun colorFor(fullName: String): Int = app.core5.colorForName(fullName)
}
