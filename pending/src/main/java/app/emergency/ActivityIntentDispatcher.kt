/*
 * Serves parameterless callbacks for the emergency notification screen, and the constructor's
 * switchValue chooses the branch. Values 0 to 5 dispatch a fixed intent object to the activity's
 * view model and return Unit. Value 6 returns the activity's viewModelStore, and every other value
 * returns its defaultViewModelCreationExtras.
 */
package app.emergency

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity

class ActivityIntentDispatcher(private val activity: SendEmergencyNotificationActivity, switchValue: Int) : Function0<Any?> {

    private val switchValue: Int

    override fun invoke(): Any {
        when (switchValue) {
            0 -> {
                activity.viewModel.dispatch(WhenMappings)
                return Unit
            }
            1 -> {
                activity.viewModel.dispatch(AddUserAdapter)
                return Unit
            }
            2 -> {
                activity.viewModel.dispatch(dependency)
                return Unit
            }
            3 -> {
                activity.viewModel.dispatch(FilterSelectorType)
                return Unit
            }
            4 -> {
                activity.viewModel.dispatch(AudienceTypeIntent)
                return Unit
            }
            5 -> {
                activity.viewModel.dispatch(PhoneNumberWarningClickIntent)
                return Unit
            }
            6 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }

    init {
        this.switchValue = switchValue
    }
}
