/*
 * Captures every argument of a passViewBadgeView call, including its content callback, so that
 * invoking the object with a Composer repeats that call unchanged.
 */
package app.passview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class PassViewScreenLambda(
    val title: String, val iconRes: Int, val messageRes: Int, val showClose: Boolean,
    val showBack: Boolean, val showNext: Boolean, val fullScreen: Boolean, val content: () -> Unit,
    val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, forced: Int) {
        // The second invoke argument is not read; the stored flags, with the lowest bit set, are
        // passed instead.
        passViewBadgeView(
            title,
            iconRes,
            messageRes,
            showClose,
            showBack,
            showNext,
            fullScreen,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
