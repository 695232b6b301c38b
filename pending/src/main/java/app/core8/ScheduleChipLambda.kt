/*
 * Restart lambda that re-runs the card's negative button with the model, text, modifier, enabled
 * and checked state and click callback it captured.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.card.CardModel
import app.reservation.ReservationCallbacks
import kotlin.jvm.internal.Lambda

internal class ScheduleChipLambda(
    private val cardModel: CardModel,
    private val text: String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val onClick: ReservationCallbacks,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, n: Int) {
        // The composer passed in is used, but n is ignored; the stored flags, with the lowest bit
        // set, make the button re-run.
        ReservationComponentCardNegativeButton(this.cardModel, this.text, this.modifier, this.enabled, this.checked, this.onClick, composer, updateChangedFlags(this.changedFlags or 1))
    }
}
