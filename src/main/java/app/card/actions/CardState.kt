/*
 * Holds the parcelable, immutable state of one card view: its load state, the current card, the
 * card's index within a list of the given size, and an optional email, pickup date, error and
 * reservation. The desk, date and visitor are derived from the card's subtype rather than stored.
 */
package app.card.actions

import android.os.Parcelable
import app.card.VisitCard as Card
import app.card.EntryCard as GuestCard
import app.card.CheckedInCard as ReservationCard
import app.card.StateError
import app.card.InviteCard as VisitorCard
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Visitor
import java.util.Date

@kotlinx.parcelize.Parcelize
data class CardState(
    val type: CardLoadState = CardLoadState.BASE,
    val card: Card? = null,
    val cardIndex: Int = 0,
    val cardListSize: Int = 0,
    val emailAddress: String? = null,
    val pickedUpDate: Date? = null,
    val error: StateError? = null,
    /** The desk row's reservation that VIEW_DESK or EDIT_DESK opens. */
    val reservation: Reservation? = null,
) : Parcelable {
    /**
     * Null unless the card is a ReservationCard with an active reservation.
     */
    val desk: Desk?
        get() = (card as? ReservationCard)?.activeReservation?.desk
    val cardDate: Date?
        get() = (card as? ReservationCard)?.checkedInDate
    val visitor: Visitor?
        get() = when (card) {
            is VisitorCard -> card.visitor
            is GuestCard -> card.visitor
            else -> null
        }

    fun withLoadingState() = copy(type = CardLoadState.LOADING)
}
