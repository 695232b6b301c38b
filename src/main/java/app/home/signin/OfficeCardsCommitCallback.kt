package app.home.signin

import app.card.LoadingCard
import app.home.support.SetLoadPerformanceTraceComponentIntent

/**
 * Runs once the card adapter has committed [items]. When real cards (not the single loading card)
 * are shown, the office card component is named to the home screen's load performance trace, as
 * the announcement component does when it is shown.
 */
class OfficeCardsCommitCallback(
    private val handler: OfficeCardComponentHandler,
    private val items: List<Any>
) : Runnable {
    override fun run() {
        if (items != listOf(LoadingCard.LOADING_CARD)) {
            handler.homeViewModel.onIntent(
                SetLoadPerformanceTraceComponentIntent(OfficeCardComponentHandler::class.java.toString())
            )
        }
    }
}
