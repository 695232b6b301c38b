package imageevents

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

/**
 * Logs the end of an image load under [message] (e.g. "Load Finished - Employee Image") with the
 * [kind] of image the caller loads (1: map marker pictures); a failed load is logged with its cause.
 */
class LoadEventListener(private val message: String, private val kind: Int) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        Timber.d("%s (kind %d)", message, kind)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        Timber.e(result.throwable, "%s (kind %d)", message, kind)
    }
}
