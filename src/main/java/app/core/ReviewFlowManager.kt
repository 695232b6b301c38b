package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import settings.SettingsRepository
import storage.LocalCache
import timber.log.Timber

/** Requests the in-app review flow and launches it when asked to. */
class ReviewFlowManager(context: Context, val settings: SettingsRepository, val cache: LocalCache) {
    /** Result of the last successful review flow request, or null. */
    var reviewInfo: ReviewInfo? = null
    val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    /**
     * Requested up front with no pending call, so a later launch can use the cached info straight
     * away.
     */
    init {
        reviewManager.requestReviewFlow()
            .addOnCompleteListener { onReviewFlowRequested(it, null) }
    }
    /** Launches the flow if it has been received, otherwise requests it again and launches it once it arrives: */
    fun launchReviewFlow2(activity: FragmentActivity) {
        // Launches right away only if an earlier request has already succeeded.
        reviewInfo?.let {
            val task = reviewManager.launchReviewFlow(activity, it)
            task.addOnFailureListener { e -> Timber.e(e) }
            Unit
        }
            ?: run {
                // The pending call carries the activity so the flow launches once this request
                // succeeds; if it fails nothing is launched.
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener { onReviewFlowRequested(it) { launchReviewFlow2(activity) } }
            }
    }

    /**
     * On success the info is kept and the pending call runs if present; on failure the info is
     * cleared and the exception logged.
     */
    private fun onReviewFlowRequested(request: Task<ReviewInfo>, pendingCall: (() -> Unit)?) {
        if (request.isSuccessful) {
            reviewInfo = request.result
            pendingCall?.invoke()
        } else {
            reviewInfo = null
            request.exception?.let { Timber.e(it) }
        }
    }
}
