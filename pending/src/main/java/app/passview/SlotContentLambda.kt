/*
 * Captures the message, click handler and icon of a passViewTryAgainButton call so that invoking
 * it with a Composer repeats the call.
 */
package app.passview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class SlotContentLambda(
    val messageRes: Int,
    val onClick: () -> Unit,
    val iconRes: Int,
    val changed: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, forced: Int) {
        // The Composer goes third, ahead of iconRes, matching that function's parameter order.
        passViewTryAgainButton(
            messageRes,
            onClick,
            composer,
            iconRes,
            updateChangedFlags(changed or 1)
        )
    }
}
