/*
 * Whenever the session id changes, copies the compose span metadata that the SessionRecord holds
 * for that id onto the session.
 */
package app.telemetry5

import composespans.SessionRecord
import sessions.SessionChangeListener
import spans.SessionEntity

class SessionMetaUpdater(
    val sessionStore: SessionRecord
) : SessionChangeListener {

    override fun onSessionIdChanged(sessionId: String, session: SessionEntity) {
        session.composeSpansMetaData = sessionStore.getMetaData(sessionId)
    }
}
