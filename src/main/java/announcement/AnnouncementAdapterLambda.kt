package announcement

import app.home.support.OfficeCardArgs
import app.recycler.CardAdapter
import app.recycler.CardMode

/**
 * Builds the adapter of the home announcement list (the role the merged ManageAccountsDispatchLambda
 * plays as kind 18): tapping a card opens that announcement, the card's other actions do nothing.
 */
class AnnouncementAdapterLambda(private val binder: AnnouncementBinder) : () -> CardAdapter {
    override fun invoke(): CardAdapter = CardAdapter(
        CardMode.ANNOUNCEMENTS,
        { card, index, size -> AnnouncementBinder.navigateToAnnouncement(binder, OfficeCardArgs(card, index, size)) },
        CardActionLambda3.first,
        CardActionLambda3.second,
        CardActionLambda3.third,
        CardActionLambda1.first,
        CardActionLambda1.second
    )
}
