/*
 * Defines an incoming-call intent that carries an optional screen route.
 */
package incomingcall

import app.card.ScreenRoute

data class AnswerIncomingCallIntent(val data: ScreenRoute?) : IncomingCallIntent()
