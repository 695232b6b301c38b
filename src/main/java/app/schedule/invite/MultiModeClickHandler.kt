/*
 * Packs three different actions behind one untyped function, chosen by caseIndex. In each case
 * owner, payload and the argument are cast to that case's types, and the casts throw if the types
 * do not match.
 */
package app.schedule.invite

import app.card.ScreeningCheckInCard
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.data.legacy.models.Reservation
import kotlin.jvm.internal.Ref

class MultiModeClickHandler(
    private val owner: Any,
    private val payload: Any,
    private val index: Int,
    private val caseIndex: Int,
) : (Any) -> Any {

    override fun invoke(p: Any): Any {
        return when (caseIndex) {
            // Matches the owner employee and lowers the counter by the index, not below zero
            0 -> {
                val model = p as EmployeeListModel
                val id1 = (owner as EmployeeListModel).employee.id
                val id2 = model.employee.id

                if (id1 == id2) {
                    val ref = payload as Ref.IntRef
                    // Example: a counter of 3 with index 5 becomes 0, while 7 with index 2 becomes
                    // 5.
                    ref.element = (ref.element - index).coerceAtLeast(0)
                    // The result is a Boolean here, so case 0 works as a match test, while the
                    // other cases return Unit.
                    true
                } else {
                    false
                }
            }

            // Click on a reservation
            1 -> {
                (owner as OfficeCardComponentViewModel).updateReservation(payload as Reservation, index)
                Unit
            }

            // Click on a check-in card
            else -> {
                (owner as OfficeCardComponentViewModel).startCheckIn(payload as ScreeningCheckInCard, index)
                Unit
            }
        }
    }
}
