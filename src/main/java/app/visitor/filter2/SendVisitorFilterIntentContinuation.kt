/*
 * Queues one filter event on the intents channel, which collectVisitorFilter reads and reduces.
 */
package app.visitor.filter2

import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel

internal suspend fun VisitorFilterViewModel.sendVisitorFilterIntent(filterIntent: VisitorFilterEvent) {
    intents.send(filterIntent)
}
