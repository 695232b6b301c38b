/*
 * Holds a Parcelable snapshot of the office card screen, in which type selects the render mode.
 * Each with* helper returns a copy() that switches type and sets the matching fields. copy() is
 * shallow, so every derived state shares the same cardList object.
 */
package app.home.signin

import android.os.Parcelable
import app.card.StateError
import app.card.VisitCard
import app.home.support.Destination
import com.mireno.data.legacy.models.DeliveryArea
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class OfficeCardComponentState(val type: ComponentType,
                            val cardList: MutableList<VisitCard>,
                            val activeCard: VisitCard?,
                            val selectedCardIndex: Int,
                            val destination: Destination,
                            val deliveryAreas: List<DeliveryArea>,
                            val tappedDate: Date?,
                            val selected: Boolean?,
                            val emailAddress: String?,
                            val workplaceInviteDate: Date?,
                            val locationName: String?,
                            val inviter: String,
                            val accepted: Boolean,
                            val inviteErrorMessage: String?,
                            val error: StateError?): Parcelable {

    /**
     * The most cards the office page holds at once: inserting a card into a full list drops the
     * card it shifted (OfficeCardComponentViewModel.insertCard).
     */
    val maxCardCount: Int get() = 3

    /**
     * Returns null only for an empty list. Otherwise selectedCardIndex must be below
     * cardList.size: index 1 on a one-card list throws IndexOutOfBoundsException.
     */
    fun getSelectedCard(): VisitCard? {
        return if (cardList.isEmpty()) null else cardList[selectedCardIndex]
    }

    /**
     * All other fields carry over, so cardList and destination stay intact in the ERROR state. A
     * null error still yields type ERROR.
     */
    fun withError(error: StateError?): OfficeCardComponentState {
        return this.copy(type = ComponentType.ERROR, error = error)
    }

    fun withLoading(): OfficeCardComponentState {
        return this.copy(type = ComponentType.LOADING)
    }

    /**
     * The !! throws NullPointerException when destination is null, so callers must pass a non-null
     * value.
     */
    fun withNavigation(destination: Destination?): OfficeCardComponentState {
        return this.copy(type = ComponentType.NAVIGATION, destination = destination!!)
    }

    fun withLocationName(locationName: String): OfficeCardComponentState {
        return this.copy(type = ComponentType.RESERVE_AND_CHECKED_IN, locationName = locationName)
    }

    /**
     * Removes the card from the shared cardList before copying, which changes this state's list
     * too. An index at or past the size skips removal: with three cards, index 3 removes nothing.
     */
    fun withWorkplaceInvite(date: Date, inviter: String, accepted: Boolean, index: Int): OfficeCardComponentState {
        if (index < cardList.size) {
            cardList.removeAt(index)
        }
        return this.copy(type = ComponentType.WORKPLACE_INVITE, workplaceInviteDate = date, inviter = inviter, accepted = accepted)
    }
}
