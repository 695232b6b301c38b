/*
 * Maps a value by kind. NO_OP_CARD casts to VisitCard and returns Unit, serving as the adapter's
 * card callback. PERMISSION_DENIED copies a state with type SHOW_CALL_Q_PERMISSION_FORM.
 */
package app.intents

import app.card.VisitCard

class InviteStateMapper(private val kind: Int) : (Any) -> Any {
    override fun invoke(p0: Any): Any {
        return when (kind) {
                0 -> {
                    (p0 as VisitCard).let { }
                }
                else -> {
                (p0 as InviteListState).copy(type = InviteListStatus.SHOW_CALL_Q_PERMISSION_FORM)
            }
        }
    }

    companion object {
        val NO_OP_CARD = InviteStateMapper(0)
        val PERMISSION_DENIED = InviteStateMapper(1)
    }
}
