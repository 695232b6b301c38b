/*
 * Collects SessionManager2's channel, handing each emitted user, possibly null, to block.
 */
package app.account

import app.ui.events.ViewModelEventCollector
import app.user.model.EnvoyUser

suspend fun SessionManager2.collectFlow(
    block: (EnvoyUser?) -> Unit
) {
    channel.collect(ViewModelEventCollector(block))
}
