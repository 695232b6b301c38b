/*
 * Restart lambda that re-runs the card's positive button with the model, text, modifier, a Long
 * duration, enabled and selected state and click callback it captured.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.card.CardModel
import app.reservation.ReservationCallbacks
import kotlin.jvm.internal.Lambda

internal class TimedContentLambda(private val cardModel: CardModel,
                                  private val text: String,
                                  private val modifier: Modifier,
                                  private val duration: Long,
                                  private val enabled: Boolean,
                                  private val selected: Boolean,
                                  private val onClick: ReservationCallbacks,
                                  private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Arguments go to the button in constructor order with the composer from the caller; p2 is
        // ignored, and the stored flags have their lowest bit set so the button re-runs rather
        // than skips.
        ReservationComponentCardPositiveButton(this.cardModel, this.text,
            this.modifier, this.duration, this.enabled, this.selected, this.onClick, p1, updateChangedFlags(this.changedFlags or 1))
    }
}
