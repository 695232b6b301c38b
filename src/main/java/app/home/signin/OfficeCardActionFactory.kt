/*
 * Builds or sends one thing depending on its type code, returning Any so callers must cast. Code 0
 * makes the office-mode CardAdapter wired to dispatchers 0 to 3 and event handlers 0 and 1. Code 1
 * sends a refresh to the view model, and every other code sends EmployeeIntent.
 */
package app.home.signin

import app.recycler.CardAdapter
import app.recycler.CardMode

class OfficeCardActionFactory(private val handler: OfficeCardComponentHandler, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> CardAdapter(
                CardMode.OFFICE,
                CardActionDispatcher(handler, 0),
                CardActionDispatcher(handler, 1),
                CardActionDispatcher(handler, 2),
                CardActionDispatcher(handler, 3),
                OfficeCardEventHandler(handler, 0),
                OfficeCardEventHandler(handler, 1)
            )
            1 -> handler.officeCardViewModel.handleCardAction(OfficeCardRefreshEvent)
            else -> handler.officeCardViewModel.handleCardAction(EmployeeIntent)
        }
    }
}
