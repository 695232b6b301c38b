/*
 * Acts as a click action, invoked as a plain function, that starts a sign-in load timer and then
 * picks one of two paths. Without reservations or a recorded entry, it stores the active
 * location's name in the UI state and reloads cards from the server. Otherwise it builds a
 * CheckedInCard from the invite and reservations and inserts it locally at the card's position.
 */
package app.home.signin

import analytics.LoadTimeTracker
import app.card.CheckedInCard
import app.core4.requireValue
import app.graphql.fragment.InviteFragment
import app.models.parcelable.Location2
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation

internal class SignInCardAction(
    private val viewModel: OfficeCardComponentViewModel,
    private val reservations: List<Reservation>,
    private val card: InviteFragment,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        LoadTimeTracker.start("Flow Time - Sign-In on Home Screen", null)

        when {
            reservations.isEmpty() || card.entryId == null -> {
                val uiStateLiveData = viewModel.uiStateLiveData
                // If there is no active location, error throws IllegalStateException before
                // refreshCards runs, so no reload happens.
                uiStateLiveData.value = uiStateLiveData.requireValue().withLocationName(
                    (viewModel.officeLocationManager.findActiveLocation()
                        ?: error("${Location2::class.java.name} is not found.")).name
                )
                viewModel.refreshCards(true)
            }

            else -> {
                // The location lookup throws the same way when no active location exists.
                // selectedCardIndex = position tells the view which slot the new card fills.
                OfficeCardComponentViewModel.insertCard(viewModel,
                    card = CheckedInCard(
                        inviteFragment = card,
                        locationName = viewModel.officeLocationManager.findActiveLocation()?.name
                            ?: error("${String::class.java.name} is not found."),
                        reservations = reservations,
                        delegatedBooker = card.employeeInvite?.delegatedBooker?.let { inviter ->
                            Employee(inviter.employeeFragment)
                        },
                        isDesksReservationActive = viewModel.featureConfigManager.isEditingEnabled,
                        isDesksReservationBookingActive = viewModel.featureConfigManager.isDeskBookingEnabled,
                        isDesksReservationEditingActive = viewModel.featureConfigManager.isDeskEditEnabled
                    ),
                    selectedCardIndex = position
                )
            }
        }
    }
}
