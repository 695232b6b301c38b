/*
 * Serves as one of two view-model callbacks chosen by kind. Kind 0 takes a nullable avatar Uri and
 * stores it on a copy of the current user. It then posts the UI state with the profile photo
 * button visible only when that Uri is null, and returns Unit. Any other kind takes a home state
 * and returns a copy whose destination is a CallError built from the active office location and
 * the current user.
 */
package app.home.support

import android.net.Uri
import com.mireno.app.ui.screens.home.HomeViewModel

class HomeViewModelCallback(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as Uri?
                val updatedUser = viewModel.userManager.requireUser().copy(
                    cachedAvatarUri = it,
                )
                viewModel.userManager.currentUser = updatedUser
                viewModel.uiStateLiveData.postValue(
                    requireValue(viewModel.uiStateLiveData).withProfilePhotoButton(it == null),
                )
                return Unit
            }

            else -> {
                val it = p1 as HomeUiState
                return it.withDestination(
                    CallError(
                        employee = Employee(
                            viewModel.officeLocationManager.activeOfficeLocationId,
                            viewModel.userManager.currentUser?.companyName,
                            viewModel.userManager.officeLocationManager.activeOfficeLocation?.theme?.logoUrl,
                            viewModel.officeLocationManager.activeOfficeLocation?.name,
                            null,
                        ),
                    ),
                )
            }
        }
    }
}
