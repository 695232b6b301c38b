/*
 * Captures a screen state, four optional callbacks and changed flags, and on each invoke passes
 * them to callAssistanceInCallView in the order they were captured.
 */
package app.zalrero.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.zalrero.ZalreRoState

/**
 * Restart callback that re-runs the in-call view with the captured state, callbacks
 * and [changed] flags.
 */
class ComposeLambdaI(
    val screenState: ZalreRoState,
    val first: (() -> Unit)?,
    val second: (() -> Unit)?,
    val third: (() -> Unit)?,
    val fourth: (() -> Unit)?,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * invocationFlags is ignored, and only the captured changed value feeds the flags.
     */
    override fun invoke(composer: Composer, invocationFlags: Int) {
        // The lowest bit is set on the captured flags before updateChangedFlags adjusts them.
        val updatedFlags = updateChangedFlags(changed or 1)
        callAssistanceInCallView(
            screenState,
            first,
            second,
            third,
            fourth,
            composer,
            updatedFlags
        )
    }
}
