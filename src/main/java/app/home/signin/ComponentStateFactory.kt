/*
 * Supplies lambdas that each build a fresh instance: a LiveData seeded with an empty BASE
 * OfficeCardComponentState, empty card lists, and an unbounded Channel.
 */
package app.home.signin

import androidx.lifecycle.MutableLiveData
import app.card.ScreeningCheckInCard
import app.card.VisitCard
import app.home.support.NoDestination
import kotlinx.coroutines.channels.Channel

object ComponentStateFactory {

    /**
     * Each call builds a new LiveData and a new empty cardList, so separate states never share a
     * list. The index starts at 0 while the list is empty.
     */
    val stateFactory: () -> MutableLiveData<OfficeCardComponentState> = {
        MutableLiveData(OfficeCardComponentState(type = ComponentType.BASE, cardList = mutableListOf(), activeCard = null, selectedCardIndex = 0,
        destination = NoDestination, deliveryAreas = listOf(), tappedDate = null, selected = null, emailAddress = null, workplaceInviteDate = null,
        locationName = null, inviter = "", accepted = false, inviteErrorMessage = null, error = null))
    }

    val firstListFactory: () -> MutableList<VisitCard> = { mutableListOf() }

    val secondListFactory: () -> List<ScreeningCheckInCard> = { mutableListOf() }

    val thirdListFactory: () -> List<ScreeningCheckInCard> = { mutableListOf() }

    /**
     * With UNLIMITED capacity, send does not suspend for lack of buffer space. Items queue until
     * they are received.
     */
    val fourthListFactory: () -> Channel<Any> = { Channel(Channel.UNLIMITED) }

}
