package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import bound.BoundCall
import deferred.PendingCall
import managers.ReviewClient
import review.ReviewFlowInfo
import settings.SettingsRepository
import storage.LocalCache
import tasks.TaskExecutors
import util.ReviewClients

/** Requests the in-app review flow and launches it when asked to. */
class ReviewFlowManager(context: Context, val settings: SettingsRepository, val cache: LocalCache) {
    /** Result of the last successful review flow request, or null. */
    var reviewInfo: ReviewFlowInfo? = null
    val reviewManager: ReviewClient = ReviewClients.create(context)

    /**
     * Requested up front with no pending call, so a later launch can use the cached info straight
     * away.
     */
    init {
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(MultiTaskAction(0, this, null))
    }
    /** Launches the flow if it has been received, otherwise requests it again and launches it once it arrives: */
    fun launchReviewFlow2(activity: FragmentActivity) {
        // Launches right away only if an earlier request has already succeeded.
        reviewInfo?.let {
            val task = reviewManager.launchReviewFlow(activity, it)
            val success = DeskTapIntent(BoundCall(this, 6), 1)
            task.addOnSuccessListener(TaskExecutors.DEFAULT, success)
            task.addOnCompleteListener(DeskTapIntent(this, 2))
            task.addOnFailureListener(TaskListener(0))
            Unit
        }
            ?: run {
                // The pending call carries the activity so the flow launches once this request
                // succeeds; if it fails nothing is launched.
                val callback = PendingCall(2, this, activity)
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener(MultiTaskAction(0, this, callback))
            }
    }
}
