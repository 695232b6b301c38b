/*
 * Turns adapter card callbacks into view-model events for the invite list. The kind chosen at
 * construction picks the event, and every branch casts the card to InviteCard, so any other
 * VisitCard throws ClassCastException.
 */
package app.intents

import app.card.InviteCard
import app.card.VisitCard

class CardActionHandler(
    private val fragment: InviteListFragment,
    private val kind: Int,
) : (VisitCard, @JvmSuppressWildcards Int, Int) -> Unit {
    override fun invoke(p0: VisitCard, p1: Int, p2: Int) {
        // Kind 0 is a plain card click and ignores both ints. Kinds 1 and 2 send the same button
        // event, using the first int as the position. Any other kind, such as 3, sends the
        // negative-button event.
        when (kind) {
                0 -> {
                    fragment.viewModel.onEvent(CardClickIntent(p0 as InviteCard))
                }
                1 -> {
                    val position = p1
                    fragment.viewModel.onEvent(
                        CardButtonClickIntent(
                            p0 as InviteCard,
                            position
                        )
                    )
                }

                2 -> {
                    val position = p1
                    fragment.viewModel.onEvent(
                        CardButtonClickIntent(
                            p0 as InviteCard,
                            position
                        )
                    )
                }

                else -> {
                    val position = p1
                    fragment.viewModel.onEvent(
                        CardNegativeButtonClickIntent(
                            p0 as InviteCard,
                            position
                        )
                    )
                }
            }
    }
}
