/*
 * Restart lambda that re-runs a reservation card text composable with the text, modifier and flags
 * it captured, the composable being picked by the kind given at construction.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ForwardingLambda(
    private val text: String,
    private val modifier: Modifier.Companion,
    private val changedFlags: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(restartGroup: Composer?, changed: Int) {
        // kind 0 renders the card header, any other value the tertiary text
        when (kind) {
            // Both branches force the re-run by setting the lowest flag bit and ignore the changed
            // argument.
            0 -> ReservationComponentCardHeader(this.text, this.modifier, restartGroup, updateChangedFlags(this.changedFlags or 1))
            else -> ReservationComponentCardTertiaryText(this.text, this.modifier, restartGroup, updateChangedFlags(this.changedFlags or 1))
        }
    }
}
