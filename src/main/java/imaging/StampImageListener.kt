package imaging

import coil.request.ErrorResult
import coil.request.ImageRequest
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity
import timber.log.Timber

/**
 * Listens to the large stamp image's load on [activity]'s stamp view: a failed load is logged
 * (the request's error drawable is shown meanwhile).
 */
class StampImageListener(private val activity: StampActivity) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        Timber.w(result.throwable, "Stamp image failed to load on %s", activity.localClassName)
    }
}
