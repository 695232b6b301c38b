package app.emergency

import B.a_2
import B.b_2
import J.p_2
import app.graphql.AnnouncementAudienceSizesQuery
import app.models.parcelable.Location2
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal class AudienceSizeLoader(
    private val viewModel: SendEmergencyNotificationViewModel,
    private val location: Location2,
    private val audienceCallback: AudienceType
) {
    suspend fun load() {
        val locationId = location.id
        val repository = viewModel.templateRepository
        val call = a_2(repository.apolloClient as b_2, AnnouncementAudienceSizesQuery(locationId))
        p_2.b(call, 5)
        val response = repository.execute(call, true)
        // Every outcome calls loadAudienceSizes, so the screen still gets its audiences when the
        // sizes are unavailable. In that case the failures pass null sizes.
        when (response) {
            is EnvoyResponse.Success -> {
                viewModel.trackEvent("MOBILE_LOAD_ANNOUNCEMENT_AUDIENCES_SUCCESS")
                val audienceSizes = response.requiredResponse.announcementAudienceSizes
                viewModel.loadAudienceSizes(
                    location = location,
                    audienceSize = audienceSizes,
                    audience = audienceCallback,
                    false,
                    callback = AudienceUpdateCallback(viewModel)
                )
            }
            is EnvoyResponse.ErrorResponse -> {
                // Both failure branches record the same event and differ only in their log
                // message.
                viewModel.trackEvent("MOBILE_LOAD_ANNOUNCEMENT_AUDIENCES_FAILURE")
                viewModel.loadAudienceSizes(
                    location = location,
                    audienceSize = null,
                    audience = audienceCallback,
                    false,
                    callback = AudienceUpdateCallback(viewModel)
                )
                Timber.e("Failed to load audience sizes due to a server error for location: $locationId")
            }
            is EnvoyResponse.NetworkError -> {
                viewModel.trackEvent("MOBILE_LOAD_ANNOUNCEMENT_AUDIENCES_FAILURE")
                viewModel.loadAudienceSizes(
                    location = location,
                    audienceSize = null,
                    audience = audienceCallback,
                    false,
                    callback = AudienceUpdateCallback(viewModel)
                )
                Timber.e("Failed to load audience sizes due to a network error.")
            }
        }
    }
}
