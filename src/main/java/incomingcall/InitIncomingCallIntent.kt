/*
 * Defines the intent that starts the incoming-call flow with an optional location, session, title
 * and message.
 */
package incomingcall

data class InitIncomingCallIntent(
    val locationId: String?, 
    val sessionId: String?, 
    val title: String?, 
    val message: String?
) : IncomingCallIntent()
