/*
 * Restart lambda that lets Compose re-run the full reservation card with the state, theme, title,
 * time range, selection, dispatcher, callbacks, modifier and item list it captured. Each invoke
 * forwards them unchanged with the supplied composer, and it also forwards the two flag words
 * captured with them.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.card.CardModel
import app.reservation.ReservationCallbacks
import app.reservation.ReservationUpdateType
import com.mireno.app.ui.models.TimeRangeData
import brarodor.ActionDispatcher
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * uiState and items are public vals, unlike the other fields, so code holding the lambda can read
 * them.
 */
internal class ScheduleCardLambda(
    val uiState: ReservationUpdateType,
    private val theme: CardModel,
    private val title: String,
    private val index: Int,
    private val timeRange: TimeRangeData,
    private val selected: Boolean,
    private val formatter: ActionDispatcher,
    private val onClick: ReservationCallbacks,
    private val onLongClick: ReservationCallbacks,
    private val onDismiss: ReservationCallbacks,
    private val modifier: Modifier,
    val items: ArrayList<*>,
    private val onSelect: ReservationCallbacks,
    private val changedFlags: Int,
    private val extraChangedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, n: Int) {
        // Only the first flag word gets the lowest bit set to force the re-run; extraChangedFlags
        // goes through updateChangedFlags unchanged, since this call's many parameters spread
        // their change flags over two ints.
        ReservationComponentCard(this.uiState, this.theme, this.title, this.index, this.timeRange, this.selected, this.formatter, this.onClick, this.onLongClick, this.onDismiss, this.modifier, this.items, this.onSelect, composer, updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.extraChangedFlags))
    }
}
